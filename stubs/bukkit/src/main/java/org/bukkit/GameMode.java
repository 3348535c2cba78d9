// Stand-in for Bukkit 1.8's GameMode, written from TrollingPlus's calls.
package org.bukkit;

public enum GameMode {
	SURVIVAL, ADVENTURE
}
