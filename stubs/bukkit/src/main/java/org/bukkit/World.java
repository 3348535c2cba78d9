// Stand-in for Bukkit 1.8's World, written from TrollingPlus's calls: the entities and placed blocks
// of one world. Explosions, effects and sounds change nothing; each prints one line.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Silverfish;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();
	final List<Block> blocks = new ArrayList<Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The entities that are not removed, players aside. */
	public List<Entity> getEntities() {
		List<Entity> alive = new ArrayList<Entity>();
		for (Entity e : entities) {
			if (!e.isDead()) {
				alive.add(e);
			}
		}
		entities.retainAll(alive);
		return alive;
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity e;
		switch (type) {
		case COW:
			e = new Cow(loc);
			break;
		case SILVERFISH:
			e = new Silverfish(loc);
			break;
		case CREEPER:
			e = new Creeper(loc);
			break;
		default:
			e = new Entity(type, loc);
		}
		entities.add(e);
		return e;
	}

	/**
	 * The data byte is ignored here, while Bukkit uses it as the block's data value.
	 */
	public FallingBlock spawnFallingBlock(Location loc, Material material, byte data) {
		FallingBlock block = new FallingBlock(loc, material);
		entities.add(block);
		Bukkit.server.print("A falling " + material + " block is spawned at " + loc);
		return block;
	}

	public Item dropItem(Location loc, ItemStack item) {
		Item drop = new Item(loc, item);
		entities.add(drop);
		return drop;
	}

	public boolean createExplosion(Location loc, float power, boolean setFire) {
		Bukkit.server.print("An explosion of power " + power + (setFire ? " with fire" : "") + " at " + loc);
		return true;
	}

	public void playEffect(Location loc, Effect effect, int data) {
		Bukkit.server.print("The effect " + effect + " plays at " + loc);
	}

	/**
	 * The volume and pitch are ignored in this stub, and so is the data of playEffect above.
	 */
	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		Bukkit.server.print("The sound " + sound + " plays at " + loc);
	}
}
