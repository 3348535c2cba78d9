/*
 * Toggles a lasting blindness effect on one named online player. The sender needs
 * trollingplus.blind or trollingplus.*. The plugin's shared blind collection records who is
 * blinded, and membership there decides whether a call adds or removes the effect. Console and
 * player senders run the same steps, differing only in which variable receives replies.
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

public class BlindCommand implements CommandExecutor {


	/**
	 * Supplies the message prefix and the shared blind collection.
	 */
	public Main plugin;


	public BlindCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		// Non-player senders, such as the console, are handled here and never reach the cast
		// below.
		if(!(cs instanceof Player)) {
			if(!cs.hasPermission("trollingplus.blind") && !cs.hasPermission("trollingplus.*")) {
				cs.sendMessage(plugin.prefix+"§cYou don't have permission to use this command.");
			}else {
				// Any count other than one argument gets the usage hint; returning true keeps
				// Bukkit from also printing the command's usage text.
				if(args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/blind <player>");
					return true;
				}
				if(Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					// A second /blind on the same player undoes the first: the player leaves the
					// collection, loses blindness, and the method returns before the effect is
					// applied again.
					if(plugin.blind.contains(target)) {
							plugin.blind.remove(target);
							target.removePotionEffect(PotionEffectType.BLINDNESS);
							cs.sendMessage(plugin.prefix + "The player §c"+target.getName()+" §7has been removed from §cblindness");
							return true;
					}
					// Duration and amplifier are both 10000000, and the last argument marks the
					// effect ambient.
					PotionEffect blindness = new PotionEffect(PotionEffectType.BLINDNESS, 10000000, 10000000, true);
					target.addPotionEffect(blindness);
					plugin.blind.add(target);

					cs.sendMessage(plugin.prefix + "The player §c"+target.getName()+" §7has been effected with §cblindness");
				}else {
					cs.sendMessage(plugin.prefix+"This player isn't online.");
				}
			}
			return true;
		}

		Player p = (Player) cs;
		if(!p.hasPermission("trollingplus.blind") && !p.hasPermission("trollingplus.*")) {
			p.sendMessage(plugin.prefix+"§cYou don't have permission to use this command.");
		}else {
			if(args.length != 1) {
				p.sendMessage(plugin.prefix + "Please use §c/blind <player>");
				return true;
			}
			if(Bukkit.getPlayer(args[0]) != null) {
				Player target = Bukkit.getPlayer(args[0]);
				if(plugin.blind.contains(target)) {
						plugin.blind.remove(target);
						target.removePotionEffect(PotionEffectType.BLINDNESS);
						p.sendMessage(plugin.prefix + "The player §c"+target.getName()+" §7has been removed from §cblindness");
						return true;
				}
				PotionEffect blindness = new PotionEffect(PotionEffectType.BLINDNESS, 10000000, 10000000, true);
				target.addPotionEffect(blindness);
				plugin.blind.add(target);

				p.sendMessage(plugin.prefix + "The player §c"+target.getName()+" §7has been effected with §cblindness");
			}else {
				p.sendMessage(plugin.prefix+"This player isn't online.");
			}
		}
		return true;
	}

}
