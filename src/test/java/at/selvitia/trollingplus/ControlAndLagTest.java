/*
 * Tests the /control and /lagg commands and the listeners behind them, using the server that
 * ServerTest starts fresh before each test with Steve as an operator and Alex joined. Lines of the
 * form "Steve: /..." run as that player, and bare lines run from the console. The control tests
 * give each player distinct items so the assertions can tell whose inventory ended up where. The
 * lag tests use snapsBack, which moves Alex a block a tick and reports when he ends up somewhere
 * else.
 */
package at.selvitia.trollingplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** /control and /lagg, with the listeners that they rest on. */
public class ControlAndLagTest extends ServerTest {
	@Test
	public void controlCopiesTheControllerOntoTheTargetEveryTickUntilCalledAgain() {
		// Each side gets its own items before control starts, so later checks can tell whose
		// inventory is shown.
		run("give Alex DIRT 5", "give Steve WOOL");
		Player steve = player("Steve");
		Player alex = player("Alex");
		alex.getInventory().setArmorContents(new ItemStack[] { new ItemStack(Material.DIAMOND_BLOCK) });
		assertTrue(run("Steve: /control Alex").contains("You are now controlling §cAlex"));
		// When control starts, Steve is shown Alex's contents and armour. His own WOOL does not
		// appear again until control ends.
		assertEquals("[5 DIRT], armour [1 DIAMOND_BLOCK]", steve.getInventory().toString());
		// Controller and target are hidden from each other, and the target is made to fly while it
		// is being steered.
		assertFalse(alex.canSee(steve) || steve.canSee(alex));
		assertTrue(alex.isFlying());
		// These changes are made on the controller after control has begun, so they only reach
		// Alex through the per-tick copy.
		steve.getInventory().setArmorContents(new ItemStack[] { new ItemStack(Material.IRON_BLOCK) });
		steve.setExp(0.5f);
		run("give Steve GOLD_BLOCK", "move Steve 4 80 4");
		// Alex is still at the spawn X of 0.5, so the move command alone does not carry him along.
		assertEquals(0.5, alex.getLocation().getX(), 0);
		// One tick is enough: Alex takes Steve's Y of 80, his inventory with the GOLD_BLOCK, his
		// IRON_BLOCK armour and his experience of 0.5.
		run("tick 1");
		assertEquals(80, alex.getLocation().getY(), 0);
		assertEquals("[5 DIRT, 1 GOLD_BLOCK], armour [1 IRON_BLOCK]", alex.getInventory().toString());
		assertEquals(0.5f, alex.getExp(), 0);
		// A second /control on the same target turns control off.
		assertTrue(run("Steve: /control Alex").contains("You are no longer controlling §cAlex"));
		assertTrue(alex.canSee(steve) && steve.canSee(alex));
		assertFalse(alex.isFlying() || alex.getAllowFlight());
		// Steve gets back the inventory he had before control, one WOOL and no armour.
		assertEquals("[1 WOOL], armour []", steve.getInventory().toString());
		// Alex stays at Y 80 after five ticks, so Steve's later moves are no longer copied.
		run("move Steve 9 64 9", "tick 5");
		assertEquals(80, alex.getLocation().getY(), 0);
		run("join Bob", "Steve: /control Alex");
		// A /control on a different target while already controlling only ends the current
		// control. The reply names Alex and being_con is left empty, so Bob is not taken over.
		assertTrue(run("Steve: /control Bob").contains("You are no longer controlling §cAlex"));
		assertTrue(steve.canSee(alex) && plugin().being_con.isEmpty() && !alex.isFlying());
	}

