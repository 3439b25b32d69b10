/*
 * Plugin entry point: on enable it copies the config's card, sign and timer settings into public
 * fields that the command and listeners read, then registers the securitycard command and both
 * listeners.
 */
package me.solneno.accesscontrol;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public String cardname;
	public String signname;
	public String line1;
	public String line3;
	public Long timer;
	public List<Material> signs = Arrays.stream(Material.values()).filter(m -> m.name().endsWith("WALL_SIGN")).toList();
	
	@Override
	public void onEnable() {
		// Must come before the reads below, so that on a first start they read the bundled
		// defaults instead of finding no file.
		saveDefaultConfig();
		cardname = getConfig().getString("cardname");
		signname = getConfig().getString("signname");
		line1 = getConfig().getString("line1");
		line3 = getConfig().getString("line3");
		timer = getConfig().getLong("timer");
		getCommand("securitycard").setExecutor(new CreateCard(this));
		getServer().getPluginManager().registerEvents(new MakeSign(this), this);
		getServer().getPluginManager().registerEvents(new OnSignClickEvent(this), this);
	}
}
