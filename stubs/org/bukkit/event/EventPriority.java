// Stand-in: the plug-in API is not served here.
package org.bukkit.event;

public enum EventPriority {
    MONITOR
}
