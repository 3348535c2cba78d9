// Stand-in for Bukkit 1.8's Creeper, written from TrollingPlus's calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends Creature {
	public Creeper(Location location) {
		super(EntityType.CREEPER, location);
	}
}
