/*
 * Pushes a named online player in a random direction, deals a little damage and plays an explosion
 * sound to them, then restores their flight setting a few ticks later. Console and player senders
 * go through two matching branches.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SlapCommand implements CommandExecutor {
	public Main plugin;

	public SlapCommand(Main main) {
		this.plugin = main;
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if (!(cs instanceof Player)) {
			if (cs.hasPermission("trollingplus.slap") || cs.hasPermission("trollingplus.*")) {
				if (args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/slap <player>");
					return true;
				}

				if (Bukkit.getPlayer(args[0]) != null) {
					final Player target = Bukkit.getPlayer(args[0]);
					cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7is being \"slapped\"");

					// Each component comes from nextInt(3) and is 0, 1 or 2, so the push never
					// points in a negative direction. For example, rolls of 2, 0 and 1 give a
					// velocity of (2, 0, 1).
					Random rnd1 = new Random();
					Random rnd2 = new Random();
					Random rnd3 = new Random();

					// Flight is allowed during the launch and set back to what it was 5 ticks
					// later, a quarter second at 20 ticks per second.
					final boolean allowFlight = target.getAllowFlight();
					target.setAllowFlight(true);
					target.setVelocity(new Vector(rnd1.nextInt(3), rnd2.nextInt(3), rnd3.nextInt(3)));
					// One point of damage equals half a heart.
					target.damage(1.0D);

					// Calling playSound on the player plays the sound for that player alone. A
					// volume of 20 widens how far from the location it can be heard.
					target.playSound(target.getLocation(), Sound.EXPLODE, 20.0F, 20.0F);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

						@Override
						public void run() {
							target.setAllowFlight(allowFlight);
						}
					}, 5);

				} else {
					cs.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		} else {
			Player p = (Player) cs;
			if (p.hasPermission("trollingplus.slap") || p.hasPermission("trollingplus.*")) {
				if (args.length != 1) {
					p.sendMessage(plugin.prefix + "Please use §c/slap <player>");
					return true;
				}

				if (Bukkit.getPlayer(args[0]) != null) {
					final Player target = Bukkit.getPlayer(args[0]);
					p.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7is being \"slapped\"");

					Random rnd1 = new Random();
					Random rnd2 = new Random();
					Random rnd3 = new Random();

					// Flight is handled as in the console branch: the old setting is captured
					// before it is overwritten, and the final captured value is put back 5 ticks
					// later.
					final boolean allowFlight = target.getAllowFlight();
					target.setAllowFlight(true);
					target.setVelocity(new Vector(rnd1.nextInt(3), rnd2.nextInt(3), rnd3.nextInt(3)));
					target.damage(1.0D);
					target.playSound(target.getLocation(), Sound.EXPLODE, 20.0F, 20.0F);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

						@Override
						public void run() {
							target.setAllowFlight(allowFlight);
						}
					}, 5);

				} else {
					p.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		}

		return true;
	}
}
