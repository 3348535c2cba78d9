// Stand-in for Bukkit 1.8's BukkitScheduler, written from TrollingPlus's calls: tasks run on the
// server's ticks, each in the tick in which its delay ends, in the order they were scheduled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Integer, long[]> times = new LinkedHashMap<Integer, long[]>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	/** A period of 0 or less runs the task once. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		lastId++;
		times.put(lastId, new long[] { currentTick + delay, period });
		tasks.put(lastId, task);
		return lastId;
	}

	public void cancelTask(int taskId) {
		times.remove(taskId);
		tasks.remove(taskId);
	}

	/** Runs one tick: the tasks that are due; a task scheduled during the tick waits for the next. */
	public void tick() {
		currentTick++;
		for (Integer id : new ArrayList<Integer>(times.keySet())) {
			long[] time = times.get(id);
			if (time == null || time[0] > currentTick) {
				continue;
			}
			Runnable task = tasks.get(id);
			if (time[1] > 0) {
				time[0] = currentTick + time[1];
			} else {
				cancelTask(id);
			}
			task.run();
		}
	}
}
