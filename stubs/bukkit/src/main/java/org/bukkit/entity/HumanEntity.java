// Stand-in for Bukkit 1.8's HumanEntity, written from TrollingPlus's calls: a named entity with an
// inventory, the inventory it has open and a game mode.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** Opens the inventory for the player unless a listener cancels its InventoryOpenEvent. */
	public void openInventory(Inventory inventory) {
		if (Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(this, inventory))) {
			open = inventory;
		}
	}

	public void closeInventory() {
		open = null;
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public String toString() {
		return super.toString() + ", " + gameMode + ", inventory " + inventory + (open != null ? ", an inventory open" : "");
	}
}
