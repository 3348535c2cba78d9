/*
 * Milk would clear the potion effects given to players in the blind, nausea and slow collections,
 * so each listed effect is reapplied on a task 2 ticks after the milk is drunk. Each collection is
 * checked on its own, so a player in several gets each matching effect back. The event itself is
 * always left uncancelled.
 */
package at.selvitia.trollingplus.listeners;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DrinkEvent implements Listener {

	public Main plugin;

	public DrinkEvent(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onDrink(PlayerItemConsumeEvent e) {
		ItemStack i = e.getItem();
		final Player p = e.getPlayer();
		if (i.getType() == Material.MILK_BUCKET) {

			if (plugin.blind.contains(p)) {
				// The 2-tick delay lets the milk's effect removal finish first; an effect added
				// now would be cleared with the rest.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

					@Override
					public void run() {
						// 10000000 ticks at 20 per second is 500000 seconds, about 139 hours; the
						// last argument marks the effect as ambient.
						PotionEffect blindness = new PotionEffect(PotionEffectType.BLINDNESS, 10000000, 10000000, true);
						p.addPotionEffect(blindness);
						e.setCancelled(false);
					}
				}, 2L);
			}
			if (plugin.nausea.contains(p)) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

					@Override
					public void run() {
						PotionEffect nausea = new PotionEffect(PotionEffectType.CONFUSION, 10000000, 10000000, true);
						p.addPotionEffect(nausea);
						e.setCancelled(false);
					}
				}, 2L);
			}
			if (plugin.slow.contains(p)) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

					@Override
					public void run() {
						// Amplifier 4 is the fifth level of slowness.
						PotionEffect slow = new PotionEffect(PotionEffectType.SLOW, 10000000, 4, true);
						p.addPotionEffect(slow);
						e.setCancelled(false);
					}
				}, 2L);
			}
		}
		// Clears a cancellation set by an earlier handler, so the milk is still consumed.
		e.setCancelled(false);
	}
}
