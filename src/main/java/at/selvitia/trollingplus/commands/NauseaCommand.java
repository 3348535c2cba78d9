/*
 * Toggles a lasting nausea effect on a named online player and keeps track of affected players in
 * the plugin's shared nausea collection. Whether a call adds or removes depends on that
 * collection, not on the player's current effects, so the collection and the effect have to change
 * together. Console and player senders go through two matching branches.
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

public class NauseaCommand implements CommandExecutor {
	public Main plugin;

	public NauseaCommand(Main main) {
		this.plugin = main;
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if (!(cs instanceof Player)) {
			if (!cs.hasPermission("trollingplus.nausea") && !cs.hasPermission("trollingplus.*")) {
				cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
			} else {
				if (args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/nausea <player>");
					return true;
				}

				if (Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					// If the target is already tracked, this call undoes the effect: it drops them
					// from the collection, clears any nausea effect whatever its source, and
					// returns early.
					if (plugin.nausea.contains(target)) {
						plugin.nausea.remove(target);
						target.removePotionEffect(PotionEffectType.CONFUSION);
						cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7has been removed from §cnausea");
						return true;
					}

					// 10000000 ticks is 500000 seconds, about 5.8 days at 20 ticks per second, so
					// the effect does not run out before a later call removes it.
					PotionEffect nausea = new PotionEffect(PotionEffectType.CONFUSION, 10000000, 10000000, true);
					target.addPotionEffect(nausea);
					plugin.nausea.add(target);

					cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7has been effected with §cnausea");
				} else {
					cs.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		} else {
			Player p = (Player) cs;
			// Same toggle as the console branch, with replies sent to the player.
			if (!p.hasPermission("trollingplus.nausea") && !p.hasPermission("trollingplus.*")) {
				p.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
			} else {
				if (args.length != 1) {
					p.sendMessage(plugin.prefix + "Please use §c/nausea <player>");
					return true;
				}

				if (Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					if (plugin.nausea.contains(target)) {
						plugin.nausea.remove(target);
						target.removePotionEffect(PotionEffectType.CONFUSION);
						p.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7has been removed from §cnausea");
						return true;
					}

					PotionEffect nausea = new PotionEffect(PotionEffectType.CONFUSION, 10000000, 10000000, true);
					target.addPotionEffect(nausea);
					plugin.nausea.add(target);

					p.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7has been effected with §cnausea");
				} else {
					p.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		}

		return true;
	}
}
