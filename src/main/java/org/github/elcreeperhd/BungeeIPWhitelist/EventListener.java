/*
 * Enforces an IP whitelist at login. On each PlayerLoginEvent it reads the allowedips list and
 * builds a slash-free address string, taken from the connection address or, when ip-forwarding is
 * true, from the real address. It fills %player and %ip into three configured templates. A listed
 * address only gets a log line, and any other is kicked with KICK_OTHER and the ipnotallowed text.
 * An exception while building the messages or checking the list also ends in a kick.
 */
package org.github.elcreeperhd.BungeeIPWhitelist;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class EventListener implements Listener {
	
	String prefixc = "[BungeeIPWhitelist] ";
	private Main plugin;
	public EventListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler 
	public void LoginEvent(PlayerLoginEvent ev){
	    // A missing allowedips key gives an empty list in Bukkit, and then every address is
	    // rejected.
	    List<String> allowedips = plugin.getConfig().getStringList("allowedips");
            String fixedip;
            // InetAddress.toString() yields "host/ip", strip the slash
            if(!plugin.getConfig().getBoolean("ip-forwarding")){
                fixedip = ev.getAddress().toString();
                fixedip = fixedip.replaceAll("/", "");  
            } else{
            if(plugin.getConfig().getBoolean("ip-forwarding")) {
            fixedip = ev.getRealAddress().toString();
            fixedip = fixedip.replaceAll("/", "");
            } else{
            fixedip = "error";
            }
            }
	     try {
	    	// If any of these three keys is absent, getString returns null and the first
	    	// replaceAll on it throws. Control then lands in the catch block, which kicks the
	    	// player.
	    	String notallowedmsg = plugin.getConfig().getString("ipnotallowed");
	    	String ipnal = plugin.getConfig().getString("ipnotallowedlog");
	    	String logt = plugin.getConfig().getString("loginpassed");
	     
	    	notallowedmsg = ChatColor.translateAlternateColorCodes('&', notallowedmsg);
	    	notallowedmsg = notallowedmsg.replaceAll("%player", ev.getPlayer().getName());
		    notallowedmsg = notallowedmsg.replaceAll("%ip", fixedip);
		    
		    ipnal = ipnal.replaceAll("%player", ev.getPlayer().getName());
		    ipnal = ipnal.replaceAll("%ip", fixedip);
		    
		    logt = logt.replaceAll("%player", ev.getPlayer().getName());
		    logt = logt.replaceAll("%ip", fixedip);
		    
		        if(allowedips.contains(fixedip)) {
		        	Bukkit.getLogger().info(prefixc + logt);
		        } else if(fixedip.equals("error")) {
                        Bukkit.getLogger().warning("IMPORTANT: Please check the value ip-forwarding at config.yml");
                        Bukkit.getLogger().warning(prefixc + "The player" + ev.getPlayer().getName() + " was not allowed to log because of the error");
                        Bukkit.getLogger().warning("Please fix the error");
                        ev.disallow(PlayerLoginEvent.Result.KICK_OTHER, notallowedmsg);  
                        } else {
                        Bukkit.getLogger().info(prefixc + ipnal);
	       			ev.disallow(PlayerLoginEvent.Result.KICK_OTHER, notallowedmsg);	       			

		        }		        
		    
	     }catch(Exception e){
	       		// The default "" keeps this kick from failing when ipnotallowed itself is missing,
	       		// which is one way to reach this block.
	       		ev.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ipnotallowed", "")));
	       		if (!plugin.cu.getLanguage().equalsIgnoreCase("EN") && !plugin.cu.getLanguage().equalsIgnoreCase("ES")){
	       	   		Bukkit.getLogger().warning(prefixc + "Uh Oh! Something went wrong with the plugin, please report this!");
	       	   		Bukkit.getLogger().warning("Simplified Error: " + e.getMessage());			
			    }else if (plugin.cu.getLanguage().equalsIgnoreCase("EN")){
		       		Bukkit.getLogger().warning(prefixc + "Uh Oh! Something went wrong with the plugin, please report this!");
		       		Bukkit.getLogger().warning("Simplified Error: " + e.getMessage());			
				}else if (plugin.cu.getLanguage().equalsIgnoreCase("ES")){
			       	   Bukkit.getLogger().warning(prefixc + "Algo salio mal en la ejecución del plugin, por favor reporta esto!");
			       	   Bukkit.getLogger().warning("Error Simplificado: " + e.getMessage());			
				}
	       		
	       		// The full trace goes to standard error after the short localized warning.
	       		e.printStackTrace();		
	        }
		

	    
	}
}
