/*
 * Teleports a named online player 265 blocks straight down from their current location. The sender
 * may be the console or a player, and either needs trollingplus.void or trollingplus.*. Both paths
 * run the same steps and differ only in who gets the replies and in what happens when the
 * permission is missing.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VoidCommand implements CommandExecutor{
	
private Main plugin;
	
	public VoidCommand(Main plugin){
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		if(!(cs instanceof Player)){
/*Console Version*/	if(cs.hasPermission("trollingplus.void") || cs.hasPermission("trollingplus.*")){
							if(args.length != 1){
								cs.sendMessage(plugin.prefix+"Please use §c/void <player>");
								return true;
							}
							// The null test comes first so that isOnline is never called on a
							// missing player.
							if(Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline()){
							Player p = Bukkit.getPlayer(args[0]);
							Location loc = p.getLocation();
							// Only Y changes, so X, Z, yaw and pitch stay the same; for example, a
							// player at Y 64 lands at Y -201.
							loc.setY(loc.getY() - 265.0);
							p.teleport(loc);
							// The confirmation echoes the name as typed rather than the matched
							// player's name.
							cs.sendMessage(plugin.prefix+"The player §c"+args[0]+ " §7has been teleported into the void!");
							}else{
							cs.sendMessage(plugin.prefix+"This player isn't online.");
							}
					}else{
							cs.sendMessage(plugin.prefix+"§cYou don't have permission to use this command.");
					}
			return true;
		}
		Player p = (Player) cs;
		if(p.hasPermission("trollingplus.void") || p.hasPermission("trollingplus.*")){
			if(args.length != 1){
				p.sendMessage(plugin.prefix+"Please use §c/void <player>");
				return true;
			}
			if(Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline()){
			Player pl = Bukkit.getPlayer(args[0]);
			Location loc = pl.getLocation();
			loc.setY(loc.getY() - 265.0);
			pl.teleport(loc);
			p.sendMessage(plugin.prefix+"The player §c"+args[0]+ " §7has been teleported into the void!");
			}else{
			p.sendMessage(plugin.prefix+"This player isn't online.");
			}
	}else{
			return true;
	}
	return true;
	}
}
