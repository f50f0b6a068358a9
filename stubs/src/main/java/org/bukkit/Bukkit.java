// Stand-in for the Bukkit API and a server: loads a plugin, then plays the lines typed in.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;

public class Bukkit {
	public static File folder;
	static JavaPlugin plugin;
	static PluginManager pluginManager;
	static Map<String, Player> players;

	public static void main(String[] args) throws Exception {
		load(args[0], "plugins");
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			run(in.nextLine());
		}
	}

	// Starts afresh, as a restart does.
	public static void load(String path, String plugins) throws Exception {
		pluginManager = new PluginManager();
		players = new LinkedHashMap<>();
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(path).toURI().toURL() });
		Properties description = new Properties();
		description.load(loader.findResource("plugin.yml").openStream());
		folder = new File(plugins, description.getProperty("name"));
		plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).newInstance();
		plugin.onEnable();
	}

	public static void run(String line) {
		String[] words = line.split(" ");
		String action = words.length > 1 ? words[1] : "";
		Player player = players.get(words[0]);
		if(line.equals("ping")) {
			ServerListPingEvent event = new ServerListPingEvent();
			pluginManager.callEvent(event);
			System.out.println(event.motd + " " + players.size() + "/" + event.maxPlayers);
		} else if(action.equals("join")) {
			player = new Player(words[0], Arrays.asList(words).subList(2, words.length));
			players.put(words[0], player);
			show(new PlayerJoinEvent(), player, " joined the game");
		} else if(player == null) {
			System.out.println(words[0] + " is not online");
		} else if(action.equals("quit")) {
			leave(new PlayerQuitEvent(), player);
		} else if(action.equals("kick")) {
			player.kickPlayer("Kicked by an operator.");
		} else if(action.startsWith("/")) {
			action = action.substring(1);
			if(!plugin.onCommand(player, new Command(action), action, Arrays.copyOfRange(words, 2, words.length))) {
				player.sendMessage("/" + action);
			}
		}
	}

	public static void leave(PlayerEvent event, Player player) {
		players.values().remove(player);
		show(event, player, " left the game");
	}

	static void show(PlayerEvent event, Player player, String message) {
		event.player = player;
		event.message = player.getDisplayName() + message;
		pluginManager.callEvent(event);
		if(event.message != null && !event.message.isEmpty()) {
			System.out.println(event.message);
		}
	}

	/**
	 * Only prints the message once and returns nothing; Bukkit's broadcastMessage sends it to each
	 * permitted player and returns how many received it.
	 */
	public static void broadcastMessage(String message) {
		System.out.println(message);
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
