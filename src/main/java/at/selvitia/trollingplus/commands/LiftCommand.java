/*
 * Launches a named online player straight up by setting their velocity. Console senders and
 * players go through the same steps.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class LiftCommand implements CommandExecutor {
	public Main plugin;

	public LiftCommand(Main main) {
		this.plugin = main;
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if (!(cs instanceof Player)) {
			// A sender who has neither trollingplus.lift nor trollingplus.* gets no reply at all,
			// unlike the infect and nausea commands, which send a refusal.
			if (cs.hasPermission("trollingplus.lift") || cs.hasPermission("trollingplus.*")) {
				if (args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/lift <player>");
					return true;
				}

				if (Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					// This sets the velocity rather than adding to it. Any sideways motion is
					// replaced by zero, and the upward speed becomes 10 blocks per tick.
					target.setVelocity(new Vector(0, 10, 0));

					cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7is now lifted in the air.");

				} else {
					cs.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		} else {
			Player p = (Player) cs;
			// Same checks and launch as the console branch above.
			if (p.hasPermission("trollingplus.lift") || p.hasPermission("trollingplus.*")) {
				if (args.length != 1) {
					p.sendMessage(plugin.prefix + "Please use §c/lift <player>");
					return true;
				}

				if (Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					target.setVelocity(new Vector(0, 10, 0));

					p.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7is now lifted in the air.");

				} else {
					p.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		}

		return true;
	}
}
