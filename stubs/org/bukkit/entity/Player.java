// Stand-in for the Bukkit server API: only what this plugin calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** A player: an operator holds every permission, anyone else none. */
public class Player implements CommandSender {
	private final String name;
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("(to " + name + ") " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		// Ignores the permission name; Bukkit checks each one.
		return op;
	}
}
