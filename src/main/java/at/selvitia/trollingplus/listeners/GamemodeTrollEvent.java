package at.selvitia.trollingplus.listeners;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class GamemodeTrollEvent implements Listener {
	private Main plugin;

	public GamemodeTrollEvent(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		final Player p = e.getPlayer();

		// Each interaction of a listed player is cancelled and puts them in adventure mode. 5
		// ticks later, a quarter second, they are set to survival, whatever their mode was before.
		if (plugin.gamemodetroll.contains(p)) {
			e.setCancelled(true);
			p.setGameMode(GameMode.ADVENTURE);
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

				@Override
				public void run() {
					p.setGameMode(GameMode.SURVIVAL);
				}
			}, 5L);
		}
	}
}
