// Stand-in for the Bukkit server (the host program): it loads the plugin that plugin.yml names, and its
// main runs console lines, as README.md tells.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	/** The plugin's commands, under their names and aliases in lower case. */
	private final Map<String, Command> commands = new HashMap<>();

	public Server() {
		// Each new Server replaces the static one here, whereas Bukkit lets its server be set only
		// once and throws on a second attempt.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Loads the plugin that plugin.yml names, with its data folder in pluginsFolder, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			Command command = new Command(entry.getKey());
			commands.put(entry.getKey().toLowerCase(), command);
			for (Object alias : (List<Object>) entry.getValue().get("aliases")) {
				commands.put(alias.toString().toLowerCase(), command);
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	/** Runs a command line such as "biw reload" as the sender; false when there is no such command. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command command = getPluginCommand(words[0]);
		if (command == null) return false;
		// The executor's boolean result is ignored, so any known command reports true.
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server();
		JavaPlugin plugin = server.load(new File("plugins"));
		CommandSender console = new ConsoleCommandSender();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+", 3);
			try {
				if (words[0].equals("login") && words.length == 3) {
					String[] addresses = words[2].split("\\s+");
					PlayerLoginEvent event = server.getPluginManager().callEvent(new PlayerLoginEvent(new Player(words[1], false),
							InetAddress.getByName(addresses[0]), InetAddress.getByName(addresses[addresses.length - 1])));
					System.out.println(words[1] + (event.getResult() == PlayerLoginEvent.Result.ALLOWED ? " logged in" : " was kicked: " + event.getKickMessage()));
				} else if ((words[0].equals("player") || words[0].equals("op")) && words.length == 3) {
					if (!server.dispatchCommand(new Player(words[1], words[0].equals("op")), words[2])) System.out.println("Unknown command: " + words[2]);
				} else if (!words[0].isEmpty() && !server.dispatchCommand(console, line)) {
					System.out.println("Unknown command: " + line.trim());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}
}
