// Stand-in for the server API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	String[] lines = { "", "", "", "" };

	public Block(Location location) { this.location = location; }

	public Material getType() { return type; }

	public void setType(Material type) {
		this.type = type;
		// Also prints the change, which Bukkit does not.
		System.out.println("block " + location + ": " + type);
	}

	public Location getLocation() { return location; }

	public Sign getState() { return new Sign(this); }
}
