/*
 * Toggles a named online player in and out of the plugin's gamemodetroll collection, which is kept
 * on the shared Main object. The reply to the sender says the target's game mode will now keep
 * changing whenever they interact with something. Switching the troll off also puts the target
 * into survival mode. Player and console branches follow the same steps with slightly different
 * reply wording.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GamemodeTrollCommand implements CommandExecutor{
	private static final String PREFIX = "§8§l[§6§l§oTrollingPlus§8§l] §7";

	public Main plugin;
	public GamemodeTrollCommand(Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		if(cs instanceof Player){
			Player p = (Player) cs;
			if(p.hasPermission("trollingplus.gmtroll") || p.hasPermission("trollingplus.*")){
				if(args.length == 1){
					if (Bukkit.getPlayer(args[0]) != null){
						Player target = Bukkit.getPlayer(args[0]);
						// A second run on the same player takes this branch, so the command works
						// as an on/off switch and never adds a player twice.
						if(this.plugin.gamemodetroll.contains(target)){
							this.plugin.gamemodetroll.remove(target);
							// Survival is set on every removal, so a target who was in creative or
							// adventure mode before the troll ends up in survival.
							target.setGameMode(GameMode.SURVIVAL);
							p.sendMessage(PREFIX + "The players " + "§c" + target.getName() + " §7gamemode will no longer change!");
						} else {
							this.plugin.gamemodetroll.add(target);
							p.sendMessage(PREFIX + "The players " + "§c" + target.getName() + " §7gamemode will change everytime he wants to interact with something.");
						}
						
					}else {
						cs.sendMessage(PREFIX + "This player isn't online.");
						return true;
					}
				} else {
					cs.sendMessage(PREFIX + "Please use " + "§c/gmtroll <player>");
					return true;
				}
			}else {
				cs.sendMessage(PREFIX + "§cYou don't have permission to use this command.");
				return true;
			}
		}else {
			// Console and command blocks reach this branch, where the permission nodes are checked
			// on the sender itself.
			if(cs.hasPermission("trollingplus.gmtroll") || cs.hasPermission("trollingplus.*")){
				if(args.length == 1){
					if (Bukkit.getPlayer(args[0]) != null){
						Player target = Bukkit.getPlayer(args[0]);
						if(this.plugin.gamemodetroll.contains(target)){
							this.plugin.gamemodetroll.remove(target);
							target.setGameMode(GameMode.SURVIVAL);
							cs.sendMessage(PREFIX + "The player " + "§c" + target.getName() + " §7will no longer change!");
						} else {
							this.plugin.gamemodetroll.add(target);
							cs.sendMessage(PREFIX + "The players " + "§c" + target.getName() + " §7gamemode will change everytime he wants to interact with something.");
						}
						
					}else {
						cs.sendMessage(PREFIX + "This player isn't online.");
						return true;
					}
				} else {
					cs.sendMessage(PREFIX + "Please use " + "§c/gmtroll <player>");
					return true;
				}
			}else {
				cs.sendMessage(PREFIX + "§cYou don't have permission to use this command.");
				return true;
			}
		}
		// Only a completed toggle falls through to here; every failure branch returns earlier.
		return true;
	}

}
