// Stand-in for Bukkit 1.8's PotionEffectType, written from TrollingPlus's calls.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, CONFUSION, SLOW, WEAKNESS, INVISIBILITY
}
