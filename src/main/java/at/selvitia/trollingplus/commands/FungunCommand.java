/*
 * Gives a player a blaze rod named "Fun Gun" with two lore lines, added straight into their
 * inventory. Non-player senders are refused. The command needs the "trollingplus.lift" or wildcard
 * permission and no arguments; otherwise it does nothing and sends no reply.
 */
package at.selvitia.trollingplus.commands;

import at.selvitia.trollingplus.main.Main;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FungunCommand implements CommandExecutor{
	public Main plugin;
	public FungunCommand(Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		if(!(cs instanceof Player)){
			cs.sendMessage("[TrollingPlus] These commands can be executed as player only.");
			return true;
		}
		Player p = (Player) cs;
		if(p.hasPermission("trollingplus.lift") || p.hasPermission("trollingplus.*")){
			if(args.length == 0){
				ItemStack fungun = new ItemStack(Material.BLAZE_ROD);
				ItemMeta fgm = fungun.getItemMeta();
				fgm.setDisplayName("§6Fun Gun");
				ArrayList<String> lore = new ArrayList<String>();
				lore.add("§8This gun shoots blocks when");
				lore.add("§8you right click! :D");
				fgm.setLore(lore);
				// getItemMeta hands back a separate meta object, so the edited name and lore must
				// be written back with setItemMeta before the item carries them.
				fungun.setItemMeta(fgm);
				p.getInventory().addItem(fungun);
			}
		}
		
		return true;
	}

}
