// Stand-in for the server API: 36 slots, slot 0 in hand.
package org.bukkit.inventory;

import net.md_5.bungee.api.ChatColor;

public class PlayerInventory {
	private final String owner;
	private final ItemStack[] items = new ItemStack[36];

	public PlayerInventory(String owner) { this.owner = owner; }

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) return i;
		}
		return -1;
	}

	public void addItem(ItemStack item) {
		int slot = firstEmpty();
		items[slot] = item;
		System.out.println(ChatColor.stripColor(owner + " got in slot " + slot + ": " + item));
	}

	/**
	 * Always slot 0; Bukkit uses the held hotbar slot.
	 */
	public ItemStack getItemInMainHand() { return items[0]; }
}
