/*
 * Toggles slowness on a named online player for a sender holding trollingplus.slow or
 * trollingplus.*. Player and non-Player senders run the same steps: check permission, require
 * exactly one argument, look the name up, then flip the target's membership in the plugin's shared
 * slow collection. The SLOW potion effect is added or removed to match, so the two stay in step.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SlowCommand implements CommandExecutor {
	
	/**
	 * Shared plugin instance whose slow collection and prefix are read and changed on every call.
	 */
	public Main plugin;
	
	public SlowCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,String[] args) {
		
		// Players and other senders such as the console take identical paths, and only the
		// recipient of the replies differs.
		if(cs instanceof Player) {
			
			Player p = (Player) cs;
			
			if(p.hasPermission("trollingplus.slow") || p.hasPermission("trollingplus.*")) {
				
				if(args.length == 1) {
					
					if(Bukkit.getPlayer(args[0]) != null) {
						
						Player target = Bukkit.getPlayer(args[0]);
						
						// Membership, not the target's current effects, decides the direction, so
						// slowness from elsewhere is not seen here.
						if(plugin.slow.contains(target)) {
							
							plugin.slow.remove(target);
							target.removePotionEffect(PotionEffectType.SLOW);
							
							p.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7has been removed from §cslowness");
							
							return true;
							
						} else {
							
							// Duration is in ticks: 10000000 / 20 = 500000 seconds, nearly six
							// days; amplifier 4 is level V.
							PotionEffect slowness = new PotionEffect(PotionEffectType.SLOW, 10000000, 4, true);
							target.addPotionEffect(slowness);
							plugin.slow.add(target);
							
							p.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7has been effected with §cslowness");
							
						}
						
					} else {
						
						p.sendMessage(plugin.prefix + "This player isn't online.");
						
					}
					
				} else {
					
					p.sendMessage(plugin.prefix + "Please use §c/slow <player>");
					
					return true;
					
				}
				
			} else {
				
				p.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
				
			}
			
		} else {
			
			if(cs.hasPermission("trollingplus.slow") || cs.hasPermission("trollingplus.*")) {
				
				if(args.length == 1) {
					
					if(Bukkit.getPlayer(args[0]) != null) {
						
						Player target = Bukkit.getPlayer(args[0]);
						
						if(plugin.slow.contains(target)) {
							
							plugin.slow.remove(target);
							target.removePotionEffect(PotionEffectType.SLOW);
							
							cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7has been removed from §cslowness");
							
							return true;
							
						} else {
							
							PotionEffect slowness = new PotionEffect(PotionEffectType.SLOW, 10000000, 4, true);
							target.addPotionEffect(slowness);
							plugin.slow.add(target);
							
							cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7has been effected with §cslowness");
							
						}
						
					} else {
						
						cs.sendMessage(plugin.prefix + "This player isn't online.");
						
					}
					
				} else {
					
					cs.sendMessage(plugin.prefix + "Please use §c/slow <player>");
					
					return true;
					
				}
				
			} else {
				
				cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
				
			}
			
		}
		
		// Every path returns true, so Bukkit never prints the command's usage text.
		return true;
		
	}

}
