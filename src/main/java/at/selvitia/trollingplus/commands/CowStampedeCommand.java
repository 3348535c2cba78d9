/*
 * Handles the stamp command by spawning seven cows, each riding an invisible silverfish, at the
 * named online player's location, so the cows seem to charge that player. Console and player
 * senders take two branches that repeat the same checks in the same order: permission, exactly one
 * argument, then target online. A sync delayed task on the plugin removes all fourteen spawned
 * entities after 1200 ticks and tells the target they survived. Every path returns true, so Bukkit
 * never prints the command's usage text.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Command executor that reads only the message prefix from the plugin it is given, apart from
 * scheduling cleanup.
 */
public class CowStampedeCommand implements CommandExecutor {
	
	/**
	 * Plugin instance that supplies the prefix string and owns the scheduled cleanup task;
	 * assigned once by the constructor.
	 */
	public Main plugin;
	
	public CowStampedeCommand(Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// Non-player senders such as the console take this branch; the player branch below differs
		// only in casting the sender to Player for its replies.
		if(!(cs instanceof Player)) {
			// Either the command's own node or the wildcard node grants access.
			if(cs.hasPermission("trollingplus.stamp") || cs.hasPermission("trollingplus.*")) {
				if(args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/stamp <player>");
					return true;
				}
				else {
					// Bukkit.getPlayer returns null when no online player matches the argument,
					// which leads to the not-online reply instead.
					if(Bukkit.getPlayer(args[0]) != null) {
						Player target = Bukkit.getPlayer(args[0]);
						// All fourteen entities spawn at this one captured location, stacked on
						// the target.
						Location loc = target.getLocation();
						final Cow cow1 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow2 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow3 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow4 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow5 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow6 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow7 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						// The silverfish are the carriers: each receives one cow as passenger
						// below, so the movement comes from the silverfish.
						final Silverfish s1 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s2 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s3 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s4 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s5 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s6 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s7 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						s1.setPassenger(cow1);
						s2.setPassenger(cow2);
						s3.setPassenger(cow3);
						s4.setPassenger(cow4);
						s5.setPassenger(cow5);
						s6.setPassenger(cow6);
						s7.setPassenger(cow7);
						// Invisibility lasting 10000000 ticks far outlasts the 1200-tick life of
						// these entities, so the silverfish stay hidden until removal and only the
						// riding cows show; the final true marks the effect as ambient.
						PotionEffect pe = new PotionEffect(PotionEffectType.INVISIBILITY, 10000000, 10000000, true);
						s1.addPotionEffect(pe);
						s2.addPotionEffect(pe);
						s3.addPotionEffect(pe);
						s4.addPotionEffect(pe);
						s5.addPotionEffect(pe);
						s6.addPotionEffect(pe);
						s7.addPotionEffect(pe);
						// Pointing each silverfish at the target makes the hidden carriers, and
						// with them the cows, move toward that player.
						s1.setTarget(target);
						s2.setTarget(target);
						s3.setTarget(target);
						s4.setTarget(target);
						s5.setTarget(target);
						s6.setTarget(target);
						s7.setTarget(target);
						cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7is now being §cstamped by cows.");
						// 60*20 is 1200 ticks, about 60 seconds at the server's nominal 20 ticks
						// per second; the anonymous Runnable captures the entity references and
						// the target, so none of them may be reassigned.
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								// Removes the silverfish first and then their cow passengers, so
								// nothing spawned by this command is left behind.
								s1.remove();
								s2.remove();
								s3.remove();
								s4.remove();
								s5.remove();
								s6.remove();
								s7.remove();
								cow1.remove();
								cow2.remove();
								cow3.remove();
								cow4.remove();
								cow5.remove();
								cow6.remove();
								cow7.remove();
								target.sendMessage("§cYou have survived the cow stampede.");
							}
						}, 60*20);
						return true;
					}
					else {
						cs.sendMessage(plugin.prefix + "This player isn't online.");
						return true;
					}
				}
			}
			else {
				cs.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
				return true;
			}
		}
		else {
			// Same flow as the console branch above, replying through the cast Player reference.
			Player p = (Player) cs;
			if(p.hasPermission("trollingplus.stamp") || p.hasPermission("trollingplus.*")) {
				if(args.length != 1) {
					p.sendMessage(plugin.prefix + "Please use §c/stamp <player>");
					return true;
				}
				else {
					if(Bukkit.getPlayer(args[0]) != null) {
						Player target = Bukkit.getPlayer(args[0]);
						Location loc = target.getLocation();
						final Cow cow1 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow2 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow3 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow4 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow5 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow6 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Cow cow7 = (Cow) target.getWorld().spawnEntity(loc, EntityType.COW);
						final Silverfish s1 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s2 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s3 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s4 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s5 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s6 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						final Silverfish s7 = (Silverfish) target.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
						s1.setPassenger(cow1);
						s2.setPassenger(cow2);
						s3.setPassenger(cow3);
						s4.setPassenger(cow4);
						s5.setPassenger(cow5);
						s6.setPassenger(cow6);
						s7.setPassenger(cow7);
						PotionEffect pe = new PotionEffect(PotionEffectType.INVISIBILITY, 10000000, 10000000, true);
						s1.addPotionEffect(pe);
						s2.addPotionEffect(pe);
						s3.addPotionEffect(pe);
						s4.addPotionEffect(pe);
						s5.addPotionEffect(pe);
						s6.addPotionEffect(pe);
						s7.addPotionEffect(pe);
						s1.setTarget(target);
						s2.setTarget(target);
						s3.setTarget(target);
						s4.setTarget(target);
						s5.setTarget(target);
						s6.setTarget(target);
						s7.setTarget(target);
						p.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7is now being §cstamped by cows.");
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								s1.remove();
								s2.remove();
								s3.remove();
								s4.remove();
								s5.remove();
								s6.remove();
								s7.remove();
								cow1.remove();
								cow2.remove();
								cow3.remove();
								cow4.remove();
								cow5.remove();
								cow6.remove();
								cow7.remove();
								target.sendMessage("§cYou have survived the cow stampede.");
							}
						}, 60*20);
						return true;
					}
					else {
						p.sendMessage(plugin.prefix + "This player isn't online.");
						return true;
					}
				}
			}
			else {
				p.sendMessage(plugin.prefix + "§cYou don't have permission to use this command.");
				return true;
			}
		}
	}
}
