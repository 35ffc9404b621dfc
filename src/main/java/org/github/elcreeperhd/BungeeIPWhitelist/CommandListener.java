/*
 * Handles the bungeeipwhitelist command for players and the console. With no arguments it prints a
 * version banner, with "?" or "help" it lists the commands, and with "reload" it re-reads
 * config.yml after a permission check. Each reply takes its wording from
 * ConfigUtils.getLanguage(), which is read again in every branch. EN and ES each get their own
 * text, and any other value falls back to the English text. EventListener reads the config on
 * every login, so a reload here changes the whitelist for the next connection without a restart.
 */
package org.github.elcreeperhd.BungeeIPWhitelist;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public class CommandListener implements CommandExecutor {
  private Main plugin;
  public CommandListener(Main plugin) {
	  this.plugin = plugin;
  }

	/**
	 * Coloured tag put in front of replies sent back to the command sender.
	 */
	String prefix = ChatColor.LIGHT_PURPLE + "[" + ChatColor.RESET + "BungeeIPWhitelist" + ChatColor.LIGHT_PURPLE  + "]";
	/**
	 * Plain tag used for lines written to the server log.
	 */
	String prefixc = "[BungeeIPWhitelist] ";
	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	// Only this command name is handled; any other name skips every branch and still reaches the
	// return true at the end.
	if (cmd.getName().equalsIgnoreCase("bungeeipwhitelist")){
	    if(args.length == 0){
	    	// This three-way language choice is repeated throughout. The first branch catches
	    	// every value that is neither EN nor ES (compared ignoring case), so a setting such as
	    	// "FR" prints the English banner.
	    	if (!plugin.cu.getLanguage().equalsIgnoreCase("EN") && !plugin.cu.getLanguage().equalsIgnoreCase("ES")){
	    		sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "BungeeIPWhitelist V 0.9 by PluginAuthor (AuthorIGN ingame)");
	    		sender.sendMessage(ChatColor.AQUA + "/biw ? to see plugin usage and commands");
	    		sender.sendMessage(ChatColor.YELLOW + "www.videos.example/user/PluginAuthor");	    		
	    	}else if (plugin.cu.getLanguage().equalsIgnoreCase("EN")){
	    		sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "BungeeIPWhitelist V 0.9 by PluginAuthor (AuthorIGN ingame)");
	    		sender.sendMessage(ChatColor.AQUA + "/biw ? to see plugin usage and commands");
	    		sender.sendMessage(ChatColor.YELLOW + "www.videos.example/user/PluginAuthor");
	    	}else if (plugin.cu.getLanguage().equalsIgnoreCase("ES")){
	    		sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "BungeeIPWhitelist V 0.9 por PluginAuthor (AuthorIGN en Minecraft)");
	    		sender.sendMessage(ChatColor.AQUA + "/biw ? para ver informacion del plugin");
	    		sender.sendMessage(ChatColor.YELLOW + "www.videos.example/user/PluginAuthor");
	    	}
	    } else if(args.length == 1){
	    	if(args[0].equalsIgnoreCase("?") || (args[0].equalsIgnoreCase("help"))){
		    	if (!plugin.cu.getLanguage().equalsIgnoreCase("EN") && !plugin.cu.getLanguage().equalsIgnoreCase("ES")){
		    		sender.sendMessage(ChatColor.GREEN + "BungeeIPWhitelist will protect your BungeeCord connected server from offline mode logging.");
		    		sender.sendMessage("");
		    		sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "BungeeIPWhitelist commands:");
		    		sender.sendMessage(ChatColor.LIGHT_PURPLE + "/biw help " + ChatColor.YELLOW +  "Shows this information");
		    		sender.sendMessage(ChatColor.LIGHT_PURPLE + "/biw reload " + ChatColor.YELLOW + "Reload the config.yml of the plugin");
		    	}else if (plugin.cu.getLanguage().equalsIgnoreCase("EN")){
		    		sender.sendMessage(ChatColor.GREEN + "BungeeIPWhitelist will protect your BungeeCord connected server from offline mode logging.");
		    		sender.sendMessage("");
		    		sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "BungeeIPWhitelist commands:");
		    		sender.sendMessage(ChatColor.LIGHT_PURPLE + "/biw help " + ChatColor.YELLOW +  "Shows this information");
		    		sender.sendMessage(ChatColor.LIGHT_PURPLE + "/biw reload " + ChatColor.YELLOW + "Reload the config.yml of the plugin");
		    	}else if (plugin.cu.getLanguage().equalsIgnoreCase("ES")){
		    		sender.sendMessage(ChatColor.GREEN + "BungeeIPWhitelist protege tu servidor conectado a una red de BungeeCord del logeo en offline mode.");
		    		sender.sendMessage("");
		    		sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Comandos de BungeeIPWhitelist");
		    		sender.sendMessage(ChatColor.LIGHT_PURPLE + "/biw help " + ChatColor.YELLOW +  "Muestra esta información");
		    		sender.sendMessage(ChatColor.LIGHT_PURPLE + "/biw reload " + ChatColor.YELLOW + "Recarga el config.yml del plugin");
		    	}
		    	
	    	} else if(args[0].equalsIgnoreCase("reload")){
                // The console may reload without holding ipwhitelist.admin. A player needs that
                // permission; without it only the refusal is sent and the config is left as it
                // was.
                if(!sender.hasPermission("ipwhitelist.admin") && !(sender instanceof ConsoleCommandSender)){
                	if (!plugin.cu.getLanguage().equalsIgnoreCase("EN") && !plugin.cu.getLanguage().equalsIgnoreCase("ES")){
                		sender.sendMessage(ChatColor.RED + "I'm sorry, but you don't have permission to execute that command!");
                	}else if (plugin.cu.getLanguage().equalsIgnoreCase("EN")){
                		sender.sendMessage(ChatColor.RED + "I'm sorry, but you don't have permission to execute that command!");
                	}else if (plugin.cu.getLanguage().equalsIgnoreCase("ES")){
                		sender.sendMessage(ChatColor.RED + "Lo siento, pero no tienes permisos para ejecutar este comando!");
                	}
                } else {
                	// The reload comes first, so the language read just below comes from the new
                	// file. Switching language to ES in config.yml therefore makes this
                	// confirmation Spanish already.
                	plugin.reloadConfig();
                	Bukkit.getLogger().info(prefixc + "BungeeIPWhitelist config.yml was reloaded!");
                	if (!plugin.cu.getLanguage().equalsIgnoreCase("EN") && !plugin.cu.getLanguage().equalsIgnoreCase("ES")){
                		sender.sendMessage(prefix + " You reloaded BungeeIPWhitelist config.yml!");
                	}else if (plugin.cu.getLanguage().equalsIgnoreCase("EN")){
                		sender.sendMessage(prefix + " You reloaded BungeeIPWhitelist config.yml!");
                	}else if (plugin.cu.getLanguage().equalsIgnoreCase("ES")){
                		sender.sendMessage(prefix + " Recargaste el config.yml del plugin!");
                	}
                }
		    }
	    }

	}
	// Returning true on every path tells Bukkit the command was handled, so it never prints the
	// usage text for bad arguments.
	return true;
    }
}
