// Stand-in for the server API: a copy of a sign's lines.
package org.bukkit.block;

import net.md_5.bungee.api.ChatColor;

public class Sign {
	private final Block block;
	private final String[] lines;

	public Sign(Block block) {
		this.block = block;
		lines = block.lines.clone();
	}

	public String[] getLines() { return lines.clone(); }

	public String getLine(int index) { return lines[index]; }

	public void setLine(int index, String line) { lines[index] = line; }

	public Block getBlock() { return block; }

	/**
	 * Also prints the lines without colour, which Bukkit does not.
	 */
	public void update() {
		block.lines = lines.clone();
		System.out.println(ChatColor.stripColor("sign " + block.getLocation() + ": " + String.join("|", lines)));
	}
}
