// Stand-in for Bukkit 1.8's Entity, written from TrollingPlus's calls: an entity of the stand-in
// world, with its place, motion, name and rider. It moves only when teleported.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private String customName;
	private Entity passenger;
	private boolean dead;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType() {
		return type;
	}

	public String getName() {
		return customName != null ? customName : type.toString();
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * This always moves the entity and returns true, even when it carries a passenger, unlike
	 * CraftBukkit 1.8, which refuses with false in that case.
	 */
	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public boolean teleport(Entity to) {
		return teleport(to.getLocation());
	}

	/**
	 * Bukkit returns a new Vector each call; this stub returns its own field, so changing the
	 * returned vector changes the entity's velocity.
	 */
	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		return true;
	}

	public void playEffect(EntityEffect effect) {
		Bukkit.getServer().print("The effect " + effect + " plays on " + getName() + " at " + location);
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}

	@Override
	public String toString() {
		return getName() + " at " + location + ", velocity " + velocity + (passenger != null ? ", carrying " + passenger.getName() : "");
	}
}
