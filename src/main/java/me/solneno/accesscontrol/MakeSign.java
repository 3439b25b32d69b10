/*
 * Turns a new sign whose first line matches the configured sign name into a card scanner. The
 * second line must be an integer level and the third a company. The company is recorded under
 * bedrijven in the config. The sign is then rewritten as the configured header, "Level n", another
 * configured line and the company, which is the layout OnSignClickEvent parses.
 */
package me.solneno.accesscontrol;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class MakeSign implements Listener {
	
	private Main instance;
	private ConfigManager cm;
	
	public MakeSign(Main main) {
		this.instance = main;
	}
	
	public boolean isInt( String str) {
    	try {
    		Integer.parseInt(str);
    		return true;
    	} catch (NumberFormatException er) {
    		return false;
    	}}
	
	@EventHandler
	public void onSignCreate(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase(instance.signname)) {
			if (e.getLine(1) == null || e.getLine(1).isEmpty()) {
				e.getPlayer().sendMessage(ChatColor.RED + "Er is geen security level opgegegeven!");
				return;
			}
			String l1 = e.getLine(1);
			// A non-numeric level becomes null and gets the same message as an empty one.
			Integer level = isInt(l1) ? Integer.valueOf(l1) : null;
			if (level != null) {
				String bedrijf = e.getLine(2);
				if (!bedrijf.isEmpty()) {
					cm = new ConfigManager(instance);
					// Writing the same company twice only sets bedrijven.<company> to true again.
					cm.editConfig().set("bedrijven." + bedrijf, true);
					cm.save();
					e.setLine(0, instance.line1);
					e.setLine(1, "Level " + level);
					e.setLine(2, instance.line3);
					// The company moves to the fourth line, where the click handler reads it.
					e.setLine(3, bedrijf);
					e.getPlayer().sendMessage(ChatColor.GREEN + "Kaart scanner aangemaakt!");
					return;
				}
				e.getPlayer().sendMessage(ChatColor.RED + "Er is geen bedrijf opgegegeven!");
				return;
			}
			e.getPlayer().sendMessage(ChatColor.RED + "Er is geen security level opgegegeven!");
			return;
		}
	}

}
