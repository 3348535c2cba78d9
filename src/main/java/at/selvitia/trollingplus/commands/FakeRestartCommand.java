/*
 * Kicks every online player except the sender with a restart message, so it looks as if the server
 * went down. Only the "trollingplus.fakerestart" node is checked, and the command takes no
 * arguments.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FakeRestartCommand implements CommandExecutor{

	private static final String PREFIX = "§8§l[§6§l§oTrollingPlus§8§l] §7";

	private Main plugin;
	public FakeRestartCommand(Main p){
		this.plugin = p;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {
		 if (sender.hasPermission("trollingplus.fakerestart")){
	            if (args.length == 0){
	            	// Kick everyone except the sender
	            	for (final Player p : Bukkit.getOnlinePlayers().toArray(new Player[Bukkit.getOnlinePlayers().size()])){
	            		// The sender is recognised by name, and only that player is spared.
	            		if (p.getName().equals(sender.getName())){
	            			continue;
	            		}
	            		p.kickPlayer("Server is restarting");
	            	}
	            	sender.sendMessage(PREFIX + "Fake restarting the server.");
	            }else{
	            	sender.sendMessage(PREFIX + "§cYou don't have permission to use this command.");
	            }
	        }else{
	        	sender.sendMessage(PREFIX + "§cYou don't have permission to use this command.");
	        }
	        // Every branch ends here, so Bukkit never prints the command's usage text.
	        return true;
	}

}
