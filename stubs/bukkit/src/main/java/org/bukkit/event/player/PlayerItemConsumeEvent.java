// Stand-in for Bukkit 1.8's PlayerItemConsumeEvent, written from TrollingPlus's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit, this stub has no setItem, so a handler cannot replace the consumed item.
 */
public class PlayerItemConsumeEvent extends PlayerEvent implements Cancellable {
	private final ItemStack item;

	public PlayerItemConsumeEvent(Player player, ItemStack item) {
		super(player);
		this.item = item;
	}

	public ItemStack getItem() {
		return item.clone();
	}
}
