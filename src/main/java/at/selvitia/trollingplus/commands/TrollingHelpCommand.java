/*
 * Handles the /troll command for players only. With no argument it prints usage. With one argument
 * it shows one of four help pages or runs an admin action: config reload, emergency stop, update
 * check or update. With two arguments, "remove <player>" clears trolls from one player. Each
 * keyword is matched by its own independent, case-insensitive if on args[0], and messages use the
 * plugin's shared prefix plus § colour codes.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class TrollingHelpCommand implements CommandExecutor {

	/**
	 * Shared plugin instance that supplies the prefix, the cached config messages, the update
	 * state and the troll-removal methods.
	 */
	public Main plugin;

	public TrollingHelpCommand(Main plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("static-access")
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		// Console senders get an unprefixed reply, and returning true marks the command as handled
		// so Bukkit does not print the usage text.
		if (!(cs instanceof Player)) {
			cs.sendMessage("[TrollingPlus] This command can be executed as player only.");
			return true;
		}
		Player p = (Player) cs;
		// Either the specific help node or the wildcard node unlocks every one-argument action in
		// this block, and the operator-only actions test isOp on top of that.
		if (p.hasPermission("trollingplus.help") || p.hasPermission("trollingplus.*")) {
			if (args.length == 0) {
				p.sendMessage(plugin.prefix+"Please use §c/troll 1 §7 for page one, §ctroll 2 §7for page two or §c/troll 3 §7for page three or §c/troll 4 §7for page four.");
			}
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("1")){
					p.sendMessage("");
					// The version shown comes from the plugin's description file, not from the
					// config.
					p.sendMessage(plugin.prefix+"§f§l§oHelp §8§l| §7Version: §f§l§o"+plugin.getDescription().getVersion());
					p.sendMessage("§c/blind <player> §7Effect another player with blindness.");
					p.sendMessage("§c/confuse <player> §7Confuse another player so he'll write things like §cz8gGW92j9 §7instead of §chello §7or something else in the chat.");
					p.sendMessage("§c/control <player> §7Control another player.");
					p.sendMessage("§c/lagg <player> §7Let a player think the server is lagging.");
					p.sendMessage("§c/stamp <player> §7Stamp another player with cows");
					p.sendMessage("§c/slow <player> §7Effect another player with slowness.");
					p.sendMessage("§c/errorkick <player> §7Let an fake error kick the player.");
					p.sendMessage("§c/void <player> §7Teleport a player into the void!");
					p.sendMessage("");
					p.sendMessage(plugin.prefix+"Second page: §c/troll 2 §7Third page: §c/troll 3 §7Fourth page: §c/troll 4");
					p.sendMessage("");
				}
				if(args[0].equalsIgnoreCase("2")){
					p.sendMessage("");
					p.sendMessage(plugin.prefix+"§f§l§oHelp §8§l| §7Version: §f§l§o"+plugin.getDescription().getVersion());
					p.sendMessage("§c/nausea <player> §7Effect another player with nausea.");
					p.sendMessage("§c/scream <player> §7Play crazy sounds on another player.");
					p.sendMessage("§c/creep <player> §7Spawn creepers at the location of another player.");
					p.sendMessage("§c/slap <player> §7Slap another player.");
					p.sendMessage("§c/fakejoin <playername> §7Send a fake join message to all players");
					p.sendMessage("§c/fakeleave <playername> §7Send a fake leave message to all players.");
					p.sendMessage("§c/swap <player1> <player2> §7Swap two players locations!");
					p.sendMessage("§c/fakerestart §7Fake restart the server");
					p.sendMessage("");
					p.sendMessage(plugin.prefix+"First page: §c/troll 1 §7Third page: §c/troll 3 §7Fourth page: §c/troll 4");
					p.sendMessage("");
				}
				if(args[0].equalsIgnoreCase("3")){
					p.sendMessage("");
					p.sendMessage(plugin.prefix+"§f§l§oHelp §8§l| §7Version: §f§l§o"+plugin.getDescription().getVersion());
					p.sendMessage("§c/infect <player> <seconds> §7Infect the player for x seconds.");
					p.sendMessage("§c/lift <player> §7Lift another player in the air.");
					p.sendMessage("§c/lightning <player> §7Spawn many lightnings at the location of another player.");
					p.sendMessage("§c/down <player> §7Create a hole under a player to let him fall down.");
					p.sendMessage("§c/explode <player> §7Explode another player.");
					p.sendMessage("§c/freeze <player> §7Freeze another player.");
					p.sendMessage("§c/stopchat <player> §7Stop another player chatting (He will see his messages, but the other players wont.)");
					p.sendMessage("§c/forcechat <player> <message> §7Chat as another player.");
					p.sendMessage("§c/gmtroll <player> §7Change the players gamemode when he interacts with something.");
					p.sendMessage("");
					p.sendMessage(plugin.prefix+"First page: §c/troll 1 §7Second page: §c/troll 2 §7Fourth page: §c/troll 4");
					p.sendMessage("");
				}
				if(args[0].equalsIgnoreCase("4")){
					p.sendMessage("§4----- §4§l§oEmergency Commands §4-----");
					p.sendMessage("§4/troll emergencystop §7Removes all effects etc. from ever player.");
					p.sendMessage("§4/troll remove <player> §7Remove all effects from a specified player.");
					p.sendMessage("§4----- §4§l§oMain Commands §4-----");
					p.sendMessage("§4/troll reload §7Reload the plugin config.");
					p.sendMessage("§4/troll nextupdate §7Shows features of next update.");
					p.sendMessage("§4----- §4§l§oUpdate Commands §4-----");
					p.sendMessage("§4/troll checkupdate §7Check if an update is available.");
					p.sendMessage("§4/troll update §7Update the plugin to the newest version.");
					p.sendMessage("");
					p.sendMessage(plugin.prefix+"First page: §c/troll 1 Second page: §c/troll 2 §7Third page: §c/troll 3");
				}
				// Only the help permission is checked here. The fake join and leave messages are
				// cached in plugin fields, so they are re-read after reloadConfig or they would
				// keep their old values.
				if(args[0].equalsIgnoreCase("reload")){
					p.sendMessage(plugin.prefix+"You have reloaded the config.");
					plugin.reloadConfig();
					plugin.fakejoinmsg = plugin.getConfig().getString("Config.Messages.Fake Join Message");
					plugin.fakeleavemsg = plugin.getConfig().getString("Config.Messages.Fake Leave Message");
				}
				if(args[0].equalsIgnoreCase("nextupdate")){
					p.sendMessage(plugin.prefix+"§7§l§oNext update: §c§l§o0.7");
					p.sendMessage(plugin.prefix+"§7§l§oPlanned features:");
					p.sendMessage("§8Still thinking about new features. The next version is coming soon!");
				}
				// A player with the help permission who is not an operator gets a refusal rather
				// than silence.
				if (args[0].equalsIgnoreCase("emergencystop")){
					if(p.isOp()){
						plugin.emergencyStop();
						p.sendMessage(plugin.prefix+"§4Emergency stopped the plugin. All effects etc. have been removed from all players.");
					}
					else{
						p.sendMessage(plugin.prefix+"§cThis command accessible as operator only.");
					}
				}
				if(args[0].equalsIgnoreCase("update")){
					// If the player is not an operator, neither this check nor the one below
					// runs, so the command sends nothing.
					if(p.isOp() && plugin.update){
						// plugin.name holds a title of the form "TrollingPlus v<version>", and
						// stripping the prefix leaves the bare version to compare with the running
						// one. For example, "TrollingPlus v0.7" becomes "0.7", and if the running
						// version is also "0.7" no update is started.
						String name = plugin.name.replaceAll("TrollingPlus v", "");
						if(name.equals(plugin.getDescription().getVersion())){
							p.sendMessage(plugin.prefix+"There are no updates available.");
							// Returning here skips the updateplugin call below when the versions
							// already match.
							return true;
						}
						plugin.updateplugin();
						p.sendMessage(plugin.prefix+"The plugin is now updating.");
					}
					if(p.isOp() && !plugin.update){
						p.sendMessage(plugin.prefix+"There are no updates available.");
					}
				}
				if(args[0].equalsIgnoreCase("checkupdate")){
					if(p.isOp() && plugin.update){
						String name = plugin.name.replaceAll("TrollingPlus v", "");
						if(name.equals(plugin.getDescription().getVersion())){
							p.sendMessage(plugin.prefix+"There are no updates available.");
							return true;
						}
						// These two version strings are reported as no update even though they
						// differ from the running version.
						if("0.0.1.7.9".equals(name) || "0.0.1.6.4".equals(name)){
							p.sendMessage(plugin.prefix+"There are no updates available.");
							return true;
						}
						// The notice shows the full title together with the plugin's type and
						// version fields.
						p.sendMessage(plugin.prefix+"An update is available: §c"+plugin.name+" §7, a §c"+plugin.type+"§7 for §c"+plugin.version+"§7");
						p.sendMessage(plugin.prefix+"Type §c/troll update §7if you would like to automatically update.");
					}
					if(p.isOp() && !plugin.update){
						p.sendMessage(plugin.prefix+"There are no updates available.");
					}
				}
			}
		}
		// This block sits outside the permission check, so only operator status gates it. A
		// non-operator sending any two arguments gets the refusal, even when the first argument is
		// not "remove".
		if(args.length == 2){
			if(p.isOp()){
				// An unknown or offline name makes getPlayer return null, and the command then
				// ends without any reply.
				if(args[0].equalsIgnoreCase("remove") && Bukkit.getPlayer(args[1]) != null){
					Player target = Bukkit.getPlayer(args[1]);
					plugin.removeTrolls(target);
					p.sendMessage(plugin.prefix+"The player §c"+ target.getName()+" §7is no longer being trolled.");
					// Besides removeTrolls, the slowness, blindness and nausea (CONFUSION) potion
					// effects are removed directly here.
					target.removePotionEffect(PotionEffectType.SLOW);
					target.removePotionEffect(PotionEffectType.BLINDNESS);
					target.removePotionEffect(PotionEffectType.CONFUSION);
				}
			}
			else{
				p.sendMessage(plugin.prefix+"§cThis command is accessable as operator only.");
			}
		}
		// Every path returns true, so Bukkit never shows the usage text from the plugin
		// description.
		return true;
	}
}
