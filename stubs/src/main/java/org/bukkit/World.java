// Stand-in for the server API: blocks by position.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<Location, Block> blocks = new HashMap<>();

	public Block getBlockAt(Location location) { return blocks.computeIfAbsent(location, Block::new); }
}
