/*
 * Toggles a named online player's membership in the plugin's shared stopchat collection for a
 * sender holding trollingplus.stopchat or trollingplus.*, replying with the new state. Player and
 * non-Player senders run the same steps and differ only in who receives the reply.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StopChatCommand implements CommandExecutor {
	
	public Main plugin;
	
	public StopChatCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if(cs instanceof Player) {
			
			Player p = (Player) cs;
			
			// A sender lacking both permissions gets no reply at all.
			if(p.hasPermission("trollingplus.stopchat") || p.hasPermission("trollingplus.*")) {
				
				if(args.length == 1) {
					
					// An offline or unknown name falls through silently, with no message sent.
					if(Bukkit.getPlayer(args[0]) != null) {
						
						Player target = Bukkit.getPlayer(args[0]);
						
						// Only membership changes here, and no effect is applied to the player
						// directly.
						if(plugin.stopchat.contains(target)) {
							
							p.sendMessage(plugin.prefix + "§c" + target.getName() + " §7is no longer effected with §c\"stopchat\"");
							plugin.stopchat.remove(target);
							return true;
							
						} else {
							
							plugin.stopchat.add(target);
							p.sendMessage(plugin.prefix + "§c" + target.getName() + " §7is now effected with §c\"stopchat\"");
							
						}
						
					}
					
				} else {
					
					p.sendMessage(plugin.prefix + "Please use §c/stopchat <player>");
					return true;
					
				}
				
			}
			
		} else {
			
			if(cs.hasPermission("trollingplus.stopchat") || cs.hasPermission("trollingplus.*")) {
				
				if(args.length == 1) {
					
					if(Bukkit.getPlayer(args[0]) != null) {
						
						Player target = Bukkit.getPlayer(args[0]);
						
						if(plugin.stopchat.contains(target)) {
							
							cs.sendMessage(plugin.prefix + "§c" + target.getName() + " §7is no longer effected with §c\"stopchat\"");
							plugin.stopchat.remove(target);
							return true;
							
						} else {
							
							plugin.stopchat.add(target);
							cs.sendMessage(plugin.prefix + "§c" + target.getName() + " §7is now effected with §c\"stopchat\"");
							
						}
						
					}
					
				} else {
					
					cs.sendMessage(plugin.prefix + "Please use §c/stopchat <player>");
					return true;
					
				}
				
			}
			
		}
		
		// Reached after adding, after a failed lookup and after a failed permission check, and
		// returning true keeps Bukkit from printing usage text.
		return true;
		
	}

}
