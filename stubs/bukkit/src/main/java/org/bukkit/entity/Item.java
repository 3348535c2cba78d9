// Stand-in for Bukkit 1.8's Item, written from TrollingPlus's calls: an item stack lying in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		super(EntityType.DROPPED_ITEM, location);
		this.stack = stack.clone();
	}

	public ItemStack getItemStack() {
		return stack.clone();
	}

	@Override
	public String toString() {
		return super.toString() + ", " + stack;
	}
}
