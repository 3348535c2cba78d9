/*
 * Handles a Bukkit command by turning away non-player senders and sending a prefixed notice to
 * players who hold the down or wildcard permission.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DownCommand implements CommandExecutor
{
	
	/**
	 * Supplies the prefix for reply messages.
	 */
	public Main plugin;
	
	public DownCommand(Main plugin) {
		this.plugin = plugin;
	}	    
	
	@Override
	  public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
	    if (!(cs instanceof Player)) {
	      cs.sendMessage("[TrollingPlus] These commands can be executed as player only.");
	      // Returning true marks the command handled, so Bukkit shows no usage text.
	      return true;
	    }
	    Player p = (Player)cs;
	    // Players lacking both permissions get no reply.
	    if ((p.hasPermission("trollingplus.down")) || (p.hasPermission("trollingplus.*")))
	    {
	    	p.sendMessage(plugin.prefix + "This command is going to be added in the version §c§l§o0.2");
	    }
		return true;
	  }
}
