// Stand-in: the plug-in API is not served here.
package org.bukkit;

public final class Bukkit {
    static StandInServer server;

    public static StandInServer getScheduler() {
        return server;
    }

    public static StandInServer getPluginManager() {
        return server;
    }
}
