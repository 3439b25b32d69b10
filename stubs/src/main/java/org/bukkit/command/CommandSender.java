// Stand-in for the server API.
package org.bukkit.command;

/**
 * Empty, unlike Bukkit's, which declares sendMessage and more.
 */
public interface CommandSender {
}
