/*
 * Returns the config's language value, read on each call so a reload applies at once.
 */
package org.github.elcreeperhd.BungeeIPWhitelist;

public class ConfigUtils {
	  private Main plugin;

	  public ConfigUtils(Main plugin) {
	    this.plugin = plugin;
	  }
	  
	  String getLanguage() {
		    return plugin.getConfig().getString("language");
		  }
}
