// Stand-in for the Bukkit server API: only what this plugin calls.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
	/**
	 * Each new Server sets this, replacing the last one; Bukkit refuses a second server.
	 */
	static Server server;
	private static final Logger logger = Logger.getLogger("Minecraft");

	public static Logger getLogger() {
		return logger;
	}

	public static Server getServer() {
		return server;
	}
}
