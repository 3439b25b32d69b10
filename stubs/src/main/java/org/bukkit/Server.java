// Stand-in for the Minecraft server, driven by typed lines (see README).
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long now;

	/**
	 * Unlike a real server, this one is driven by standard input line by line, and time passes
	 * only on 'tick N' lines, which run every task due by then in the order scheduled.
	 */
	public static void main(String[] jars) throws Exception {
		Server server = new Server();
		for (String jar : jars) server.load(new File(jar));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			try {
				server.run(line.trim());
			} catch (Exception e) {
				System.out.println("could not run '" + line + "'");
				e.printStackTrace(System.out);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, options) -> {
			Command command = new Command(name);
			commands.put(name, command);
			options.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
		});
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) yml.get("name")));
		plugin.onEnable();
		System.out.println("[" + yml.get("name") + "] enabled");
	}

	private void run(String line) {
		String[] w = line.split(" ");
		if (w[0].equals("tick")) {
			now += Long.parseLong(w[1]);
			for (Runnable task : List.copyOf(tasks.keySet())) {
				if (tasks.get(task) > now) continue;
				tasks.remove(task);
				task.run();
			}
			return;
		}
		// A player exists from the first line naming them, with no join event as Bukkit fires.
		Player player = players.computeIfAbsent(w[0], Player::new);
		switch (w[1]) {
			case "perm" -> player.addPermission(w[2]);
			case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player, block(w), BlockFace.valueOf(w[5])));
			case "sign" -> {
				Block block = block(w);
				block.setType(Material.OAK_WALL_SIGN);
				Sign sign = block.getState();
				String[] text = line.split(" ", 6)[5].split("\\|", -1);
				for (int i = 0; i < 4; i++) sign.setLine(i, i < text.length ? text[i] : "");
				pluginManager.callEvent(new SignChangeEvent(player, sign));
				sign.update();
			}
			default -> commands.get(w[1].substring(1)).execute(player, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
		}
	}

	private Block block(String[] w) { return new Location(world, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])).getBlock(); }

	public void schedule(Runnable task, long delay) { tasks.put(task, now + delay); }

	public Command getPluginCommand(String name) { return commands.get(name); }

	public PluginManager getPluginManager() { return pluginManager; }
}
