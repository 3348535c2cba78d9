// Stand-in for Bukkit 1.8's ItemMeta, written from TrollingPlus's calls: an item's name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.setDisplayName(displayName);
		copy.setLore(lore);
		return copy;
	}

	@Override
	public String toString() {
		return "\"" + displayName + "\" " + lore;
	}
}
