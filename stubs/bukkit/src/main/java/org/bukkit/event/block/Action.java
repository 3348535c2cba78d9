// Stand-in for Bukkit 1.8's Action, written from TrollingPlus's calls.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
