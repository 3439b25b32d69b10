// Stand-in for the server API.
package org.bukkit.block;

public enum BlockFace {
	/**
	 * Only four faces, unlike Bukkit, which also has UP and DOWN.
	 */
	NORTH, EAST, SOUTH, WEST
}
