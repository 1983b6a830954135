// Stand-in: the plug-in API is not served here.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final UUID uniqueId = UUID.randomUUID();
    private final String[] permissions;

    public Player(String... permissions) {
        this.permissions = permissions;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * Only the listed nodes count here, with no operator or default permissions as in Bukkit.
     */
    public boolean hasPermission(String permission) {
        return Arrays.asList(permissions).contains(permission);
    }

    public void chat(String message) {
        Bukkit.getPluginManager().chat(this, message);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
