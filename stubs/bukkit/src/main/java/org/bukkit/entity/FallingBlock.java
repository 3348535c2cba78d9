// Stand-in for Bukkit 1.8's FallingBlock, written from TrollingPlus's calls: a block in flight,
// which lands when the stand-in server's console says "land".
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class FallingBlock extends Entity {
	private final Material material;
	private boolean dropItem = true;

	public FallingBlock(Location location, Material material) {
		super(EntityType.FALLING_BLOCK, location);
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}

	public void setDropItem(boolean drop) {
		dropItem = drop;
	}

	@Override
	public String toString() {
		return super.toString() + ", " + material + (dropItem ? "" : ", drops no item");
	}
}
