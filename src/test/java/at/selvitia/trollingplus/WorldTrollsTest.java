/*
 * Tests the commands that spawn, throw, move or kick players, the fake join, leave and restart
 * messages, the placeholder commands and the Fun Gun. Each test runs on the fresh server from
 * ServerTest, with Steve as an operator and Alex joined at spawn X 0.5, Y 64. Timed effects are
 * checked by running the server tick by tick and counting entities or printed lines just before
 * and just after the expected moment. The Fun Gun tests use the "land" and "world" console lines
 * to see what a falling block leaves behind.
 */
package at.selvitia.trollingplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.Test;

/** The commands that spawn, throw, move or kick, the fake messages and the Fun Gun. */
public class WorldTrollsTest extends ServerTest {
	@Test
	public void stampSendsSevenRiddenInvisibleSilverfishFor60Seconds() {
		assertTrue(run("Steve: /stamp Alex").contains("§cAlex §7is now being §cstamped by cows."));
		// Seven cows ride seven invisible silverfish, and each silverfish targets Alex.
		assertEquals(7, entities(EntityType.COW).size());
		assertEquals(7, entities(EntityType.SILVERFISH).size());
		for (Entity fish : entities(EntityType.SILVERFISH)) {
			assertEquals(EntityType.COW, fish.getPassenger().getType());
			assertTrue(((Creature) fish).hasPotionEffect(PotionEffectType.INVISIBILITY));
			assertEquals(player("Alex"), ((Creature) fish).getTarget());
		}
		// At tick 1199 all 14 entities remain. At tick 1200, which is 60 seconds, they are removed
		// and Alex gets the survival message.
		run("tick 1199");
		assertEquals(14, player("Alex").getWorld().getEntities().size());
		assertTrue(run("tick 1").contains("[Alex] §cYou have survived the cow stampede."));
		assertTrue(player("Alex").getWorld().getEntities().isEmpty());
	}

	@Test
	public void creepSpawnsFiveCreepersAtTheTarget() {
		run("move Alex 7 64 7");
		String out = run("Steve: /creep Alex");
		assertTrue(out.contains("§cAlex §7is being \"creeped\""));
		// Each of the five creepers comes with one WOLF_SHAKE sound, and all of them spawn at
		// Alex's X of 7.
		assertEquals(5, count(out, "WOLF_SHAKE"));
		assertEquals(5, entities(EntityType.CREEPER).size());
		assertEquals(7, entities(EntityType.CREEPER).get(4).getLocation().getX(), 0);
	}

	@Test
	public void lightningStrikesFiveTimesOneASecondAtTheFirstSpot() {
		assertTrue(run("Steve: /lightning Alex").contains("Lightnings were spawned at the location of §cAlex"));
		// Five strikes fall 20 ticks apart, starting when the command runs, so four exist at tick
		// 79 and the fifth comes at tick 80. All of them land at the spot where Alex stood, X 0.5,
		// even though he moved.
		run("move Alex 9 64 9", "tick 79");
		assertEquals(4, entities(EntityType.LIGHTNING).size());
		run("tick 1");
		assertEquals(5, entities(EntityType.LIGHTNING).size());
		assertEquals(0.5, entities(EntityType.LIGHTNING).get(4).getLocation().getX(), 0);
	}

	@Test
	public void explodeBlastsThreeTimesFollowingTheTarget() {
		String out = run("Steve: /explode Alex");
		assertTrue(out.contains("§cAlex §7will explode now."));
		// The first blast is immediate, with power 5.0 and fire, at Alex's spot.
		assertTrue(out.contains("An explosion of power 5.0 with fire at world 0.5 64.0 0.5"));
		assertEquals("", run("move Alex 9 64 9", "tick 19"));
		// The second blast, at tick 20, follows Alex to 9 64 9. A third comes 20 ticks later, and
		// none come after that.
		assertTrue(run("tick 1").contains("An explosion of power 5.0 with fire at world 9.0 64.0 9.0"));
		assertEquals(1, count(run("tick 20"), "An explosion"));
		assertEquals("", run("tick 100"));
	}

	@Test
	public void slapPushesDamagesAndSoundsAnExplosion() {
		String out = run("Steve: /slap Alex");
		assertTrue(out.contains("§cAlex §7is being \"slapped\""));
		assertTrue(out.contains("[Alex] hears EXPLODE"));
		Player alex = player("Alex");
		// The slap takes one point from full health, leaving 19.
		assertEquals(19, alex.getHealth(), 0);
		Vector push = alex.getVelocity();
		for (double part : new double[] { push.getX(), push.getY(), push.getZ() }) {
			// Each part of the push is 0, 1 or 2.
			assertTrue(part == 0 || part == 1 || part == 2);
		}
		// Flight is allowed for four ticks after the slap and taken away on the fifth.
		run("tick 4");
		assertTrue(alex.getAllowFlight());
		run("tick 1");
		assertFalse(alex.getAllowFlight());
	}

	@Test
	public void liftThrowsTheTargetUp() {
		assertTrue(run("Steve: /lift Alex").contains("§cAlex §7is now lifted in the air."));
		assertEquals(10, player("Alex").getVelocity().getY(), 0);
	}

