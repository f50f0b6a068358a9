// Stand-in for the Bukkit API: a player has the permissions given; "op" has all.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerKickEvent;

public class Player implements CommandSender {
	final String name;
	final List<String> permissions;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public boolean isOp() {
		return permissions.contains("op");
	}

	public boolean hasPermission(String permission) {
		return isOp() || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public String getDisplayName() {
		return name;
	}

	public void kickPlayer(String reason) {
		// Unlike Bukkit, the reason arrives as a chat line.
		sendMessage(reason);
		Bukkit.leave(new PlayerKickEvent(), this);
	}
}
