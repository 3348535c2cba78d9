/*
 * Handles /turn by rotating a named online player to face the opposite way while keeping their
 * position. Console and player senders take matching branches: each checks the turn or wildcard
 * permission, requires exactly one argument, and replies with the plugin's prefix.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TurnCommand implements CommandExecutor {
	/**
	 * Read only for the reply prefix.
	 */
	private Main plugin;
	
	public TurnCommand(Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		// Console and other non-player senders; the player branch below repeats these steps.
		if(!(cs instanceof Player)) {
			if(cs.hasPermission("trollingplus.turn") || cs.hasPermission("trollingplus.*")) {
				if(args.length == 1) {
					if(Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline()) {
				    Location loc = Bukkit.getPlayer(args[0]).getLocation();
				    // Adding 180 reverses facing, e.g. yaw 90 becomes 270; pitch and coordinates
				    // stay.
				    loc.setYaw(loc.getYaw() + 180);
				    // Teleporting to the edited location applies the new facing.
				    Bukkit.getPlayer(args[0]).teleport(loc);
					cs.sendMessage(plugin.prefix + "You have turned §c" + args[0] + " §7by 180 degrees.");
					} else {
						cs.sendMessage(plugin.prefix + "Player not online!");
					}
					return true;
				} else {
					cs.sendMessage(plugin.prefix + "Please use §c/turn <player>");
					return true;
				}
	    } else {
		cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
	    }
		} else {
		Player p = (Player) cs;
		if(p.hasPermission("trollingplus.turn") || p.hasPermission("trollingplus.*")) {
			if(args.length == 1) {
				if(Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline()) {
				Location loc = Bukkit.getPlayer(args[0]).getLocation();
			    loc.setYaw(loc.getYaw() + 180); // Turning the player face into the
			    // opposite direction
			    Bukkit.getPlayer(args[0]).teleport(loc);
				p.sendMessage(plugin.prefix + "You have turned §c" + args[0] + " §7by 180 degree.");
				} else {
					p.sendMessage(plugin.prefix + "Player not online!");
				}
				return true;
			} else {
				p.sendMessage(plugin.prefix + "Please use §c/turn <player>");
				return true;
			}
		} else {
			p.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
		}
		}
		// Returning true, even after a permission refusal, keeps Bukkit from printing usage text.
		return true;
	}
}
