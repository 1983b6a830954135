// Stand-in: the plug-in API is not served here.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private final PluginDescriptionFile description = new PluginDescriptionFile();
    private final Map<String, Command> commands = new HashMap<>();

    public abstract void onEnable();

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** The command plugin.yml declares under this name, or null. */
    public Command getCommand(String name) {
        return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, n -> new Command()) : null;
    }
}
