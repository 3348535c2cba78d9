/*
 * Applies blindness, weakness and nausea to a named online player, then schedules their removal
 * after a given number of seconds. Console senders and players go through two branches that check
 * the same permissions, validate the same two arguments and do the same work, so a change to one
 * belongs in both. The scheduled task runs on the main server thread and holds the target by
 * reference until it fires.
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

public class InfectCommand implements CommandExecutor {
	public Main plugin;

	public InfectCommand(Main main) {
		this.plugin = main;
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		// Every path returns true, here and at the end, so Bukkit never prints the command's usage
		// text itself. All feedback comes from the messages below.
		if (!(cs instanceof Player)) {
			if (!cs.hasPermission("trollingplus.blind") && !cs.hasPermission("trollingplus.*")) {
				cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
			} else {
				// Exactly two arguments are required, a player name and a whole number of seconds.
				// Any other count ends with the usage hint.
				if (args.length != 2) {
					cs.sendMessage(plugin.prefix + "Please use §c/infect <player> <seconds>");
					return true;
				}
				if (Bukkit.getPlayer(args[0]) != null) {
					final Player target = Bukkit.getPlayer(args[0]);
					int seconds = 0;
					// A value that is not an integer, such as "ten", stops the command here before
					// any effect is applied.
					try {
						seconds = Integer.parseInt(args[1]);
					} catch (NumberFormatException ex) {
						cs.sendMessage(plugin.prefix + "The seconds have to be an integer.");
						return true;
					}

					// Each effect gets a duration of 10000000 ticks, so it stays on until the
					// scheduled task removes it instead of wearing off by itself.
					PotionEffect blindness = new PotionEffect(PotionEffectType.BLINDNESS, 10000000, 10000000, true);
					PotionEffect weakness = new PotionEffect(PotionEffectType.WEAKNESS, 10000000, 10000000, true);
					PotionEffect nausea = new PotionEffect(PotionEffectType.CONFUSION, 10000000, 10000000, true);
					target.addPotionEffect(blindness);
					target.addPotionEffect(weakness);
					target.addPotionEffect(nausea);
					cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7has been infected.");

					// The delay is in ticks at 20 per second, so 30 seconds gives 600 ticks. When
					// the task runs, it removes any effect of the three types the target has at
					// that moment, whatever gave it.
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						@Override
						public void run() {
							target.removePotionEffect(PotionEffectType.BLINDNESS);
							target.removePotionEffect(PotionEffectType.WEAKNESS);
							target.removePotionEffect(PotionEffectType.CONFUSION);
						}
					}, 20 * seconds);
				} else {
					cs.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		} else {
			Player p = (Player) cs;
			if (!p.hasPermission("trollingplus.blind") && !p.hasPermission("trollingplus.*")) {
				p.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
			} else {
				// This branch mirrors the console branch: the same argument count, parsing,
				// effects and delayed removal, with replies sent to the player.
				if (args.length != 2) {
					p.sendMessage(plugin.prefix + "Please use §c/infect <player> <seconds>");
					return true;
				}
				if (Bukkit.getPlayer(args[0]) != null) {
					final Player target = Bukkit.getPlayer(args[0]);
					int seconds = 0;
					try {
						seconds = Integer.parseInt(args[1]);
					} catch (NumberFormatException ex) {
						p.sendMessage(plugin.prefix + "The seconds have to be an integer.");
						return true;
					}

					PotionEffect blindness = new PotionEffect(PotionEffectType.BLINDNESS, 10000000, 10000000, true);
					PotionEffect weakness = new PotionEffect(PotionEffectType.WEAKNESS, 10000000, 10000000, true);
					PotionEffect nausea = new PotionEffect(PotionEffectType.CONFUSION, 10000000, 10000000, true);
					target.addPotionEffect(blindness);
					target.addPotionEffect(weakness);
					target.addPotionEffect(nausea);
					p.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7has been infected.");

					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						@Override
						public void run() {
							target.removePotionEffect(PotionEffectType.BLINDNESS);
							target.removePotionEffect(PotionEffectType.WEAKNESS);
							target.removePotionEffect(PotionEffectType.CONFUSION);
						}
					}, 20 * seconds);
				} else {
					p.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		}

		return true;
	}
}
