/*
 * Handles /explode <player>: for a sender holding trollingplus.explode or trollingplus.*, it looks
 * up the named online player and sets off three fire-starting explosions of power 5 at them. The
 * first goes off at once and two more are queued on the Bukkit scheduler. The console and player
 * branches run the same steps; only the variable holding the sender differs.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExplodeCommand implements CommandExecutor 
{

	/**
	 * Plugin instance that supplies the chat prefix and owns the scheduled tasks.
	 */
	public Main plugin;

	public ExplodeCommand(Main plugin) 
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) 
	{
		if (!(cs instanceof Player)) {
			// Without either permission nothing is sent and the command still returns true, so the
			// sender gets no reply at all.
			if (cs.hasPermission("trollingplus.explode") || cs.hasPermission("trollingplus.*")) {
				if (args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/explode <player>");
					return true;
				}
				if (Bukkit.getPlayer(args[0]) != null) {
					final Player target = Bukkit.getPlayer(args[0]);
					final Location loc = target.getLocation();
					cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7will explode now.");
					// The third argument lets the explosion set fire; the later blasts run after
					// 20 and 40 ticks, about one and two seconds at the normal 20 ticks per
					// second.
					target.getWorld().createExplosion(loc, 5F, true);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							// Reads the location again when the task runs, so a target who has
							// moved since the command is hit where they now stand.
							Location loc = target.getLocation();
							target.getWorld().createExplosion(loc, 5F, true);
						}
					}, 20L);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							Location loc = target.getLocation();
							target.getWorld().createExplosion(loc, 5F, true);
						}
					}, 40L);
				} else {
					cs.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		} else {
			Player p = (Player) cs;
			if (p.hasPermission("trollingplus.explode") || p.hasPermission("trollingplus.*")) {
				if (args.length != 1) {
					p.sendMessage(plugin.prefix + "Please use §c/explode <player>");
					return true;
				}
				if (Bukkit.getPlayer(args[0]) != null) {
					final Player target = Bukkit.getPlayer(args[0]);
					final Location loc = target.getLocation();
					p.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7will explode now.");
					target.getWorld().createExplosion(loc, 5F, true);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							Location loc = target.getLocation();
							target.getWorld().createExplosion(loc, 5F, true);
						}
					}, 20L);
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							Location loc = target.getLocation();
							target.getWorld().createExplosion(loc, 5F, true);
						}
					}, 40L);
				} else {
					p.sendMessage(plugin.prefix + "This player isn't online.");
				}
			}
		}
		return true;
	}
}
