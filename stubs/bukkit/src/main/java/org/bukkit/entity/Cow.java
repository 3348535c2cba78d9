// Stand-in for Bukkit 1.8's Cow, written from TrollingPlus's calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Cow extends Creature {
	public Cow(Location location) {
		super(EntityType.COW, location);
	}
}
