// Stand-in for the Bukkit server API: only what this plugin calls.
package org.bukkit.command;

/** A command that plugin.yml declares; its executor runs it. */
public class Command {
	private final String name;
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// A false return sends nothing here; Bukkit's plugin commands send their usage text.
		return executor.onCommand(sender, this, label, args);
	}
}
