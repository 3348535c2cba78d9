/*
 * Lets a controlling player (a key in plugin.controlling) mirror a target's inventory, while
 * players in plugin.being_con have pickups, drops, interactions and inventory clicks cancelled and
 * their inventory forced open. The controller's inventory is filled from the target when they open
 * an inventory. After that, the controller's clicks copy contents and armor back to the target,
 * and the controller's drops remove the same stack from the target. The two maps are read here and
 * filled elsewhere in the plugin.
 */
package at.selvitia.trollingplus.listeners;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class ControllingListener implements Listener {
	public Main plugin;

	public ControllingListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		e.getPlayer();
		e.getTo();
	}

	/**
	 * A controller who opens an inventory is shown a copy of the target's items and armor in their
	 * own inventory view. Opening that own view fires this event again, and is let through.
	 */
	@EventHandler
	public void onInv(InventoryOpenEvent e) {
		Player p = (Player) e.getPlayer();
		if (plugin.controlling.get(p) != null && !e.getInventory().equals(p.getInventory())) {
			Player target = plugin.controlling.get(p);
			p.closeInventory();
			target.openInventory(target.getInventory());
			// Overwrites the controller's own items and armor with the target's before their view
			// is reopened.
			p.getInventory().setContents(target.getInventory().getContents());
			p.getInventory().setArmorContents(target.getInventory().getArmorContents());
			p.openInventory(p.getInventory());
		}

	}

	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		if (this.plugin.being_con.get(e.getPlayer()) != null) {
			// Reopening on close keeps a controlled player's inventory on screen; the open event
			// this fires passes through onInv unchanged unless that player is also a controller.
			e.getPlayer().openInventory(e.getPlayer().getInventory());
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		if (this.plugin.being_con.get(p) != null)
			e.setCancelled(true);
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if (plugin.controlling.get(p) != null) {
			Player target = plugin.controlling.get(p);
			// The dropped stack is matched against the target's items, and up to that amount is
			// taken from the target.
			target.getInventory().removeItem(e.getItemDrop().getItemStack());
		}
		if (this.plugin.being_con.get(p) != null)
			e.setCancelled(true);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (this.plugin.being_con.get(p) != null)
			e.setCancelled(true);
	}

	@EventHandler
	public void onInv(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (this.plugin.being_con.get(p) != null)
			e.setCancelled(true);
		if (plugin.controlling.get(p) != null) {
			Player target = plugin.controlling.get(p);
			// InventoryClickEvent fires before the click is applied, so the target receives the
			// controller's contents as they stand before this click.
			target.getInventory().setContents(p.getInventory().getContents());
			target.getInventory().setArmorContents(p.getInventory().getArmorContents());

		}
	}

}
