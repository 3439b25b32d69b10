// Stand-in for the server API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder) {
		this.server = server;
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void onEnable() {
	}

	public Server getServer() { return server; }

	/**
	 * Returns any loaded command; Bukkit returns only this plugin's own.
	 */
	public Command getCommand(String name) { return server.getPluginCommand(name); }

	public FileConfiguration getConfig() { return config; }

	public void saveDefaultConfig() { config.saveDefault(getClass().getClassLoader().getResourceAsStream("config.yml")); }

	public void saveConfig() { config.save(); }
}
