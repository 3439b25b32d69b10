/*
 * Handles the securitycard command. A player with the accesscontrol.cardcreator permission gets a
 * paper item with NBT tags for level, company, player and rank, plus a date tag when the sixth
 * argument is true. The same values are repeated in the display name and lore. The card is handed
 * out only when the inventory has an empty slot. OnSignClickEvent later reads the level, bedrijf
 * and datum tags and the display name from this item.
 */
package me.solneno.accesscontrol;

import de.tr7zw.nbtapi.NBTItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreateCard implements CommandExecutor {
	
	private Main instance;
	private ConfigManager cm;
	
    /**
     * Keeps the plugin instance so the configured card name can be read.
     */
    public CreateCard(Main main) {
    	this.instance = main;
    	}
    
    /**
     * Only the level argument is checked this way: "3" passes, while "3a" and "" fail.
     */
    public boolean isInt( String str) {
    	try {
    		Integer.parseInt(str);
    		return true;
    	} catch (NumberFormatException er) {
    		return false;
    	}
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("securitycard")) {
        	if (!(sender instanceof Player p)) { return false; }
        	if (p.hasPermission("accesscontrol.cardcreator")) {
        		// At least five arguments with a numeric level are needed, and the sixth is
        		// optional, so "/securitycard 3 X p r c" makes an untimed card.
        		if (args.length >= 5 && isInt(args[0])) {
        			// Boolean.valueOf is true only for "true" in any case; any other word, or a
        			// missing sixth argument, gives an untimed card.
        			Boolean timed = args.length > 5 && Boolean.valueOf(args[5]);
        			ItemStack item = new ItemStack(Material.PAPER);
        	        // The tags are written through the wrapper, and the tagged copy is fetched
        	        // with getItem before the meta is edited, so both reach the card.
        	        NBTItem nbti = new NBTItem(item);
        	        nbti.setInteger("level", Integer.valueOf(args[0]));
        	        nbti.setString("bedrijf", args[1]);
        	        nbti.setString("player", args[2]);
        	        nbti.setString("rank", args[3]);
        	        if (timed) {
						Date now = new Date();
						SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
						String check = format.format(now);	
						nbti.setString("datum", check);
					}
        			ItemStack i = nbti.getItem();
        			ItemMeta im = i.getItemMeta();
        			// The scanner ignores items whose name does not contain the configured card
        			// name.
        			im.setDisplayName(instance.cardname + " " + args[3]);
        			List<String> lore = new ArrayList<>();
        			// The fifth argument becomes the first lore line exactly as typed.
        			lore.add(args[4]);
        			lore.add(ChatColor.BLUE + "Level: " + ChatColor.DARK_BLUE + args[0]);
        			lore.add(ChatColor.BLUE + "Bedrijf: " + ChatColor.DARK_BLUE + args[1]);
        			lore.add(ChatColor.BLUE + "Speler: " + ChatColor.DARK_BLUE + args[2]);
        			lore.add(ChatColor.BLUE + "Rang: " + ChatColor.DARK_BLUE + args[3]);
        			if (timed) {
						Date now = new Date();
						SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
						String check = format.format(now);
						// The shown date is the creation day, the same value that is stored in the
						// datum tag.
						lore.add(ChatColor.BLUE + "Geldit tot: " + ChatColor.DARK_BLUE + check);
					}
        			im.setLore(lore);
        			i.setItemMeta(im);
        			// firstEmpty gives -1 when no slot is free, so the card is never partly added.
        			if (p.getInventory().firstEmpty() < 0) {
						p.sendMessage(ChatColor.RED + "Je inventory is vol, kan daarom geen kaart toevoegen!");
						return false;
					}
        			p.getInventory().addItem(i);
        			p.sendMessage(ChatColor.GREEN + "Pas aangemaakt en toegevoegd aan je inventory!");
        			return true;
        		}
        		p.sendMessage(ChatColor.RED + "Verkeerd commando gebruik!");
        		p.sendMessage(ChatColor.RED + "Gebruik /createcard <level> <bedrijf> <player> <rank> <kleur> [true/false]");
        		return false;
        	}       
        	p.sendMessage(ChatColor.RED + "Je hebt geen permissies hiervoor!");
        	return false;
        }
        return false;
    }
}
