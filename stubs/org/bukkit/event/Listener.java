// Stand-in for the Bukkit server API: only what this plugin calls.
package org.bukkit.event;

public interface Listener {
}
