// Stand-in for Bukkit 1.8's Player, written from TrollingPlus's calls: a player who joined at the
// stand-in server's console. An operator has every permission node, anyone else none. What a player
// is sent prints as "[NAME] text".
package org.bukkit.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Player extends HumanEntity implements CommandSender {
	private final boolean op;
	private boolean online = true;
	private boolean allowFlight;
	private boolean flying;
	private float exp;
	private final Set<String> hidden = new LinkedHashSet<String>();

	public Player(String name, boolean op, Location location) {
		super(name, location);
		this.op = op;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + getName() + "] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnline() {
		return online;
	}

	public void kickPlayer(String message) {
		online = false;
		Bukkit.getServer().print(getName() + " was kicked: " + message);
	}

	/** Text starting with "/" runs that command as this player; other text is said in chat. */
	public void chat(String message) {
		if (message.startsWith("/")) {
			Bukkit.getServer().dispatchCommand(this, message.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
		if (Bukkit.getPluginManager().callEvent(event)) {
			Bukkit.broadcastMessage(String.format(event.getFormat(), getName(), event.getMessage()));
		}
	}

	public void hidePlayer(Player player) {
		hidden.add(player.getName());
	}

	public void showPlayer(Player player) {
		hidden.remove(player.getName());
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player.getName());
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		flying &= flight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		flying = value;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("[" + getName() + "] hears " + sound + " at " + location);
	}

	@Override
	public String toString() {
		return super.toString() + ", exp " + exp + ", flying " + flying + ", may fly " + allowFlight + ", hides " + hidden
				+ (op ? ", operator" : "") + (online ? "" : ", offline");
	}
}
