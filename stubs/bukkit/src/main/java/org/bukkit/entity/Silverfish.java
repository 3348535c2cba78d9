// Stand-in for Bukkit 1.8's Silverfish, written from TrollingPlus's calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Silverfish extends Creature {
	public Silverfish(Location location) {
		super(EntityType.SILVERFISH, location);
	}
}
