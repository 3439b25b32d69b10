// Stand-in for the server API.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World world, int x, int y, int z) {
	/**
	 * Unlike Bukkit's add, this returns a copy instead of mutating.
	 */
	public Location add(int dx, int dy, int dz) { return new Location(world, x + dx, y + dy, z + dz); }

	public Block getBlock() { return world.getBlockAt(this); }

	@Override
	public String toString() { return x + " " + y + " " + z; }
}
