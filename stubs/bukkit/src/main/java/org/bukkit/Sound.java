// Stand-in for Bukkit 1.8's Sound, written from TrollingPlus's calls.
package org.bukkit;

public enum Sound {
	EXPLODE, WOLF_BARK
}
