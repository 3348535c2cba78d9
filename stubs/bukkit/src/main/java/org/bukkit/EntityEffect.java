// Stand-in for Bukkit 1.8's EntityEffect, written from TrollingPlus's calls.
package org.bukkit;

public enum EntityEffect {
	WOLF_SHAKE
}
