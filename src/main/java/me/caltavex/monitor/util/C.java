/*
 * Turns '&'-prefixed colour codes into Bukkit's section-sign chat colours.
 */
package me.caltavex.monitor.util;

import org.bukkit.ChatColor;

public class C {
    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
