// Stand-in for Bukkit 1.8's AsyncPlayerChatEvent, written from TrollingPlus's calls: a chat line
// that the stand-in server fires on the thread that says it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private String message;

	public AsyncPlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/** The line's format: the player's name is %1$s, the message %2$s. */
	public String getFormat() {
		return "<%1$s> %2$s";
	}
}
