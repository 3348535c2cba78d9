// Stand-in for Bukkit 1.8's Listener, written from TrollingPlus's calls.
package org.bukkit.event;

public interface Listener {
}
