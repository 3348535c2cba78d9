// Stand-in for Bukkit 1.8's BukkitScheduler, written from TrollingPlus's calls: tasks run on the
// server's ticks, each in the tick in which its delay ends, in the order they were scheduled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private long currentTick;
	private int lastId;

	private static class Task {
		final Runnable runnable;
		long due;
		final long period;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	/** A period of 0 or less runs the task once. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(task, currentTick + delay, period));
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	/** Runs one tick: the tasks that are due; a task scheduled during the tick waits for the next. */
	public void tick() {
		currentTick++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task == null || task.due > currentTick) {
				continue;
			}
			if (task.period > 0) {
				task.due = currentTick + task.period;
			} else {
				tasks.remove(id);
			}
			task.runnable.run();
		}
	}
}
