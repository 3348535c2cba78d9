/*
 * Broadcasts a configured fake "leave" line to the whole server, naming whichever player the
 * sender gives, while that player stays connected. The template comes from the plugin's
 * fakeleavemsg field. The {PLAYER} placeholder is replaced by the argument, '&' color codes are
 * translated, and the result goes out through Bukkit's broadcast before the sender gets a
 * confirmation. Players and other senders such as the console follow the same path.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FakeLeaveCommand implements CommandExecutor{

	private static final String PREFIX = "§8§l[§6§l§oTrollingPlus§8§l] §7";

	private Main plugin;
	public FakeLeaveCommand(Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		if (cs instanceof Player){
			Player p = (Player) cs;
			if(p.hasPermission("trollingplus.fakeleave") || p.hasPermission("trollingplus.*")){
				if(args.length == 1){
					// An empty template counts as unconfigured, so nothing is broadcast and the
					// sender is told to edit the config. The name is never checked against online
					// players, so any text is accepted.
					if(!this.plugin.fakeleavemsg.equals("")){
						String tempmsg = this.plugin.fakeleavemsg.replace("{PLAYER}", args[0]);
						// For example, the template "&e{PLAYER} left" with argument Steve becomes
						// "&eSteve left". The "&e" is then turned into the section-sign color code
						// that clients render.
						String realmsg = ChatColor.translateAlternateColorCodes('&', tempmsg);
						Bukkit.broadcastMessage(realmsg);
						cs.sendMessage(PREFIX + "The player " + "§c" + args[0]  + " §7is now fake leaveing.");
						return true;
					} else {
						p.sendMessage(PREFIX + "Please edit the fake leave message in the " + "§c" + "config");
						return true;
					}
				} else {
					cs.sendMessage(PREFIX + "Please use " + "§c/fakeleave <player>");
					return true;
				}
			} else {
				return true;
			}
		} else {
			
			if(cs.hasPermission("trollingplus.fakeleave") || cs.hasPermission("trollingplus.*")){
				if(args.length == 1){
					if(!this.plugin.fakeleavemsg.equals("")){
						String tempmsg = this.plugin.fakeleavemsg.replace("{PLAYER}", args[0]);
						String realmsg = ChatColor.translateAlternateColorCodes('&', tempmsg);
						Bukkit.broadcastMessage(realmsg);
						cs.sendMessage(PREFIX + "The player " + "§c" + args[0]  + " §7is now fake leaveing.");
						return true;
					} else {
						cs.sendMessage(PREFIX + "Please edit the fake leave message in the " + "§c" + "config");
						return true;
					}
				} else {
					cs.sendMessage(PREFIX + "Please use " + "§c/fakeleave <player>");
					return true;
				}
			} else {
				cs.sendMessage(PREFIX + "§cYou don't have permission to use this command.");
				return true;
			}
		}
	}

}
