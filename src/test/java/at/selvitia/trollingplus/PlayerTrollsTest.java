/*
 * Tests the per-player trolls: the potion effect toggles, timed infection, milk, confused and
 * stopped chat, forced chat, freeze and the game mode troll. Each test runs on the fresh server
 * from ServerTest, with Steve as an operator and Alex joined, and reads the printed output or the
 * player's state. Most commands are toggles: the first call turns the troll on, and a second call
 * on the same player turns it off. The last two tests check the rules the commands share for
 * argument counts, offline names and missing permission.
 */
package at.selvitia.trollingplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

/** The toggles on one player: effects, chat, freeze and the game mode troll, and the rules they share. */
public class PlayerTrollsTest extends ServerTest {
	/**
	 * Returns the first active effect of the given type on the named player, or null when there is
	 * none. The removal checks rely on that null.
	 */
	private PotionEffect effect(String player, PotionEffectType type) {
		for (PotionEffect e : player(player).getActivePotionEffects()) {
			if (e.getType() == type) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void blindTogglesLastingBlindness() {
		assertTrue(run("Steve: /blind Alex").contains("[Steve] §8§l[§6§l§oTrollingPlus§8§l] §7The player §cAlex §7has been effected with §cblindness"));
		// The blindness is given a duration of 10000000 ticks, so it does not wear off during
		// play.
		assertEquals(10000000, effect("Alex", PotionEffectType.BLINDNESS).getDuration());
		assertTrue(run("blind Alex").contains("§cAlex §7has been removed from §cblindness"));
		assertEquals(null, effect("Alex", PotionEffectType.BLINDNESS));
	}

	@Test
	public void slowTogglesSlownessFive() {
		assertTrue(run("Steve: /slow Alex").contains("has been effected with §cslowness"));
		// Potion amplifiers start at zero, so amplifier 4 is slowness level five.
		assertEquals(4, effect("Alex", PotionEffectType.SLOW).getAmplifier());
		assertTrue(run("slow Alex").contains("has been removed from §cslowness"));
		assertEquals(null, effect("Alex", PotionEffectType.SLOW));
	}

	@Test
	public void nauseaTogglesNausea() {
		assertTrue(run("Steve: /nausea Alex").contains("has been effected with §cnausea"));
		assertTrue(player("Alex").hasPotionEffect(PotionEffectType.CONFUSION));
		assertTrue(run("nausea Alex").contains("has been removed from §cnausea"));
		assertFalse(player("Alex").hasPotionEffect(PotionEffectType.CONFUSION));
	}

	@Test
	public void infectLastsTheGivenSeconds() {
		// Two seconds is 40 ticks. After 39 ticks the three effects are still there, and on the
		// fortieth tick they are gone.
		assertTrue(run("Steve: /infect Alex 2").contains("§cAlex §7has been infected."));
		run("tick 39");
		assertEquals(3, player("Alex").getActivePotionEffects().size());
		run("tick 1");
		assertTrue(player("Alex").getActivePotionEffects().isEmpty());
		// A seconds value that is not an integer and a missing seconds value get different
		// replies.
		assertTrue(run("infect Alex soon").contains("The seconds have to be an integer."));
		assertTrue(run("infect Alex").contains("Please use §c/infect <player> <seconds>"));
	}

	@Test
	public void milkGivesBlindnessNauseaAndSlownessBack2TicksLater() {
		run("blind Alex", "nausea Alex", "slow Alex", "join Bob");
		// Bob has an effect that no troll gave him, as a control case for the milk.
		player("Bob").addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1, false));
		// Milk clears Alex's effects at first. One tick later his three trolled effects are back,
		// while Bob's weakness stays gone because he is not trolled.
		run("drink Alex", "drink Bob", "tick 1");
		assertTrue(player("Alex").getActivePotionEffects().isEmpty());
		run("tick 1");
		assertEquals(3, player("Alex").getActivePotionEffects().size());
		assertTrue(player("Bob").getActivePotionEffects().isEmpty());
	}

	@Test
	public void confusedChatBecomesRandomLettersAndDigits() {
		assertTrue(run("Steve: /confuse Alex").contains("§cAlex §7is now confused."));
		String line = run("Alex: hello world");
		// The (?s) flag lets the trailing .* run across later lines. The pattern requires Steve to
		// see Alex's text replaced by one run of letters and digits.
		assertTrue(line, line.matches("(?s)\\[Steve\\] <Alex> [A-Za-z0-9]+\n.*"));
		assertTrue(run("confuse Alex").contains("is no longer §cconfused"));
		assertTrue(run("Alex: hello world").contains("[Steve] <Alex> hello world"));
	}

	@Test
	public void stopchatLinesReachOnlyThePlayer() {
		assertTrue(run("Steve: /stopchat Alex").contains("§cAlex §7is now effected with §c\"stopchat\""));
		String line = run("Alex: secret");
		// A stopped player's line is shown only to himself, so Steve's view never carries it.
		assertTrue(line.contains("[Alex] <Alex> secret"));
		assertFalse(line.contains("[Steve] <Alex>"));
		assertTrue(run("stopchat Alex").contains("is no longer effected"));
		assertTrue(run("Alex: open").contains("[Steve] <Alex> open"));
		// An unknown name gives no reply at all.
		assertTrue(run("stopchat Nobody").isEmpty());
	}

