// Stand-in for the usage-statistics client: the service it reported to no longer exists, so this one
// sends nothing.
package org.github.elcreeperhd.BungeeIPWhitelist;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public void start() {
	}
}
