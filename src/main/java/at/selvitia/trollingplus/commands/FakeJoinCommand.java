/*
 * Handles the fakejoin command by broadcasting the plugin's fake join message with the placeholder
 * {PLAYER} replaced by the given name, then confirming to the sender. Unlike the kick command, the
 * name is never looked up, so any text can be passed, including names of offline players. An empty
 * message in plugin.fakejoinmsg stops the command with a request to edit the config.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FakeJoinCommand implements CommandExecutor {
	private Main plugin;
	public FakeJoinCommand(Main plugin) {
		this.plugin = plugin;
	}
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)) {
			if(cs.hasPermission("trollingplus.fakejoin") || cs.hasPermission("trollingplus.*")) {
				if(args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/fakejoin <player>");
					return true;
				}
				else if(plugin.fakejoinmsg.equals("")) {
					cs.sendMessage(plugin.prefix + "Please edit the fake join message in the §cconfig");
					return true;
				}
				else {
					String fake = plugin.fakejoinmsg.replace("{PLAYER}", args[0]);
					// Turns & colour codes into section-sign codes after the name is inserted, so
					// & codes typed in the name argument are converted too.
					fake = ChatColor.translateAlternateColorCodes('&', fake);
					Bukkit.broadcastMessage(fake);
					cs.sendMessage(plugin.prefix + "The player §c" + args[0] + " §7is now fake joining.");
				}
			}
			else {
				cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
				return true;
			}
		}
	
		else {
			Player p = (Player) cs;
			if(!p.hasPermission("trollingplus.fakejoin") && !p.hasPermission("trollingplus.*")) {
				// Players without permission get no reply here, unlike console senders.
				return true;
			}
			else {
				if(args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/fakejoin <player>");
					return true;
				}
				else if (plugin.fakejoinmsg.equals("")) {
					p.sendMessage(plugin.prefix + "Please edit the fake join message in the §cconfig");
					return true;
				}
				else {
					String fake = plugin.fakejoinmsg.replace("{PLAYER}", args[0]);
					fake = ChatColor.translateAlternateColorCodes('&', fake);
					Bukkit.broadcastMessage(fake);
					p.sendMessage(plugin.prefix + "The player §c" + args[0] + " §7is now fake joining.");
				}
			}
		}
		return true;
	}
}
