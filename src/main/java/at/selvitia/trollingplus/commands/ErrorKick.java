/*
 * Handles the errorkick command by disconnecting the named online player with a kick reason that
 * reads like a Java connection-reset exception, then confirming to the sender. Console senders are
 * checked for permission before the argument count, players through a negated permission check;
 * both then look the target up by name, and every path returns true.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ErrorKick implements CommandExecutor {
	/**
	 * Plugin reference used only for its message prefix.
	 */
	private Main plugin;
	public ErrorKick(Main plugin) {
		this.plugin = plugin;
	}
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)) {
			if(cs.hasPermission("trollingplus.errorkick") || cs.hasPermission("trollingplus.*")) {
				if(args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/errorkick <player>");
					return true;
				}
				else if(Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					// The kicked player sees this reason as the disconnect text, so it looks like
					// a network failure rather than a kick.
					target.kickPlayer("java.net.SocketException: Connection reset");
					// The confirmation echoes the name as typed in args[0], not the matched
					// player's name.
					cs.sendMessage(plugin.prefix + "The player §c" + args[0] + " §7has been kicked by an fake error");
				}
				else {
					cs.sendMessage(plugin.prefix + "This player isn't online.");
					return true;
				}
			}
			else {
				cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
				return true;
			}
		}
		else {
			Player p = (Player) cs;
			// Access is denied only when both the specific node and the wildcard node are missing.
			if(!p.hasPermission("trollingplus.errorkick") && !p.hasPermission("trollingplus.*")) {
				cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
				return true;
			}
			else {
				if(args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/errorkick <player>");
					return true;
				}
				else if(Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					target.kickPlayer("java.net.SocketException: Connection reset");
					cs.sendMessage(plugin.prefix + "The player §c" + args[0] + " §7has been kicked by an fake error");
				}
				else {
					cs.sendMessage(plugin.prefix + "This player isn't online.");
					return true;
				}
			}
		}
		return true;
	}
}
