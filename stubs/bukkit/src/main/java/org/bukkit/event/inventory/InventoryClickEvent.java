// Stand-in for Bukkit 1.8's InventoryClickEvent, written from TrollingPlus's calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event implements Cancellable {
	private final HumanEntity whoClicked;

	public InventoryClickEvent(HumanEntity whoClicked) {
		this.whoClicked = whoClicked;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}
}