	@Test
	public void aControlledPlayerCannotPickUpDropInteractOrClick() {
		// Bob's dropped DIRT gives Alex an item to try to pick up. After the tick, Alex holds a
		// copy of Steve's COAL_BLOCK.
		run("join Bob", "give Bob DIRT", "drop Bob", "Steve: /control Alex", "give Steve COAL_BLOCK", "tick 1");
		// Each of these four actions by the controlled player comes back as a cancelled event.
		assertEquals("(PlayerPickupItemEvent cancelled)\n", run("pickup Alex"));
		assertEquals("(PlayerDropItemEvent cancelled)\n", run("drop Alex"));
		assertEquals("(PlayerInteractEvent cancelled)\n", run("click Alex"));
		assertEquals("(InventoryClickEvent cancelled)\n", run("invclick Alex"));
		// The same actions by the controller print nothing, so none of them are cancelled for
		// Steve.
		assertEquals("", run("invclick Steve", "click Steve", "pickup Steve"));
		assertEquals(1, player("Alex").getInventory().getItem(0).getAmount());
		run("close Alex");
		assertTrue(player("Alex").getOpenInventory() != null);
	}

	@Test
	public void theControllersDropLeavesTheTargetAndItsInventoryIsTheTargets() {
		// DIRT given to Steve is copied to Alex on the tick, then Steve drops it.
		run("Steve: /control Alex", "give Steve DIRT", "tick 1", "drop Steve");
		// After the controller's drop, the target's inventory is empty as well, and the item lies
		// in the world.
		assertEquals("[], armour []", player("Alex").getInventory().toString());
		assertEquals(EntityType.DROPPED_ITEM, player("Steve").getWorld().getEntities().get(0).getType());
		player("Alex").getInventory().addItem(new ItemStack(Material.WOOL, 3));
		// When the controller opens his inventory, it shows the target's current contents, here
		// the 3 WOOL added to Alex directly.
		run("open Steve");
		assertEquals("[3 WOOL], armour []", player("Steve").getInventory().toString());
	}

	/** Moves Alex one block a tick for up to 200 ticks; true where he was put back on an earlier spot. */
	private boolean snapsBack() {
		Player alex = player("Alex");
		// Starting away from X 0 means the first teleport in the loop is already a change of
		// place.
		run("move Alex 5 64 5");
		for (int t = 0; t < 200; t++) {
			alex.teleport(new Location(alex.getWorld(), t, 64, 0, 0, 0));
			run("tick 1");
			// A snap-back shows as a different X. For example, if Alex is teleported to X 3 and
			// reads X 2 after the tick, he was put back on an earlier spot.
			if (alex.getLocation().getX() != t) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aLaggedPlayerSnapsBackAfterAMoveUntilCalledAgain() {
		assertTrue(run("Steve: /lagg Alex").contains("§cAlex §7now thinks that the server is lagging."));
		assertTrue(snapsBack());
		// tlag from the console switches the lag off again.
		assertTrue(run("tlag Alex").contains("no longer thinks that the server is lagging"));
		// The 200 ticks let any snap-back that was still pending run out before checking again.
		run("tick 200");
		assertFalse(snapsBack());
	}

	@Test
	public void twoLaggedPlayersEachSnapBackToTheirOwnSpot() {
		run("join Bob", "tlag Alex", "tlag Bob");
		for (int t = 0; t < 100; t++) {
			// Alex stays below X 1000 and Bob stays above it. If the two lagged players shared one
			// saved spot, one of them would be put back across that line.
			run("move Alex " + t + " 64 0", "move Bob " + (1000 + t) + " 64 0", "tick 1");
			assertTrue(player("Alex").getLocation().getX() < 1000 && player("Bob").getLocation().getX() >= 1000);
		}
	}

	@Test
	public void aLaggedPlayersDropVanishesAndComesBackWithin4Seconds() {
		run("tlag Alex", "give Alex DIRT 2", "move Alex 3 64 3", "drop Alex");
		// Right after a lagged player's drop, no item entity exists and slot 0 is already empty.
		assertTrue(player("Alex").getWorld().getEntities().isEmpty());
		assertNull(player("Alex").getInventory().getItem(0));
		// After 80 ticks, the item appears holding the full 2 DIRT at X 3, where Alex dropped it.
		run("tick 80");
		Item item = (Item) entities(EntityType.DROPPED_ITEM).get(0);
		assertEquals("2 DIRT", item.getItemStack().toString());
		assertEquals(3, item.getLocation().getX(), 0);
		// With the lag off, the next drop appears at once, which makes two item entities.
		run("tlag Alex", "give Alex DIRT", "drop Alex");
		assertEquals(2, entities(EntityType.DROPPED_ITEM).size());
	}
}
