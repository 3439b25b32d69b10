/*
 * Wraps Main's live configuration: editConfig hands it out for changes, and save writes them back
 * through Main.
 */
package me.solneno.accesscontrol;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
	
	private Main instance;
	
	public ConfigManager(Main main) {
		this.instance = main;
	}
	
	public FileConfiguration editConfig() {
		return instance.getConfig();
	}
	
	public void save() {
		instance.saveConfig();
	}
}
