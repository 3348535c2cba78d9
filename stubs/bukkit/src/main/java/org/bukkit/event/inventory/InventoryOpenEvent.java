// Stand-in for Bukkit 1.8's InventoryOpenEvent, written from TrollingPlus's calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends Event implements Cancellable {
	private final HumanEntity player;
	private final Inventory inventory;

	/**
	 * Takes player and inventory directly; Bukkit's takes an InventoryView.
	 */
	public InventoryOpenEvent(HumanEntity player, Inventory inventory) {
		this.player = player;
		this.inventory = inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public HumanEntity getPlayer() {
		return player;
	}
}
