// Stand-in for the server API: messages are printed.
package org.bukkit.entity;

import java.util.*;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final PlayerInventory inventory;
	private final Set<String> permissions = new HashSet<>();

	public Player(String name) {
		this.name = name;
		inventory = new PlayerInventory(name);
	}

	public String getName() { return name; }

	public void addPermission(String node) { permissions.add(node); }

	/**
	 * Only granted nodes count; Bukkit also weighs operator status and declared defaults.
	 */
	public boolean hasPermission(String node) { return permissions.contains(node); }

	public PlayerInventory getInventory() { return inventory; }

	public void sendMessage(String message) { System.out.println("to " + name + ": " + ChatColor.stripColor(message)); }
}
