package org.bukkit.event;

/** Stand-in for the Bukkit API, not the real one: marks a class whose @EventHandler methods receive events. */
public interface Listener {
}