	@Test
	public void voidMoves265BlocksDown() {
		assertTrue(run("Steve: /void Alex").contains("§cAlex §7has been teleported into the void!"));
		// Alex ends 265 blocks below Y 64.
		assertEquals(64 - 265, player("Alex").getLocation().getY(), 0);
		assertTrue(run("void Nobody").contains("This player isn't online."));
	}

	@Test
	public void swapExchangesPlaces() {
		run("move Alex 3 70 3");
		assertTrue(run("Steve: /swap Alex Steve").contains("You have swapped the locations of §cAlex §7and §cSteve"));
		// Alex takes Steve's spawn X and Steve takes Alex's Y of 70.
		assertEquals(0.5, player("Alex").getLocation().getX(), 0);
		assertEquals(70, player("Steve").getLocation().getY(), 0);
	}

	@Test
	public void errorkickKicksWithAFakeConnectionError() {
		String out = run("Steve: /errorkick Alex");
		// The kick reason reads like a connection error, and Alex is no longer online.
		assertTrue(out.contains("Alex was kicked: java.net.SocketException: Connection reset"));
		assertTrue(out.contains("§cAlex §7has been kicked by an fake error"));
		assertNull(player("Alex"));
	}

	@Test
	public void fakerestartKicksEveryoneButTheSender() {
		run("join Bob");
		String out = run("Steve: /fakerestart");
		assertTrue(out.contains("Alex was kicked: Server is restarting"));
		assertTrue(out.contains("Bob was kicked: Server is restarting"));
		assertTrue(out.contains("[Steve] §8§l[§6§l§oTrollingPlus§8§l] §7Fake restarting the server."));
		// Only the sender stays online. From the console there is no one to spare, so Steve is
		// kicked as well.
		assertEquals(1, Bukkit.getOnlinePlayers().size());
		assertTrue(run("fakerestart").contains("Steve was kicked"));
	}

	@Test
	public void fakejoinAndFakeleaveBroadcastTheConfiguredMessages() {
		String out = run("Steve: /fakejoin Herobrine");
		// With the default config, every online player receives the join and leave lines.
		assertTrue(out.contains("[Alex] §eHerobrine joined the game."));
		assertTrue(out.contains("§cHerobrine §7is now fake joining."));
		out = run("fakeleave Herobrine");
		assertTrue(out.contains("[Alex] §eHerobrine left the game."));
		assertTrue(out.contains("§cHerobrine §7is now fake leaveing."));
	}

	@Test
	public void screamAndDownComeInALaterVersionForPlayersOnly() {
		assertTrue(run("Steve: /scream").contains("This command is going to be added in the version §c§l§o0.2"));
		assertTrue(run("Steve: /down Alex").contains("This command is going to be added in the version §c§l§o0.2"));
		assertTrue(run("scream").contains("These commands can be executed as player only."));
		assertTrue(run("down").contains("These commands can be executed as player only."));
		// /control from the console gets its own reply, unlike the player-only reply of the other
		// commands.
		assertTrue(run("control Alex").contains("This command can't be run as CONSOLE"));
		assertTrue(run("fungun").contains("These commands can be executed as player only."));
	}

	@Test
	public void theFunGunFiresARandomBlockThatVanishesWhereItLands() {
		run("Steve: /fungun");
		// The gun is a BLAZE_ROD named Fun Gun, placed in the first slot.
		ItemStack gun = player("Steve").getInventory().getItem(0);
		assertEquals(Material.BLAZE_ROD, gun.getType());
		assertEquals("§6Fun Gun", gun.getItemMeta().getDisplayName());
		// A click plays WOLF_BARK to Steve and launches a falling block named FungunBlock with a Z
		// speed of 4.
		String out = run("click Steve");
		assertTrue(out.contains("[Steve] hears WOLF_BARK"));
		FallingBlock block = (FallingBlock) entities(EntityType.FALLING_BLOCK).get(0);
		assertEquals("FungunBlock", block.getCustomName());
		assertEquals(4, block.getVelocity().getZ(), 1e-9);
		// On landing, an ENDER_SIGNAL effect and an EXPLODE sound play at the spot. The empty
		// "world" output shows that no block was left behind.
		out = run("land");
		assertTrue(out.contains("The effect ENDER_SIGNAL plays at world 0.5 64.0 0.5"));
		assertTrue(out.contains("The sound EXPLODE plays at world 0.5 64.0 0.5"));
		assertTrue(run("world").isEmpty());
	}

	@Test
	public void theFunGunRefusesPlayersWithoutItsNodeAndOtherItemsDoNothing() {
		run("Steve: /fungun");
		player("Alex").getInventory().setItem(0, player("Steve").getInventory().getItem(0));
		// Holding the named gun without its permission node gets a refusal.
		assertTrue(run("click Alex").contains("[Alex] §8§l[§6§l§oTrollingPlus§8§l] §7You don't have permission to use the §6Fun Gun"));
		player("Steve").getInventory().setItem(0, new ItemStack(Material.BLAZE_ROD));
		// A plain BLAZE_ROD without the name fires nothing.
		run("click Steve");
		assertTrue(run("world").isEmpty());
		player("Steve").getWorld().spawnFallingBlock(player("Steve").getLocation(), Material.SAND, (byte) 0);
		// A falling block that did not come from the gun lands and stays as SAND.
		assertTrue(run("land", "world").contains("block SAND at world 0.5 64.0 0.5"));
	}
}
