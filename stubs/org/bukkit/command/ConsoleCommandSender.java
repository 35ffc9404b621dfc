// Stand-in for the Bukkit server API: only what this plugin calls.
package org.bukkit.command;

/** The server console: it holds every permission and prints what it is sent. */
public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
