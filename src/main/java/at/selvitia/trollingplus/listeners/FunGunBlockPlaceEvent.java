/*
 * A right click with a blaze rod named "§6Fun Gun" launches a falling block of a random material
 * in the direction the player faces, if they have one of two permissions. The block is tagged with
 * the custom name "FungunBlock"; when a falling block with that name would turn into a placed
 * block, onLand cancels the change and plays an effect and a sound at that spot instead.
 */
package at.selvitia.trollingplus.listeners;

import at.selvitia.trollingplus.main.Main;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class FunGunBlockPlaceEvent implements Listener {
	private Main plugin;

	public FunGunBlockPlaceEvent(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		ItemStack i = e.getItem();
		Player p = e.getPlayer();
		if (i != null) {
			// The display name must match exactly, including its color code, and only the two
			// right-click actions count.
			if (i.getType() == Material.BLAZE_ROD && i.hasItemMeta()
					&& "§6Fun Gun".equals(i.getItemMeta().getDisplayName())
					&& (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
				// Either the specific permission or the wildcard one is enough.
				if (!p.hasPermission("trollingplus.fungun") && !p.hasPermission("trollingplus.*")) {
					p.sendMessage(plugin.prefix + "You don't have permission to use the §6Fun Gun");
				} else {
					World w = p.getWorld();
					ArrayList<Material> m = new ArrayList<>();
					m.add(Material.DIAMOND_BLOCK);
					m.add(Material.GOLD_BLOCK);
					m.add(Material.EMERALD_BLOCK);
					m.add(Material.COAL_BLOCK);
					m.add(Material.LAPIS_BLOCK);
					m.add(Material.IRON_BLOCK);
					m.add(Material.LOG);
					m.add(Material.COBBLESTONE);
					m.add(Material.BEDROCK);
					m.add(Material.WOOD);
					m.add(Material.DIRT);
					m.add(Material.WOOL);
					m.add(Material.BEDROCK);
					m.add(Material.BEACON);
					m.add(Material.CLAY);
					m.add(Material.OBSIDIAN);
					Random rnd = new Random();
					// The list holds 16 entries with BEDROCK twice, so bedrock comes up 2 times in
					// 16 and each other material 1 time in 16.
					Material m1 = m.get(rnd.nextInt(m.size()));
					Location l = p.getLocation();
					FallingBlock f = w.spawnFallingBlock(l, m1, (byte) 0);
					// This name is the tag onLand uses to tell these blocks from other falling
					// blocks.
					f.setCustomName("FungunBlock");
					// If the block breaks instead of landing, no item is dropped.
					f.setDropItem(false);
					// The look direction is a unit vector, so multiplying by 4 gives a launch
					// speed of 4 blocks per tick.
					f.setVelocity(p.getLocation().getDirection().multiply(4));
					p.playSound(p.getLocation(), Sound.WOLF_BARK, 10.0F, 10.0F);
				}
			}
		}
	}

	@EventHandler
	public void onLand(EntityChangeBlockEvent e) {
		Entity en = e.getEntity();
		// Only falling block entities can carry the tag checked below.
		if (en.getType() == EntityType.FALLING_BLOCK)
			if ((e.getTo() != Material.SAND) || (e.getTo() != Material.GRAVEL))
				if ("FungunBlock".equals(e.getEntity().getCustomName())) {
					Location loc = e.getBlock().getLocation();
					World w = e.getBlock().getWorld();
					// Cancelling stops the block from being placed where it lands.
					e.setCancelled(true);
					w.playEffect(loc, Effect.ENDER_SIGNAL, 30);
					w.playSound(loc, Sound.EXPLODE, 10.0F, 10.0F);
				}
	}
}
