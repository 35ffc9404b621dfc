// Stand-in for the Bukkit server API: only what this plugin calls.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

/** A player logging in; address is where the player came from, realAddress the connection's own. */
public class PlayerLoginEvent {
	public enum Result {
		/**
		 * Only two of Bukkit's login results.
		 */
		ALLOWED, KICK_OTHER
	}

	private final Player player;
	private final InetAddress address;
	private final InetAddress realAddress;
	private Result result = Result.ALLOWED;
	private String kickMessage = "";

	public PlayerLoginEvent(Player player, InetAddress address, InetAddress realAddress) {
		this.player = player;
		this.address = address;
		this.realAddress = realAddress;
	}

	public Player getPlayer() {
		return player;
	}

	public InetAddress getAddress() {
		return address;
	}

	public InetAddress getRealAddress() {
		return realAddress;
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.kickMessage = message;
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return kickMessage;
	}
}
