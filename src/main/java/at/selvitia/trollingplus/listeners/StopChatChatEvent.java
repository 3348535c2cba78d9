/*
 * Hides chat from players in the stopchat set: the event is cancelled so nobody else receives it,
 * but the sender still sees a formatted copy of their own message.
 */
package at.selvitia.trollingplus.listeners;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StopChatChatEvent implements Listener {

	private Main plugin;

	public StopChatChatEvent(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();

		if (plugin.stopchat.contains(p)) {
			String msg1 = e.getFormat();
			msg1 = msg1.replace("%1$s", p.getName());
			// The message placeholder is emptied and the raw message is appended instead, so the
			// format "<%1$s> %2$s" with message "hi" shows "<name> hi" to the sender.
			msg1 = msg1.replace("%2$s", "");
			p.sendMessage(msg1 + e.getMessage());
			e.setCancelled(true);
			return;
		}
	}

}
