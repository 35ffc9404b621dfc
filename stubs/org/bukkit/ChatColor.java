// Stand-in for the Bukkit server API: only what this plugin calls.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only the codes this plugin uses; Bukkit has all of them.
	 */
	AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), GREEN('a'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns each altColorChar followed by a colour or format code, such as &c, into §c. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
