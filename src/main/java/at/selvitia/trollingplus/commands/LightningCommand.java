/*
 * Handles /lightning <player>: for a sender holding trollingplus.lightning or trollingplus.*, it
 * strikes five lightning bolts at the named player's position, one at once and four more queued on
 * the Bukkit scheduler. Console and player senders follow identical steps. Every path returns
 * true, so Bukkit never prints its own usage text.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class LightningCommand implements CommandExecutor 
{

	public Main plugin;

	public LightningCommand(Main plugin) 
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) 
	{
		if (!(cs instanceof Player)) {
			// A sender lacking both permissions gets no message; the method falls through to
			// return true.
			if (cs.hasPermission("trollingplus.lightning") || cs.hasPermission("trollingplus.*")) {
				if (args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/lightning <player>");
					return true;
				}
				if (Bukkit.getPlayer(args[0]) != null) {
					final Player target = Bukkit.getPlayer(args[0]);
					// Captured once here and reused by every delayed task, so all five bolts hit
					// the spot where the target stood when the command ran, even if they move
					// away; the explode command instead reads the location again for each blast.
					final Location loc = target.getLocation();
					cs.sendMessage(plugin.prefix + "Lightnings were spawned at the location of §c" + target.getName());
					target.getWorld().spawnEntity(loc, EntityType.LIGHTNING);
					// Delays of 20, 40, 60 and 80 ticks space the strikes evenly: at 20 ticks per
					// second the bolts land at 0, 1, 2, 3 and 4 seconds.
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							target.getWorld().spawnEntity(loc, EntityType.LIGHTNING);
						}
					}, 20L);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							target.getWorld().spawnEntity(loc, EntityType.LIGHTNING);
						}
					}, 40L);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							target.getWorld().spawnEntity(loc, EntityType.LIGHTNING);
						}
					}, 60L);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							target.getWorld().spawnEntity(loc, EntityType.LIGHTNING);
						}
					}, 80L);
				} else {
					cs.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		} else {
			Player p = (Player) cs;
			// Same sequence as the console branch above; a change to the strike count or timing
			// must be made in both branches.
			if (p.hasPermission("trollingplus.lightning") || p.hasPermission("trollingplus.*")) {
				if (args.length != 1) {
					p.sendMessage(plugin.prefix + "Please use §c/lightning <player>");
					return true;
				}
				if (Bukkit.getPlayer(args[0]) != null) {
					final Player target = Bukkit.getPlayer(args[0]);
					final Location loc = target.getLocation();
					p.sendMessage(plugin.prefix + "Lightnings were spawned at the location of §c" + target.getName());
					target.getWorld().spawnEntity(loc, EntityType.LIGHTNING);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							target.getWorld().spawnEntity(loc, EntityType.LIGHTNING);
						}
					}, 20L);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							target.getWorld().spawnEntity(loc, EntityType.LIGHTNING);
						}
					}, 40L);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							target.getWorld().spawnEntity(loc, EntityType.LIGHTNING);
						}
					}, 60L);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							target.getWorld().spawnEntity(loc, EntityType.LIGHTNING);
						}
					}, 80L);
				} else {
					p.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		}
		return true;
	}
}
