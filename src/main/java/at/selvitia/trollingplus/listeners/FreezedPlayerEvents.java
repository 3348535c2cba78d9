package at.selvitia.trollingplus.listeners;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class FreezedPlayerEvents implements Listener {
	private Main plugin;

	public FreezedPlayerEvents(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * A player in plugin.freeze cannot move: the move is cancelled, so they stay where they are.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (plugin.freeze.contains(e.getPlayer()))
			e.setCancelled(true);
	}
}
