/*
 * Handles the creep command by spawning five creepers at the named online player's location and
 * playing the wolf shake entity effect on each. Console and player senders take separate branches
 * with the same argument and online checks; this class never removes the spawned creepers. Every
 * path returns true, through the final return whenever a branch does not return itself.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Executor that uses its plugin only for the message prefix.
 */
public class CreepCommand implements CommandExecutor {
	
	public Main plugin;
	
	public CreepCommand(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// Console branch; permission is checked before the argument count, as in the player branch
		// below.
		if(!(cs instanceof Player)) {
			if(cs.hasPermission("trollingplus.creep") || cs.hasPermission("trollingplus.*")) {
				if(args.length != 1) {
					cs.sendMessage(plugin.prefix + "Please use §c/creep <player>");
					return true;
				}
				else{
					// A null lookup means no online player matches the name, which leads to the
					// not-online reply.
					if(Bukkit.getPlayer(args[0]) != null) {
						Player target = Bukkit.getPlayer(args[0]);
						Location loc = target.getLocation();
						// spawnEntity returns the general entity type, cast here to Creeper; all
						// five share the target's location.
						Creeper c1 =  (Creeper) target.getWorld().spawnEntity(loc, EntityType.CREEPER);
						Creeper c2 =  (Creeper) target.getWorld().spawnEntity(loc, EntityType.CREEPER);
						Creeper c3 =  (Creeper) target.getWorld().spawnEntity(loc, EntityType.CREEPER);
						Creeper c4 =  (Creeper) target.getWorld().spawnEntity(loc, EntityType.CREEPER);
						Creeper c5 =  (Creeper) target.getWorld().spawnEntity(loc, EntityType.CREEPER);
						// Plays the shake animation as an entity effect on each creeper.
						c1.playEffect(EntityEffect.WOLF_SHAKE);
						c2.playEffect(EntityEffect.WOLF_SHAKE);
						c3.playEffect(EntityEffect.WOLF_SHAKE);
						c4.playEffect(EntityEffect.WOLF_SHAKE);
						c5.playEffect(EntityEffect.WOLF_SHAKE);
						// Unlike the not-online case, this path does not return here and falls
						// through to the return at the end of the method.
						cs.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7is being \"creeped\"");
					}
					else {
						cs.sendMessage(plugin.prefix + "This player isn't online.");
						return true;
					}
				}
			}
		}
		else {
			// Player senders follow the same steps, replying through the cast reference.
			Player p = (Player) cs;
			if(p.hasPermission("trollingplus.creep") || p.hasPermission("trollingplus.*")) {
				if(args.length != 1) {
					p.sendMessage(plugin.prefix + "Please use §c/creep <player>");
					return true;
				}
				else{
					if(Bukkit.getPlayer(args[0]) != null) {
						Player target = Bukkit.getPlayer(args[0]);
						Location loc = target.getLocation();
						Creeper c1 =  (Creeper) target.getWorld().spawnEntity(loc, EntityType.CREEPER);
						Creeper c2 =  (Creeper) target.getWorld().spawnEntity(loc, EntityType.CREEPER);
						Creeper c3 =  (Creeper) target.getWorld().spawnEntity(loc, EntityType.CREEPER);
						Creeper c4 =  (Creeper) target.getWorld().spawnEntity(loc, EntityType.CREEPER);
						Creeper c5 =  (Creeper) target.getWorld().spawnEntity(loc, EntityType.CREEPER);
						c1.playEffect(EntityEffect.WOLF_SHAKE);
						c2.playEffect(EntityEffect.WOLF_SHAKE);
						c3.playEffect(EntityEffect.WOLF_SHAKE);
						c4.playEffect(EntityEffect.WOLF_SHAKE);
						c5.playEffect(EntityEffect.WOLF_SHAKE);
						p.sendMessage(plugin.prefix + "The player §c" + target.getName() + " §7is being \"creeped\"");
					}
					else {
						p.sendMessage(plugin.prefix + "This player isn't online.");
						return true;
					}
				}
			}
		}
		// Reached by the success paths and by senders without permission, so those get no reply
		// and no usage text.
		return true;
	}
}
