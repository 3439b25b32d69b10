// Stand-in for the server API: a sign being written.
package org.bukkit.event.block;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public record SignChangeEvent(Player getPlayer, Sign sign) {
	public String getLine(int index) { return sign.getLine(index); }

	/**
	 * Edits the sign copy itself; Bukkit keeps the lines in the event.
	 */
	public void setLine(int index, String line) { sign.setLine(index, line); }
}
