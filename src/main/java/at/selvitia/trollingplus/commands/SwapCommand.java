/*
 * Handles /swap <player1> <player2>: for a sender holding trollingplus.swap or trollingplus.*, it
 * exchanges the positions of two online players by teleporting each to where the other stood.
 * Unlike the explode and lightning commands, this one tells a sender without permission that
 * access was denied.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SwapCommand implements CommandExecutor
{
	
	private Main plugin;
	
	public SwapCommand(Main plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
	{
		if (!(cs instanceof Player)) {
			if (cs.hasPermission("trollingplus.swap") || cs.hasPermission("trollingplus.*")) {
				if (args.length != 2) {
					cs.sendMessage(plugin.prefix + "Please use §c/swap <player1> <player2>");
					return true;
				}
				// Each name must give a non-null lookup that is also online; a missing first or
				// second player gives the same message, so the sender isn't told which name
				// failed.
				if (Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline()) {
					Player p1 = Bukkit.getPlayer(args[0]);
					if (Bukkit.getPlayer(args[1]) != null && Bukkit.getPlayer(args[1]).isOnline()) {
						Player p2 = Bukkit.getPlayer(args[1]);
						// Both locations are read before either teleport, so the second teleport
						// still uses the first player's original spot; naming the same player
						// twice teleports them onto their own position.
						Location l1 = p1.getLocation();
						Location l2 = p2.getLocation();
						p1.teleport(l2);
						p2.teleport(l1);
						cs.sendMessage(plugin.prefix + "You have swapped the locations of §c" + p1.getName() + " §7and §c" + p2.getName());
					} else {
						cs.sendMessage(plugin.prefix + "This player isn't online.");
					}
				} else {
					cs.sendMessage(plugin.prefix + "This player isn't online.");
				}
			} else {
				cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
			}
		} else {
			// No cast to Player is needed here, so this branch repeats the console steps line for
			// line.
			if (cs.hasPermission("trollingplus.swap") || cs.hasPermission("trollingplus.*")) {
				if (args.length != 2) {
					cs.sendMessage(plugin.prefix + "Please use §c/swap <player1> <player2>");
					return true;
				}
				if (Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline()) {
					Player p1 = Bukkit.getPlayer(args[0]);
					if (Bukkit.getPlayer(args[1]) != null && Bukkit.getPlayer(args[1]).isOnline()) {
						Player p2 = Bukkit.getPlayer(args[1]);
						Location l1 = p1.getLocation();
						Location l2 = p2.getLocation();
						p1.teleport(l2);
						p2.teleport(l1);
						cs.sendMessage(plugin.prefix + "You have swapped the locations of §c" + p1.getName() + " §7and §c" + p2.getName());
					} else {
						cs.sendMessage(plugin.prefix + "This player isn't online.");
					}
				} else {
					cs.sendMessage(plugin.prefix + "This player isn't online.");
				}
			} else {
				cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
			}
		}
		return true;
	}
}
