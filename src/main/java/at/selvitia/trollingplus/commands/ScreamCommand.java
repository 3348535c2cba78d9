/*
 * Answers /scream with a fixed notice to players who hold trollingplus.scream or trollingplus.*.
 * It changes nothing in the game.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ScreamCommand implements CommandExecutor {
	public Main plugin;

	public ScreamCommand(Main main) {
		this.plugin = main;
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		// Console senders always get a plain refusal without the plugin prefix, and players
		// without permission get no reply.
		if (!(cs instanceof Player)) {
			cs.sendMessage("[TrollingPlus] These commands can be executed as player only.");

		} else {
			Player p = (Player) cs;
			if (p.hasPermission("trollingplus.scream") || p.hasPermission("trollingplus.*")) {

				p.sendMessage(plugin.prefix + "This command is going to be added in the version §c§l§o0.2");

			}
		}

		return true;
	}
}
