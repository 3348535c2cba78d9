// Stand-in for Bukkit 1.8's static entry point, written from TrollingPlus's calls: it hands each
// call on to the stand-in Server that is running.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static Logger getLogger() {
		return server.logger;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}

	/** Sends the message to every online player and to the console. */
	public static int broadcastMessage(String message) {
		Collection<Player> players = getOnlinePlayers();
		for (Player p : players) {
			p.sendMessage(message);
		}
		server.console.sendMessage(message);
		return players.size();
	}
}
