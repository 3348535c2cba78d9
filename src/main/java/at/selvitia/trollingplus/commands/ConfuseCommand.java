/*
 * Toggles whether a named online player is in the plugin's shared confuse collection. That
 * collection is all the command changes: it applies no effect itself and only reports the new
 * state. Access needs trollingplus.confuse or trollingplus.*, and console and player senders
 * follow identical steps.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ConfuseCommand implements CommandExecutor {

	/**
	 * Supplies the message prefix and the shared confuse collection.
	 */
	public Main plugin;
	public ConfuseCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(!(cs instanceof Player)) {
			if(!cs.hasPermission("trollingplus.confuse") && !cs.hasPermission("trollingplus.*")) {
				cs.sendMessage(plugin.prefix+"§cYou don't have permission to use this command.");
			}else {
				// Exactly one argument, the target's name, is required; otherwise the usage hint
				// is sent and true is returned so Bukkit prints nothing more.
				if(args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/confuse <player>");
					return true;
				}
				// A null lookup means no online player matches the name, so nothing changes.
				if(Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					// Players who are already confused are removed and the method returns, so a
					// repeated command switches confusion off.
					if(plugin.confuse.contains(target)) {
							plugin.confuse.remove(target);
							cs.sendMessage(plugin.prefix + "The player §c"+target.getName()+" §7is no longer §cconfused§7.");
							return true;
					}

					plugin.confuse.add(target);

					cs.sendMessage(plugin.prefix + "The player §c"+target.getName()+" §7is now confused.");
				}else {
					cs.sendMessage(plugin.prefix+"This player isn't online.");
				}
			}
			return true;
		}

		Player p = (Player) cs;
		if(!p.hasPermission("trollingplus.confuse") && !p.hasPermission("trollingplus.*")) {
			p.sendMessage(plugin.prefix+"§cYou don't have permission to use this command.");
		}else {
			if(args.length != 1) {
				p.sendMessage(plugin.prefix + "Please use §c/confuse <player>");
				return true;
			}
			if(Bukkit.getPlayer(args[0]) != null) {
				Player target = Bukkit.getPlayer(args[0]);
				if(plugin.confuse.contains(target)) {
						plugin.confuse.remove(target);
						p.sendMessage(plugin.prefix + "The player §c"+target.getName()+" §7is no longer §cconfused§7.");
						return true;
				}

				plugin.confuse.add(target);

				p.sendMessage(plugin.prefix + "The player §c"+target.getName()+" §7is now confused.");
			}else {
				p.sendMessage(plugin.prefix+"This player isn't online.");
			}
		}
		return true;
	}

}
