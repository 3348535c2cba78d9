// Stand-in for Bukkit 1.8's InventoryCloseEvent, written from TrollingPlus's calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryCloseEvent extends Event {
	private final HumanEntity player;

	public InventoryCloseEvent(HumanEntity player) {
		this.player = player;
	}

	public HumanEntity getPlayer() {
		return player;
	}
}
