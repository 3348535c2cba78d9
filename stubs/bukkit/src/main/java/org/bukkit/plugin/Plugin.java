// Stand-in for Bukkit 1.8's Plugin, written from TrollingPlus's calls.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	boolean isEnabled();
}
