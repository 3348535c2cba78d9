// Stand-in for Bukkit 1.8's Block, written from TrollingPlus's calls: a block of the stand-in world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final Location location;
	private final Material type;

	public Block(Location location, Material type) {
		this.location = location.clone();
		this.type = type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Material getType() {
		return type;
	}

	@Override
	public String toString() {
		return "block " + type + " at " + location;
	}
}
