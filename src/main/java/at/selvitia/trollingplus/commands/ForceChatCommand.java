/*
 * Makes an online player send a chat line written by the sender, as if that player had typed it.
 * The first argument names the target, and the remaining arguments are joined into one message
 * passed to Player.chat. If the target isn't found, or there are fewer than two arguments, the
 * sender gets a reply instead.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ForceChatCommand implements CommandExecutor{

	private static final String PREFIX = "§8§l[§6§l§oTrollingPlus§8§l] §7";

	private Main plugin;
	public ForceChatCommand(Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		if (cs instanceof Player){
			Player p = (Player) cs;
			if(p.hasPermission("trollingplus.forcechat") || p.hasPermission("trollingplus.*")){
				if(args.length >= 2){
					if(Bukkit.getPlayer(args[0]) != null){
						Player target = Bukkit.getPlayer(args[0]);
						String s = "";
						int i = 1;
						
						// Rebuilds the message from args[1] onward with a space before each word.
						// For args ["Steve","hi","there"] the result is " hi there", including the
						// leading space.
						while(i!=args.length){
							s = s + " " + args[i];
							i++;
						}
						target.chat(s);
					} else {
						cs.sendMessage(PREFIX + "This player isn't online.");
						return true;
					}
					
					// This is reached only after target.chat has run, because the branch for a
					// missing target returns early.
					cs.sendMessage(PREFIX + "You have sent a chat message as " + "§c" + args[0]);
					return true;
				} else {
					cs.sendMessage(PREFIX + "Please use " + "§c/forcechat <player> <message>");
					return true;
				}
			} else {
				return true;
			}
		} else {
			
			// Console and command blocks take this branch, where the permission nodes are checked
			// on the sender itself.
			if(cs.hasPermission("trollingplus.forcechat") || cs.hasPermission("trollingplus.*")){
				if(args.length >= 2){
					if(Bukkit.getPlayer(args[0]) != null){
						Player target = Bukkit.getPlayer(args[0]);
						String s = "";
						int i = 1;
						
						while(i!=args.length){
							s = s + " " + args[i];
							i++;
						}
						target.chat(s);
					} else {
						cs.sendMessage(PREFIX + "This player isn't online.");
						return true;
					}
					cs.sendMessage(PREFIX + "You have sent a chat message as " + "§c" + args[0]);
					return true;
				} else {
					cs.sendMessage(PREFIX + "Please use " + "§c/forcechat <player> <message>");
					return true;
				}
			} else {
				cs.sendMessage(PREFIX + "§cYou don't have permission to use this command.");
				return true;
			}
		}
	}

}
