// Stand-in for Bukkit 1.8's Material, written from TrollingPlus's calls: the items and blocks that
// the plugin names.
package org.bukkit;

public enum Material {
	BLAZE_ROD, MILK_BUCKET, DIAMOND_BLOCK, GOLD_BLOCK, EMERALD_BLOCK, COAL_BLOCK, LAPIS_BLOCK, IRON_BLOCK, LOG,
	COBBLESTONE, BEDROCK, WOOD, DIRT, WOOL, BEACON, CLAY, OBSIDIAN, SAND, GRAVEL
}
