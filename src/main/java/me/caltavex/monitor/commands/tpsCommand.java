/*
 * Answers the tps command with the sampled tick rate, a coloured 20-segment bar and a percentage.
 * A listener reroutes a typed /tps to this plugin's namespaced command.
 */
package me.caltavex.monitor.commands;

import com.google.common.base.Strings;

import java.text.DecimalFormat;

import me.caltavex.monitor.Monitor;
import me.caltavex.monitor.util.UtilTPS;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class tpsCommand implements CommandExecutor, Listener {
    public tpsCommand(JavaPlugin plugin) {
        plugin.getCommand("tps").setExecutor(this);
        Bukkit.getPluginManager().registerEvents(this, Monitor.instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        String _permission="monitor.command.tps";
        if(!(sender instanceof Player)) {
            sender.sendMessage("§cThis command cannot be ran from the console.");
            return false;
        }
        Player p = (Player) sender;
        if(!p.hasPermission(_permission)) {
            p.sendMessage("§cYou're lacking the permission node '" + _permission + "'");
            return false;
        }
        int tps = (int) UtilTPS.getTPS();
        // Green from 18 up, red at 16 or below, gold only for 17.
        String color =  tps >= 18 ? "§a" : tps <= 16 ? "§c" : "§6";
        // Example: a reading of 17.6 truncates to 17, giving 17 gold bars plus 3 green ones.
        String formattedBar = Strings.repeat(color + "|", tps) + Strings.repeat("§a|", 20 - tps);
        p.sendMessage("§6Current TPS: §r" +
                color + new DecimalFormat("#.##").format(UtilTPS.getTPS()) + "§6: §r" + formattedBar + " §6(" + color +
                Math.round((1.0 - tps / 20.0) * 100.0) + "%§6)");
        return true;
    }

    @EventHandler(priority= EventPriority.MONITOR)
    public void Command(PlayerCommandPreprocessEvent e) {
        // Matches only lowercase "/tps" alone or followed by a space. The rewritten
        // "/monitor:tps"-style message does not match, so it is not intercepted again.
        if(e.getMessage().matches("/tps( .*)?")) {
            e.setCancelled(true);
            e.getPlayer().chat("/" + Monitor.instance.getDescription().getName().toLowerCase() + ":tps");
        }
    }
}
