// Stand-in for Bukkit 1.8's Creature, written from TrollingPlus's calls: a mob that can chase a target.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creature extends LivingEntity {
	private LivingEntity target;

	public Creature(EntityType type, Location location) {
		super(type, location);
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	@Override
	public String toString() {
		return super.toString() + (target != null ? ", chasing " + target.getName() : "");
	}
}