	@Test
	public void forcechatMakesTheTargetSayTheMessage() {
		String out = run("Steve: /forcechat Alex I am a cow");
		// The expected line has two spaces after the name, matching how the command joins the
		// words of the message.
		assertTrue(out.contains("[Steve] <Alex>  I am a cow"));
		assertTrue(out.contains("You have sent a chat message as §cAlex"));
		assertTrue(run("forcechat Alex").contains("Please use §c/forcechat <player> <message>"));
	}

	@Test
	public void frozenPlayersCannotMove() {
		assertTrue(run("Steve: /freeze Alex").contains("§cAlex §7is now freezed."));
		// The frozen player's move event is cancelled, so Alex stays at the spawn X of 0.5.
		assertTrue(run("move Alex 5 64 5").contains("(PlayerMoveEvent cancelled)"));
		assertEquals(0.5, player("Alex").getLocation().getX(), 0);
		run("move Steve 5 64 5");
		assertEquals(5, player("Steve").getLocation().getX(), 0);
		assertTrue(run("freeze Alex").contains("is no longer freezed."));
		run("move Alex 5 64 5");
		assertEquals(5, player("Alex").getLocation().getX(), 0);
	}

	@Test
	public void gmtrollFlipsToAdventureThenSurvival5TicksLater() {
		assertTrue(run("Steve: /gmtroll Alex").contains("gamemode will change everytime"));
		// Only the trolled player's click changes his game mode. Steve's click leaves him in
		// survival.
		run("click Alex", "click Steve");
		assertEquals(GameMode.ADVENTURE, player("Alex").getGameMode());
		assertEquals(GameMode.SURVIVAL, player("Steve").getGameMode());
		// Adventure mode lasts until the fifth tick after the click, when survival is set again.
		run("tick 4");
		assertEquals(GameMode.ADVENTURE, player("Alex").getGameMode());
		run("tick 1");
		assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
		// Turning the troll off sets survival even while the player is in adventure, and later
		// clicks change nothing.
		player("Alex").setGameMode(GameMode.ADVENTURE);
		assertTrue(run("gmtroll Alex").contains("will no longer change!"));
		assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
		run("click Alex");
		assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
	}

	@Test
	public void wrongArgumentCountsGetTheUsageAndOfflineNamesAReply() {
		for (String command : new String[] { "blind", "confuse", "tlag", "lagg", "stamp", "slow", "errorkick", "nausea", "creep",
				"slap", "lift", "lightning", "explode", "freeze", "gmtroll", "void", "fakejoin", "fakeleave" }) {
			// Each command takes exactly one player name, so no arguments or two arguments give
			// the usage. The usage shown for tlag names /lagg.
			assertTrue(command, run(command).contains("Please use §c/" + command.replace("tlag", "lagg")));
			assertTrue(command, run(command + " Alex Steve").contains("Please use"));
		}
		// The entry "swap Alex" plus " Nobody" makes two arguments, with the unknown name second.
		for (String command : new String[] { "blind", "confuse", "lagg", "stamp", "slow", "errorkick", "nausea", "creep", "slap",
				"lift", "lightning", "explode", "freeze", "gmtroll", "swap Alex" }) {
			assertTrue(command, run(command + " Nobody").contains("This player isn't online."));
			// When a player sends the command, the offline reply goes to that player with the
			// plugin prefix.
			assertTrue(command, run("Steve: /" + command + " Nobody").contains("[Steve] §8§l[§6§l§oTrollingPlus§8§l] §7This player isn't online."));
		}
		assertTrue(run("Steve: /control Nobody").contains("This player isn't online."));
		assertTrue(run("swap Nobody Alex").contains("This player isn't online."));
		assertTrue(run("infect Nobody 3").contains("This player isn't online."));
	}

	@Test
	public void playersWithoutPermissionChangeNothing() {
		String refused = "";
		for (String command : new String[] { "blind", "confuse", "control", "lagg", "stamp", "slow", "errorkick", "void", "nausea",
				"creep", "slap", "fakejoin", "fakeleave", "lift", "lightning", "explode", "freeze", "stopchat", "gmtroll", "infect",
				"forcechat", "swap Alex" }) {
			// Each command is tried by Alex, who is not an operator, once with two arguments and
			// once with one.
			refused += run("Alex: /" + command + " Steve 5");
			refused += run("Alex: /" + command + " Steve");
		}
		refused += run("Alex: /fakerestart", "Alex: /fungun");
		Player steve = player("Steve");
		// Steve stays online with no effects, no upward push and his Y of 64 unchanged.
		assertTrue(steve.isOnline() && steve.getActivePotionEffects().isEmpty() && steve.getVelocity().getY() == 0);
		assertEquals(64, steve.getLocation().getY(), 0);
		// No entity was spawned, and the Fun Gun command gave Alex nothing.
		assertTrue(player("Steve").getWorld().getEntities().isEmpty() && player("Alex").getInventory().getItem(0) == null);
		// None of the troll lists gained an entry from the refused commands.
		assertTrue(plugin().confuse.isEmpty() && plugin().lagg.isEmpty() && plugin().freeze.isEmpty() && plugin().stopchat.isEmpty()
				&& plugin().gamemodetroll.isEmpty() && plugin().controlling.isEmpty());
		assertFalse(refused.contains("[Steve]"));
		// Exactly 25 permission refusals appear across the 46 attempts. A change in which commands
		// send that reply breaks this count.
		assertEquals(25, count(refused, "[Alex] §8§l[§6§l§oTrollingPlus§8§l] §7§cYou don't have permission to use this command."));
	}
}
