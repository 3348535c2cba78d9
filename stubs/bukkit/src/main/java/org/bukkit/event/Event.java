// Stand-in for Bukkit 1.8's Event, written from TrollingPlus's calls. It holds the cancelled flag of
// the events that are Cancellable; the server honours it only for those.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
