// Stand-in for the server API.
package org.bukkit;

public enum Material {
	/**
	 * Only four materials, unlike Bukkit's hundreds.
	 */
	AIR, PAPER, REDSTONE_TORCH, OAK_WALL_SIGN
}
