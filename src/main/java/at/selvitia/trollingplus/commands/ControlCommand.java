package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ControlCommand implements CommandExecutor {

	public Main plugin;
	public ControlCommand(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Maps each controller to the id of its repeating task, so that task can be cancelled when
	 * control ends.
	 */
	public HashMap<Player, Integer> sched = new HashMap<Player, Integer>();
	/** Each controller's own items and armour, given back when control ends. */
	public HashMap<Player, ItemStack[]> inventories = new HashMap<Player, ItemStack[]>();
	public HashMap<Player, ItemStack[]> armour = new HashMap<Player, ItemStack[]>();



	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		// Console senders are refused, because control moves the sender's own body and inventory.
		if(!(cs instanceof Player)) {
			cs.sendMessage("[TrollingPlus] This command can't be run as "+ cs.getName());
			return true;
		}

		Player p = (Player) cs;
		if(!p.hasPermission("trollingplus.control") && !p.hasPermission("trollingplus.*")) {
			p.sendMessage(plugin.prefix+"§cYou don't have permission to use this command.");
		}else {
			if(args.length != 1) {
				p.sendMessage(plugin.prefix + "Please use §c/control <player>");
				return true;
			}
			if(Bukkit.getPlayer(args[0]) != null) {
				Player target = Bukkit.getPlayer(args[0]);
				// The toggle is keyed on the sender, not the named player. If the sender already
				// controls someone, control of that player ends here, whoever is named.
				if(plugin.controlling.get(p) != null) {
					p.sendMessage(plugin.prefix + "You are no longer controlling §c"+stopControl(p).getName());
					return true;
				}
				plugin.controlling.put(p, target);
				plugin.being_con.put(target, p);
				// The controller is moved onto the target first, so the first copy does not jump
				// the target.
				p.teleport(target);
				target.setAllowFlight(true);
				target.setFlying(true);
				inventories.put(p, p.getInventory().getContents());
				armour.put(p, p.getInventory().getArmorContents());
				p.getInventory().setContents(target.getInventory().getContents());
				p.getInventory().setArmorContents(target.getInventory().getArmorContents());
				for(Player all : Bukkit.getOnlinePlayers()) {
					all.hidePlayer(p);
				}
				p.hidePlayer(target);
				// Runs every tick after a one-tick delay. It copies the controller's location,
				// inventory, experience and armour onto the target until control ends.
				int id = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
					@Override
					public void run() {
						Location loc = p.getLocation();
						float yaw = p.getLocation().getYaw();
						float pitch = p.getLocation().getPitch();
						target.teleport(loc);
						target.getLocation().setYaw(yaw);
						target.getLocation().setPitch(pitch);
						target.getInventory().setContents(p.getInventory().getContents());
						target.setExp(p.getExp());
						target.getInventory().setArmorContents(p.getInventory().getArmorContents());
					}
				}, 1, 1);
				sched.put(p, id);

				p.sendMessage(plugin.prefix + "You are now controlling §c"+target.getName());
			}else {
				p.sendMessage(plugin.prefix+"This player isn't online.");
			}
		}
		return true;
	}

	/**
	 * Ends the control that p holds, for /control, /troll remove and the emergency stop, and
	 * returns the player who was controlled.
	 */
	public Player stopControl(Player p) {
		Player controlled = plugin.controlling.remove(p);
		plugin.being_con.remove(controlled);
		Bukkit.getScheduler().cancelTask(sched.get(p));
		// Reverses the hiding done when control started: the controller becomes visible to
		// everyone, and the controlled player becomes visible to the controller.
		for(Player all : Bukkit.getOnlinePlayers()) {
			all.showPlayer(p);
		}
		p.showPlayer(controlled);
		sched.remove(p);
		controlled.setAllowFlight(false);
		controlled.setFlying(false);
		// The controller gets back the items and armour that were their own before control.
		p.getInventory().setContents(inventories.remove(p));
		p.getInventory().setArmorContents(armour.remove(p));
		return controlled;
	}

}
