// Stand-in: the plug-in API is not served here.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
