// Stand-in: the plug-in API is not served here.
package org.bukkit.event;

public interface Listener {
}
