package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API, not the real one: a queue of tasks that run once their tick comes. */
public class BukkitScheduler {
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long currentTick;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(currentTick + delay, tick -> new ArrayList<>()).add(task);
	}

	/** The host's part: advances the given number of ticks, running each task when it falls due. */
	public void advance(long ticks) {
		for (long last = currentTick + ticks; currentTick < last;) {
			currentTick++;
			while (!tasks.isEmpty() && tasks.firstKey() <= currentTick) {
				tasks.pollFirstEntry().getValue().forEach(Runnable::run);
			}
		}
	}
}
