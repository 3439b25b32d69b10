// Stand-in for the NBT library: tags kept on the item.
package de.tr7zw.nbtapi;

import org.bukkit.inventory.ItemStack;

public class NBTItem {
	private final ItemStack item;

	public NBTItem(ItemStack item) { this.item = item; }

	/**
	 * Edits the given item, not a copy as NBT-API does.
	 */
	public void setInteger(String key, Integer value) { item.tags.put(key, value); }

	public Integer getInteger(String key) { return item.tags.get(key) instanceof Integer i ? i : 0; }

	public void setString(String key, String value) { item.tags.put(key, value); }

	public String getString(String key) { return item.tags.get(key) instanceof String s ? s : ""; }

	public Boolean hasKey(String key) { return item.tags.containsKey(key); }

	public ItemStack getItem() { return item; }
}
