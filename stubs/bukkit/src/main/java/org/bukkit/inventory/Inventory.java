// Stand-in for Bukkit 1.8's Inventory, written from TrollingPlus's calls: numbered slots of item
// stacks. Stacks are copied in and out, and like stacks are joined without a size limit.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null ? null : item.clone();
	}

	public ItemStack[] getContents() {
		return copy(slots, slots.length);
	}

	public void setContents(ItemStack[] items) {
		ItemStack[] copy = copy(items, slots.length);
		System.arraycopy(copy, 0, slots, 0, slots.length);
	}

	/**
	 * Returns nothing and loses a stack that finds no like stack or free slot, where Bukkit
	 * returns what did not fit in a map.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int free = -1;
			for (int i = slots.length - 1; i >= 0; i--) {
				if (item.isSimilar(slots[i])) {
					slots[i].setAmount(slots[i].getAmount() + item.getAmount());
					item = null;
					break;
				}
				free = slots[i] == null ? i : free;
			}
			if (item != null && free >= 0) {
				slots[free] = item.clone();
			}
		}
	}

	/**
	 * Returns nothing; Bukkit returns what could not be removed.
	 */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (item.isSimilar(slots[i])) {
					int taken = Math.min(left, slots[i].getAmount());
					left -= taken;
					slots[i].setAmount(slots[i].getAmount() - taken);
					slots[i] = slots[i].getAmount() == 0 ? null : slots[i];
				}
			}
		}
	}

	static ItemStack[] copy(ItemStack[] items, int length) {
		ItemStack[] copy = new ItemStack[length];
		for (int i = 0; i < Math.min(length, items.length); i++) {
			copy[i] = items[i] == null ? null : items[i].clone();
		}
		return copy;
	}

	/** The stacks that are there, empty slots left out. */
	static String list(ItemStack[] items) {
		List<ItemStack> there = new ArrayList<ItemStack>();
		for (ItemStack item : items) {
			if (item != null) {
				there.add(item);
			}
		}
		return there.toString();
	}

	@Override
	public String toString() {
		return list(slots);
	}
}
