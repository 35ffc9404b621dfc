/*
 * Plugin entry point: on enable it writes the default config.yml if it is absent, registers the
 * login listener and the command executor, and then starts Metrics; an IOException from Metrics
 * only logs a warning.
 */
package org.github.elcreeperhd.BungeeIPWhitelist;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	  public Logger log = Bukkit.getLogger();
	  public EventListener event = new EventListener(this);
      	  /**
      	   * Shared by both listeners through plugin.cu for language lookups.
      	   */
      	  public ConfigUtils cu = new ConfigUtils(this);
  
  public void onEnable() {
	saveDefaultConfig();
	Bukkit.getServer().getPluginManager().registerEvents(this.event, this);
		getCommand("bungeeipwhitelist").setExecutor(new CommandListener(this));
		
		try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
        	log.warning("Metrics failed to start for BungeeIPWhitelist. Nothing to worry for you.");
        }
  }

	public void onDisable() {
	}
}
