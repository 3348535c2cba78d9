/*
 * Toggles a named online player in the plugin's shared lagg collection. The first call adds them
 * and the next call removes them.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LagCommand implements CommandExecutor {
	public Main plugin;

	public LagCommand(Main main) {
		this.plugin = main;
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		// Unlike most of the other commands, one branch serves both console and players, since
		// only CommandSender methods are needed.
		if (!cs.hasPermission("trollingplus.lagg") && !cs.hasPermission("trollingplus.*")) {
			cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
			return true;
		}
		if (args.length != 1) {
			cs.sendMessage(plugin.prefix + "Please use §c/lagg <player>");
			return true;
		}

		if (Bukkit.getPlayer(args[0]) != null) {
			Player target = Bukkit.getPlayer(args[0]);

			// The contains check decides which way the toggle goes and returns early on removal,
			// so this command never adds the same player twice.
			if (plugin.lagg.contains(target)) {
				plugin.lagg.remove(target);
				cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7no longer thinks that the server is lagging..");
				return true;
			}
			plugin.lagg.add(target);
			cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7now thinks that the server is lagging.");

		} else {
			cs.sendMessage(plugin.prefix + "This player isn't online.");
		}

		return true;
	}
}
