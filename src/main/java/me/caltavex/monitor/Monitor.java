/*
 * Plugin entry point: enabling stores the instance statically, then starts the UtilTPS sampler
 * every tick after a 100-tick delay and wires both commands.
 */
package me.caltavex.monitor;

import java.util.HashMap;
import java.util.UUID;

import me.caltavex.monitor.commands.MemoryCommand;
import me.caltavex.monitor.commands.tpsCommand;
import me.caltavex.monitor.util.UtilTPS;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Monitor extends JavaPlugin {
    public static Monitor instance;
    /**
     * Maps a player's id to the token of their live memory report task.
     */
    public HashMap<UUID, Object> runningMem= new HashMap<>();

    public void onEnable() {
        instance=this;

        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new UtilTPS(), 100L, 1L);

        new MemoryCommand(this);
        new tpsCommand(this);
    }
}
