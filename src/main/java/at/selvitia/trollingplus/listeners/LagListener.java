/*
 * Players in plugin.lagg see rubber-banding and delayed item drops. Each move event schedules a
 * task after 0–6 seconds that records the player's location, which then schedules a second task
 * 0–2 seconds later that teleports them back there. Each dropped item entity is removed at once
 * and a new one with the same stack appears at its spot 0–4 seconds later. Every move schedules
 * its own pair of tasks, so several can be pending at once.
 */
package at.selvitia.trollingplus.listeners;

import at.selvitia.trollingplus.main.Main;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class LagListener implements Listener {
	private Main plugin;

	public LagListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void lag(PlayerMoveEvent e) {
		final Player p = e.getPlayer();
		Random rnd1 = new Random();
		Random rnd2 = new Random();
		// x is 0–2 and y is 0–6, both in seconds; with y = 3 and x = 2 the location is saved after
		// 60 ticks and the player is sent back to it after 100 ticks.
		final int x = rnd1.nextInt(3);
		final int y = rnd2.nextInt(7);
		if (plugin.lagg.contains(p)) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

				@Override
				public void run() {
					final Location loc1 = p.getLocation();
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

						// Holds the same player as the outer p, taken from the event.
						private Player p = e.getPlayer();

						@Override
						public void run() {
							p.teleport(loc1);
						}
					}, 20 * x);
				}
			}, 20 * y);
		}
	}

	@EventHandler
	public void drop(PlayerDropItemEvent e) {
		final Player p = e.getPlayer();
		Random rnd = new Random();
		final int x = rnd.nextInt(5);
		if (plugin.lagg.contains(p)) {
			e.getItemDrop().remove();
			// The stack and location are still read from the removed entity to rebuild the drop.
			final ItemStack ie = e.getItemDrop().getItemStack();
			final Location loc = e.getItemDrop().getLocation();
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

				@Override
				public void run() {
					// The world is looked up by the player's world name when the task runs.
					Bukkit.getWorld(p.getWorld().getName()).dropItem(loc, ie);

				}
			}, 20 * x);
		}
	}
}
