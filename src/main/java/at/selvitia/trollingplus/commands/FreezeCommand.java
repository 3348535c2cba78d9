/*
 * Toggles whether a named online player is in the plugin's freeze collection. The collection lives
 * on the shared Main object, so its state outlasts a single command call. Running the command
 * twice on the same player adds and then removes them, and the sender is told which way it went.
 * The player and non-player branches do the same work and differ only in which reference they
 * reply through.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreezeCommand implements CommandExecutor{
	private static final String PREFIX = "§8§l[§6§l§oTrollingPlus§8§l] §7";

	public Main plugin;
	public FreezeCommand(Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		if(cs instanceof Player){
			Player p = (Player) cs;
			if(p.hasPermission("trollingplus.freeze") || p.hasPermission("trollingplus.*")){
				if(args.length == 1){
					if (Bukkit.getPlayer(args[0]) != null){
						Player target = Bukkit.getPlayer(args[0]);
						// Checking membership first keeps the same player from being added twice
						// and makes the command a toggle rather than a plain add.
						if(this.plugin.freeze.contains(target)){
							this.plugin.freeze.remove(target);
							p.sendMessage(PREFIX + "The player " + "§c" + target.getName() + " §7is no longer freezed.");
						} else {
							this.plugin.freeze.add(target);
							p.sendMessage(PREFIX + "The player " + "§c" + target.getName() + " §7is now freezed.");
						}
						
					}else {
						p.sendMessage(PREFIX + "This player isn't online.");
						return true;
					}
				} else {
					p.sendMessage(PREFIX + "Please use " + "§c/freeze <player>");
					return true;
				}
			}else {
				p.sendMessage(PREFIX + "§cYou don't have permission to use this command.");
				return true;
			}
		}else {
			if(cs.hasPermission("trollingplus.freeze") || cs.hasPermission("trollingplus.*")){
				if(args.length == 1){
					if (Bukkit.getPlayer(args[0]) != null){
						Player target = Bukkit.getPlayer(args[0]);
						// The lookup matches the Player object returned by Bukkit.getPlayer, so
						// the toggle acts on the online player currently matched by that name.
						if(this.plugin.freeze.contains(target)){
							this.plugin.freeze.remove(target);
							cs.sendMessage(PREFIX + "The player " + "§c" + target.getName() + " §7is no longer freezed.");
						} else {
							this.plugin.freeze.add(target);
							cs.sendMessage(PREFIX + "The player " + "§c" + target.getName() + " §7is now freezed.");
						}
						
					}else {
						cs.sendMessage(PREFIX + "This player isn't online.");
						return true;
					}
				} else {
					cs.sendMessage(PREFIX + "Please use " + "§c/freeze <player>");
					return true;
				}
			}else {
				cs.sendMessage(PREFIX + "§cYou don't have permission to use this command.");
				return true;
			}
		}
		// Only a successful toggle falls through to here; every other branch has already returned.
		return true;
	}

}
