/*
 * Registers itself as the memory command's executor and as a quit listener. Each call either stops
 * a player's report or starts a timer task that resends heap figures. Shared state lives in
 * Monitor.instance.runningMem, so Monitor must set its instance before constructing this.
 */
package me.caltavex.monitor.commands;

import me.caltavex.monitor.Monitor;
import me.caltavex.monitor.util.UtilMemory;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Toggles a repeating memory report for each player. Each report task runs only while runningMem
 * holds its token for the player.
 */
public class MemoryCommand implements CommandExecutor, Listener {
    public MemoryCommand(JavaPlugin plugin) {
        plugin.getCommand("memory").setExecutor(this);
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        String _permission="monitor.command.memory";
        if(!(sender instanceof Player)) {
            sender.sendMessage("§cThis command cannot be ran from the console.");
            return false;
        }
        Player p = (Player) sender;
        if(!p.hasPermission(_permission)) {
            p.sendMessage("§cYou're lacking the permission node '" + _permission + "'");
            return false;
        }
        // A second call toggles off: removing the entry makes the running task see a mismatched
        // token on its next run and cancel itself.
        if(Monitor.instance.runningMem.containsKey(p.getUniqueId())) {
            Monitor.instance.runningMem.remove(p.getUniqueId());
            p.sendMessage("§cStopped viewing server information.");
            return false;
        }
        // Each task gets a fresh token compared by identity. So an older task still waiting for
        // its next run cancels even if the player toggled off and on again in between.
        Object token = new Object();
        Monitor.instance.runningMem.put(p.getUniqueId(), token);
        new BukkitRunnable() {
            public void run() {
                if(Monitor.instance.runningMem.get(p.getUniqueId()) != token) {
                    cancel();
                    return;
                }
                // Seven blank lines push earlier chat up so each report appears as a fresh block.
                for (int i = 0; i < 7; i++) {
                    p.sendMessage("");
                }
                p.sendMessage("             §6§o§lMemory §7§oInformation");
                p.sendMessage("");
                p.sendMessage("  §7Free-------" + UtilMemory.getFreeMemory() + "MB");
                p.sendMessage("  §7Used-------" + UtilMemory.getUsedMemory() + "MB");
                p.sendMessage("  §7Total-------" + UtilMemory.getTotalMemory() + "MB");
                p.sendMessage("  §7Max--------" + UtilMemory.getMaxMemory() + "MB");
                p.sendMessage("");
            }
        }.runTaskTimer(Monitor.instance, 0L, 200);
        return true;
    }

    @EventHandler(priority= EventPriority.MONITOR)
    public void Quit(PlayerQuitEvent e) {
        // Dropping the token on quit lets the task cancel on its next run instead of messaging a
        // departed player.
        Monitor.instance.runningMem.remove(e.getPlayer().getUniqueId());
    }
}
