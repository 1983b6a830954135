// Stand-in for a server, which is not served here: loads the plug-in, runs its ticks, events and commands.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    private final JavaPlugin plugin;
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private int lastId;
    private long ticks;

    public StandInServer() throws ReflectiveOperationException {
        Bukkit.server = this;
        plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /** Runs the task delay ticks from now (at once for 0), then every period ticks. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        long[] due = {ticks + delay};
        tasks.put(++lastId, () -> {
            if (due[0] == ticks) {
                due[0] += period;
                task.run();
            }
        });
        // Unlike Bukkit, whose scheduler only queues the task for its tick loop, a task due now
        // runs before this call returns.
        runDue();
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    public void tick() {
        ticks++;
        runDue();
    }

    private void runDue() {
        new ArrayList<>(tasks.values()).forEach(Runnable::run);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public void callEvent(Object event) {
        // Handlers run in the order getMethods listed them, ignoring their priority, unlike
        // Bukkit, which calls them by EventPriority.
        handlers.forEach((method, listener) -> {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void chat(Player player, String line) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        callEvent(event);
        if (!event.isCancelled()) {
            dispatch(player, line.substring(1));
        }
    }

    /** Runs the plugin.yml command named by the first word, less any "name:" prefix. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        String label = words[0].substring(words[0].indexOf(':') + 1);
        Command command = plugin.getCommand(label);
        if (command != null) {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** Runs standard input's lines as the README tells; its one player holds the permissions given. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        Player player = new Player(args);
        long tickMs = Long.getLong("tick.ms", 50);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            if (line.matches("\\d+")) {
                for (int i = Integer.parseInt(line); i > 0; i--) {
                    server.tick();
                    Thread.sleep(tickMs);
                }
            } else if (line.startsWith("/")) {
                player.chat(line);
            } else if (line.equals("quit")) {
                server.callEvent(new PlayerQuitEvent(player));
            } else {
                server.dispatch(System.out::println, line);
            }
        }
    }
}
