/*
 * Players in the plugin's confuse collection have each chat message replaced with random letters
 * and digits before it is broadcast. The handler builds the text in the shared msg1 field, empties
 * it after every use, and is synchronized because chat events run off the main thread.
 */
package at.selvitia.trollingplus.listeners;

import at.selvitia.trollingplus.main.Main;

import java.util.Random;

import org.apache.commons.lang.RandomStringUtils;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ConfusedChatEvent implements Listener {
	private Main plugin;
	String msg;
	Player p;

	public ConfusedChatEvent(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Accumulator that randomize appends to; it must be empty before each message is built.
	 */
	String msg1 = "";

	@EventHandler
	public synchronized void onConfusedChat(AsyncPlayerChatEvent e) {
		this.p = e.getPlayer();
		this.msg = e.getMessage();

		if (plugin.confuse.contains(this.p)) {
			randomize();
			// randomize yields an empty string when count is 0 or every chunk length is 0, so it
			// repeats; each chunk is 0–4 characters, up to 24 in all.
			while (msg1.equals("")) {
				randomize();
			}
			e.setMessage(msg1);
			msg1 = "";
			return;
		}
	}

	public void randomize() {
		Random rnd = new Random();
		int count = rnd.nextInt(7);
		String chars = "";
		for (int i = 0; i < count; i++) {
			int length = rnd.nextInt(5);

			chars = RandomStringUtils.randomAlphanumeric(length);
			msg1 = msg1 + chars;
		}
	}
}
