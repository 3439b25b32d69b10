// Stand-in for the server API: a right-click with the item in hand.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public record PlayerInteractEvent(Player getPlayer, Block getClickedBlock, BlockFace getBlockFace) {
	/**
	 * Always a right-click on a block, unlike Bukkit.
	 */
	public Action getAction() { return Action.RIGHT_CLICK_BLOCK; }

	public ItemStack getItem() { return getPlayer.getInventory().getItemInMainHand(); }
}
