// Stand-in for Bukkit 1.8's Effect, written from TrollingPlus's calls.
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL
}
