/*
 * Tests the whitelist plugin end to end through the stub server: each test gets a fresh temporary
 * plugins folder, a new Server that loads and enables the plugin, and the path of the config.yml
 * written there. Tests change behaviour by editing that file in place and running "biw reload".
 * They then drive commands through dispatchCommand and logins through the plugin manager's
 * callEvent. Messages sent to the console or to players collect in sent, and log messages collect
 * in log. run and login clear those lists first, so each assertion sees the output of one call
 * only.
 */
package org.github.elcreeperhd.BungeeIPWhitelist;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BungeeIPWhitelistTest {
	static final List<String> INFO = Arrays.asList("§c§lBungeeIPWhitelist V 0.9 by PluginAuthor (AuthorIGN ingame)",
			"§b/biw ? to see plugin usage and commands", "§ewww.videos.example/user/PluginAuthor");

	@TempDir
	File plugins;
	File config;
	Server server;
	final List<String> sent = new ArrayList<>();
	final List<String> log = new ArrayList<>();
	final CommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			sent.add(message);
		}
	};

	@BeforeEach
	void start() throws Exception {
		// ArrayList.add always returns true, so the negated result rejects every record from
		// normal output while still capturing its message. The logger is static and shared, so
		// each test replaces the filter to point at its own log.
		Bukkit.getLogger().setFilter(record -> !log.add(record.getMessage()));
		server = new Server();
		// The constructor must run first: it makes this the server that JavaPlugin.getCommand
		// looks up while the plugin enables.
		server.load(plugins);
		// Matches the data folder load gives the plugin, a folder named after plugin.yml's name
		// inside plugins.
		config = new File(plugins, "BungeeIPWhitelist/config.yml");
	}

	List<String> run(CommandSender sender, String line) {
		sent.clear();
		// This fails only when the first word is not a registered command or alias; an unknown
		// subcommand still dispatches.
		assertTrue(server.dispatchCommand(sender, line));
		return new ArrayList<>(sent);
	}

	CommandSender player(boolean op) {
		// In the stub an operator holds every permission and anyone else holds none.
		return new Player("Bob", op) {
			@Override
			public void sendMessage(String message) {
				sent.add(message);
			}
		};
	}

	void edit(String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(config.toPath()));
		// Fails fast when the expected text is absent, so a test cannot pass on an edit that
		// changed nothing.
		assertTrue(text.contains(from));
		Files.write(config.toPath(), text.replace(from, to).getBytes());
	}

	PlayerLoginEvent login(String address, String realAddress) throws Exception {
		log.clear();
		// The first address becomes the event's address and the second its realAddress.
		return server.getPluginManager().callEvent(new PlayerLoginEvent(new Player("Ann", false),
				InetAddress.getByName(address), InetAddress.getByName(realAddress)));
	}

	@Test
	void enableWritesConfigOnceAndRegistersCommandWithAlias() throws Exception {
		byte[] bundled = Files.readAllBytes(new File(getClass().getResource("/config.yml").toURI()).toPath());
		assertArrayEquals(bundled, Files.readAllBytes(config.toPath()));
		edit("language: EN", "language: ES");
		// Loading again over the same folder must keep the edit, since saveDefaultConfig skips an
		// existing file.
		new Server().load(plugins);
		assertTrue(new String(Files.readAllBytes(config.toPath())).contains("language: ES"));
		assertEquals(run(console, "bungeeipwhitelist"), run(console, "biw"));
		assertFalse(sent.isEmpty());
	}

	@Test
	void loginChecksAddress() throws Exception {
		assertEquals(PlayerLoginEvent.Result.ALLOWED, login("127.0.0.1", "127.0.0.2").getResult());
		assertEquals(Arrays.asList("[BungeeIPWhitelist] Ann logged in from 127.0.0.1"), log);
		PlayerLoginEvent kicked = login("127.0.0.2", "127.0.0.1");
		assertEquals(PlayerLoginEvent.Result.KICK_OTHER, kicked.getResult());
		assertEquals("§cYou can only join this server through its network. (127.0.0.2)", kicked.getKickMessage());
		assertEquals(Arrays.asList("[BungeeIPWhitelist] Ann tried to log in from 127.0.0.2, which is not allowed"), log);
	}

	@Test
	void loginWithIpForwardingChecksRealAddress() throws Exception {
		edit("ip-forwarding: false", "ip-forwarding: true");
		run(console, "biw reload");
		// With forwarding on, the real address decides instead, so the same pair reversed now
		// passes and the log names 127.0.0.1.
		assertEquals(PlayerLoginEvent.Result.ALLOWED, login("127.0.0.2", "127.0.0.1").getResult());
		assertEquals(Arrays.asList("[BungeeIPWhitelist] Ann logged in from 127.0.0.1"), log);
		assertEquals(PlayerLoginEvent.Result.KICK_OTHER, login("127.0.0.1", "127.0.0.2").getResult());
	}

	@Test
	void loginWithMissingMessageStillKicks() throws Exception {
		// Renaming the key removes that message from the config. The player is still kicked, the
		// kick text keeps %ip unreplaced, and an error line is logged first.
		edit("ipnotallowedlog:", "unused:");
		run(console, "biw reload");
		PlayerLoginEvent event = login("127.0.0.2", "127.0.0.2");
		assertEquals(PlayerLoginEvent.Result.KICK_OTHER, event.getResult());
		assertEquals("§cYou can only join this server through its network. (%ip)", event.getKickMessage());
		assertEquals("[BungeeIPWhitelist] Uh Oh! Something went wrong with the plugin, please report this!", log.get(0));
	}

	@Test
	void infoAndHelp() {
		assertEquals(INFO, run(console, "biw"));
		List<String> help = run(console, "biw help");
		assertEquals(5, help.size());
		assertEquals("§d/biw reload §eReload the config.yml of the plugin", help.get(4));
		assertEquals(help, run(console, "biw ?"));
		// An unknown subcommand prints nothing, yet dispatch still succeeds.
		assertEquals(new ArrayList<>(), run(console, "biw nope"));
	}

	@Test
	void reloadNeedsPermissionAndAppliesAtOnce() throws Exception {
		assertEquals(PlayerLoginEvent.Result.KICK_OTHER, login("127.0.0.2", "127.0.0.2").getResult());
		edit("- 127.0.0.1", "- 127.0.0.1\n- 127.0.0.2");
		assertEquals(Arrays.asList("§cI'm sorry, but you don't have permission to execute that command!"), run(player(false), "biw reload"));
		assertEquals(PlayerLoginEvent.Result.KICK_OTHER, login("127.0.0.2", "127.0.0.2").getResult());
		assertEquals(Arrays.asList("§d[§rBungeeIPWhitelist§d] You reloaded BungeeIPWhitelist config.yml!"), run(player(true), "biw reload"));
		assertEquals(PlayerLoginEvent.Result.ALLOWED, login("127.0.0.2", "127.0.0.2").getResult());
		edit("language: EN", "language: ES");
		// The reply already comes in Spanish, so the reload reads the new language before it
		// answers.
		assertEquals(Arrays.asList("§d[§rBungeeIPWhitelist§d] Recargaste el config.yml del plugin!"), run(console, "biw reload"));
	}

	@Test
	void languageFallsBackToEnglish() throws Exception {
		// An unsupported language gives the English text, and lowercase "es" below still selects
		// Spanish.
		edit("language: EN", "language: FR");
		run(console, "biw reload");
		assertEquals(INFO, run(console, "biw"));
		edit("language: FR", "language: es");
		run(console, "biw reload");
		assertEquals("§c§lBungeeIPWhitelist V 0.9 por PluginAuthor (AuthorIGN en Minecraft)", run(console, "biw").get(0));
	}
}
