// Stand-in for Bukkit 1.8's EntityType, written from TrollingPlus's calls.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, COW, SILVERFISH, CREEPER, LIGHTNING, FALLING_BLOCK, DROPPED_ITEM
}
