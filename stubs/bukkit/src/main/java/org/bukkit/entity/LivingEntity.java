// Stand-in for Bukkit 1.8's LivingEntity, written from TrollingPlus's calls: an entity with health
// and potion effects. Effects last until removed.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private double health = 20;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	/**
	 * An effect of a type already present is replaced and true returned, whereas Bukkit 1.8
	 * without force leaves the old one and returns false.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Only health drops, floored at 0: no damage event, armour or death as in Bukkit.
	 */
	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	@Override
	public String toString() {
		return super.toString() + ", health " + health + ", effects " + effects.keySet();
	}
}
