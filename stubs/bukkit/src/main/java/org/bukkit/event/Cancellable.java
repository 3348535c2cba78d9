// Stand-in for Bukkit 1.8's Cancellable, written from TrollingPlus's calls.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
