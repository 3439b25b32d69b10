/*
 * Runs a card check when a player right-clicks a scanner sign while holding an item. The sign's
 * level and company, from its second and fourth lines, are compared with the card's NBT tags. A
 * matching card of a high enough level, which for timed cards must also be dated today, places a
 * redstone torch two blocks below the sign, on the side opposite the clicked face. signAccess
 * shows the result on the sign. The sign text and the torch are both restored after instance.timer
 * ticks, and until then inUse turns away further clicks.
 */
package me.solneno.accesscontrol;

import de.tr7zw.nbtapi.NBTItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class OnSignClickEvent implements Listener {
	
	private Main instance;
	private ConfigManager cm;
	
	public OnSignClickEvent(Main main) {
		this.instance = main;
	}
	
	public boolean isInt(String str) {
    	try {
    		Integer.parseInt(str);
    		return true;
    	} catch (NumberFormatException er) {
    		return false;
    	}}
	
	/**
	 * Copies the lines before overwriting the third and fourth, then a delayed task writes that
	 * copy back. Each change needs update() because a Sign state is a snapshot.
	 */
	public void signAccess(Block b, Boolean status, Player p) {
		Sign sign = (Sign)b.getState();
		String[] old = sign.getLines();
		if (status) {
			p.sendMessage(ChatColor.GREEN + "Card Accepted");
			sign.setLine(2, ChatColor.GREEN + "Access Granted");
			sign.setLine(3, ChatColor.YELLOW + p.getName());
			sign.update();
		} else {
			sign.setLine(2, ChatColor.RED + "Access Denied");
			sign.setLine(3, ChatColor.YELLOW + p.getName());
			sign.update();
		}
		new BukkitRunnable() {
			@Override
			public void run() {
				sign.setLine(0, old[0]);
				sign.setLine(1, old[1]);
				sign.setLine(2, old[2]);
				sign.setLine(3, old[3]);
				sign.update();
			}	
		}.runTaskLater(instance, instance.timer);
	}
	
	/**
	 * A torch already at the target location means the door is open, so the caller stops.
	 */
	public Boolean checkOpen(Player p, Location loc) {
		if (loc.getBlock().getType() == Material.REDSTONE_TORCH) {
			p.sendMessage(ChatColor.RED + "Deze deur is al open!");
		   	return true;
			}
		return false;
	}
	
	/**
	 * A card passes only if its stored text equals today's date in the same format, so a card made
	 * yesterday fails.
	 */
	public Boolean checkValid(String date) {
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		if (date.equals(format.format(now))) {
			return true;
		}
		return false;
	}
	
	/**
	 * The caller reads old before the torch is placed, so the restore puts back what was there.
	 */
	public void placeBlock(Player p, Location loc, Material type, Material old) {
		loc.getBlock().setType(type);
		new BukkitRunnable() {
			@Override
			public void run() {
				loc.getBlock().setType(old);
			}
		}.runTaskLater(instance, instance.timer);
	}
	
	/**
	 * The colour prefix must match exactly what signAccess wrote.
	 */
	public Boolean inUse(Sign s) {
		if (s.getLine(2).equals(ChatColor.GREEN + "Access Granted")) {
			return true;
		} if (s.getLine(2).equals(ChatColor.RED + "Access Denied")) {
			return true;
		}
		return false;
	}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {
		Block blok = e.getClickedBlock();
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && (instance.signs.contains(blok.getType()))) {
			Sign sign = (Sign) blok.getState();
			if (sign.getLine(0).equalsIgnoreCase(instance.line1)) {
				// MakeSign wrote this line as "Level n", so cutting off the prefix leaves n:
				// "Level 4" gives 4.
				String l1 = sign.getLine(1).substring("Level ".length()).trim();
				Integer level = Integer.valueOf(l1);
				ItemStack card = e.getItem();
				// An empty hand, or an item without meta, is ignored without a message.
				if (card == null) { return; }
				if (!card.hasItemMeta()) {return;}
				ItemMeta cardm = card.getItemMeta();
				NBTItem nbti = new NBTItem(card);
				String CardName = cardm.getDisplayName();
				Integer CardLevel = nbti.getInteger("level");
				String CardCompany = nbti.getString("bedrijf");
				String SignCompany = sign.getLine(3);
				
				if (inUse(sign)) {
					e.getPlayer().sendMessage(ChatColor.RED + "Deze check wordt momenteel al gebruikt");
					return;
				}
				
				// Items whose name lacks the configured card name are ignored without a message.
				if (CardName == null || !CardName.contains(instance.cardname)) {
					return;
				}
				
				// Case is ignored, so card "Bank" matches sign "bank".
				if (CardCompany.equalsIgnoreCase(SignCompany)) {
					// A higher level also passes, so a level 5 card opens a Level 3 sign.
					if (CardLevel >= level) {
						if (sign.getLine(2).equals(ChatColor.GREEN + "Access Granted")) {
							e.getPlayer().sendMessage(ChatColor.RED + "Deze deur is al open!");
							return;
							}
						// Only timed cards carry datum, so untimed cards skip the date check.
						if (nbti.hasKey("datum")) {
							String CardDate = nbti.getString("datum");
							if (!checkValid(CardDate)) {
								signAccess(blok, false, e.getPlayer());
								e.getPlayer().sendMessage(ChatColor.RED + "Deze pas is niet meer geldig!");
								return;
							}
						}
						// Each offset is two blocks down and one block away from the clicked face;
						// NORTH gives +1 on z. A face other than these four falls through to the
						// denial below.
						if (e.getBlockFace().equals(BlockFace.NORTH)) {
							Location torchLoc =  sign.getBlock().getLocation().add(0, -2, 1);	
							if (checkOpen(e.getPlayer(), torchLoc)) {return;}
							signAccess(blok, true, e.getPlayer());
							placeBlock(e.getPlayer(), torchLoc, Material.REDSTONE_TORCH, torchLoc.getBlock().getType());
							return;
							} else if (e.getBlockFace().equals(BlockFace.EAST)) {
								Location torchLoc =  sign.getBlock().getLocation().add(-1, -2, 0);	
								if (checkOpen(e.getPlayer(), torchLoc)) {return;}
								signAccess(blok, true, e.getPlayer());
								placeBlock(e.getPlayer(), torchLoc, Material.REDSTONE_TORCH, torchLoc.getBlock().getType());
								return;
							} else if (e.getBlockFace().equals(BlockFace.SOUTH)) {
								Location torchLoc =  sign.getBlock().getLocation().add(0, -2, -1);	
								if (checkOpen(e.getPlayer(), torchLoc)) {return;}
								signAccess(blok, true, e.getPlayer());
								placeBlock(e.getPlayer(), torchLoc, Material.REDSTONE_TORCH, torchLoc.getBlock().getType());
								return;
							} else if (e.getBlockFace().equals(BlockFace.WEST)) {
								Location torchLoc =  sign.getBlock().getLocation().add(1, -2, 0);	
								if (checkOpen(e.getPlayer(), torchLoc)) {return;}
								signAccess(blok, true, e.getPlayer());
								placeBlock(e.getPlayer(), torchLoc, Material.REDSTONE_TORCH, torchLoc.getBlock().getType());
								return;
							} 
						}
					// Reached when the card level is too low or the clicked face is not one of the
					// four sides.
					signAccess(blok, false, e.getPlayer());
					e.getPlayer().sendMessage(ChatColor.RED + "Sorry, je hebt hier niet het juiste access level voor!");
					return;
					} 
				// Reached when the card's company differs from the sign's.
				signAccess(blok, false, e.getPlayer());
				e.getPlayer().sendMessage(ChatColor.RED + "Helaas, deze pas werkt niet op deze scanner");
				return;
			}
		}
	}
}
