// Stand-in for Bukkit 1.8's PlayerInventory, written from TrollingPlus's calls: 36 slots, the first
// the item in hand, and four armour slots.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36);
	}

	public ItemStack[] getArmorContents() {
		return copy(armor, 4);
	}

	public void setArmorContents(ItemStack[] items) {
		armor = copy(items, 4);
	}

	@Override
	public String toString() {
		return super.toString() + ", armour " + list(armor);
	}
}
