/*
 * Tests the plugin's life cycle: enabling writes the config and registers commands, the access
 * token file is removed 40 ticks later, and stopping disables the plugin. It also checks the
 * add-on handshake, the updater and the /troll subcommands. Update tests write a JSON file list,
 * point the updater property at it, wipe the plugins folder and restart, so the check runs again
 * during enable. Other tests use the default from ServerTest, where the file list cannot be read.
 */
package at.selvitia.trollingplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.selvitia.trollingplus.main.Main;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

/** Enable and disable, the add-on handshake, the update check and the /troll command. */
public class PluginTest extends ServerTest {
	/**
	 * The token file that enable writes and removes 40 ticks later.
	 */
	private static final File TOKEN = new File("plugins/TrollingPlus/temp.token");

	/** The add-on's main class; it answers no access token. */
	public static class HerobrineAddon extends JavaPlugin {
	}

	@Test
	public void enableWritesTheConfigRegistersEveryCommandAndChecksTheTokenLater() throws Exception {
		// The startup output includes the enable banner and the updater's failure to read the
		// default file list.
		assertTrue(started.contains("§f|   §6[TrollingPlus] §aPlugin enabled.      §f|"));
		assertTrue(started.contains("The updater could not read the file list"));
		String config = new String(Files.readAllBytes(new File("plugins/TrollingPlus/config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(config.contains("Fake Join Message: '&e{PLAYER} joined the game.'"));
		// Every command declared in the plugin description has an executor bound on enable.
		for (String name : plugin().getDescription().getCommands().keySet()) {
			assertNotNull(name, plugin().getCommand(name).getExecutor());
		}
		assertNotNull(plugin().getCommand("lagg").getExecutor());
		// The token is still there after 39 ticks and is deleted on the fortieth. With no add-on
		// loaded, herobrineEnabled stays false.
		assertTrue(TOKEN.exists());
		run("tick 39");
		assertTrue(TOKEN.exists());
		run("tick 1");
		assertFalse(TOKEN.exists());
		assertFalse(plugin().herobrineEnabled);
		String stop = run("stop");
		assertTrue(stop.contains("§cPlugin disabled."));
		assertFalse(plugin().isEnabled());
	}

	@Test
	public void anAddOnThatDidNotAnswerTheTokenIsDisabled40TicksAfterEnable() throws Exception {
		new File("plugins").mkdirs();
		// Builds a minimal plugin jar whose main class is HerobrineAddon, so the server loads it
		// from the plugins folder on the next start.
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream("plugins/Herobrine.jar"))) {
			jar.putNextEntry(new ZipEntry("plugin.yml"));
			jar.write(("name: TrollingPlusHerobrine\nversion: 1\nmain: " + HerobrineAddon.class.getName() + "\n").getBytes("UTF-8"));
		}
		// Restarting is needed so the server loads the jar written above.
		start();
		Plugin addon = Bukkit.getPluginManager().getPlugin("TrollingPlusHerobrine");
		run("tick 39");
		assertTrue(addon.isEnabled());
		// On the fortieth tick, the add-on that gave no token is disabled and the token file is
		// removed.
		String out = run("tick 1");
		assertTrue(out.contains("False access token - disabling plugin."));
		assertFalse(addon.isEnabled());
		assertFalse(TOKEN.exists());
	}

	private void fileList(String newest, String download) throws Exception {
		// The second entry is the one the updater reports, as the checkupdate reply below shows by
		// naming its name, type and game version.
		Files.write(new File("updates89007").toPath(), ("[{\"name\": \"TrollingPlus v0.8.1\", \"gameVersion\": \"CB 1.8\", "
				+ "\"releaseType\": \"release\", \"downloadUrl\": \"none\"}, {\"name\": \"" + newest + "\", \"gameVersion\": "
				+ "\"CB 1.8.3\", \"releaseType\": \"beta\", \"downloadUrl\": \"" + download + "\"}]").getBytes("UTF-8"));
		System.setProperty("trollingplus.updater.url", new File("updates").toURI().toString());
		// Clearing the plugins folder and starting again makes enable run the update check against
		// this list.
		delete(new File("plugins"));
		start();
	}

	@Test
	public void checkupdateNamesTheNewestFileAndUpdateDownloadsIt() throws Exception {
		// The download target is a local file with known contents, so the copied jar can be
		// compared byte for byte.
		Files.write(new File("new.jar").toPath(), "the new jar".getBytes("UTF-8"));
		fileList("TrollingPlus v0.8.4", new File("new.jar").toURI().toString());
		assertTrue(Main.update);
		String out = run("Steve: /troll checkupdate");
		// The release type is shown in upper case, and the game version is the entry's own.
		assertTrue(out.contains("An update is available: §cTrollingPlus v0.8.4 §7, a §cBETA§7 for §cCB 1.8.3"));
		// Alex is not an operator and gets no reply.
		assertTrue(run("Alex: /troll checkupdate").isEmpty());
		out = run("Steve: /troll update");
		assertTrue(out.contains("The plugin is now updating."));
		// The download is written to plugins/update/TrollingPlus.jar.
		assertEquals("the new jar", new String(Files.readAllBytes(new File("plugins/update/TrollingPlus.jar").toPath()), "UTF-8"));
	}

	@Test
	public void aFailedDownloadWritesNothing() throws Exception {
		fileList("TrollingPlus v0.8.4", new File("missing.jar").toURI().toString());
		// When the download URL cannot be read, the reply reports the failure and no jar file is
		// created.
		assertTrue(run("Steve: /troll update").contains("The download failed"));
		assertFalse(new File("plugins/update/TrollingPlus.jar").exists());
	}

	@Test
	public void theSameVersionIsNoUpdate() throws Exception {
		// A newest entry with the same version name as the plugin does not count as an update.
		fileList("TrollingPlus v0.8.3", "none");
		assertFalse(Main.update);
		assertTrue(run("Steve: /troll checkupdate").contains("There are no updates available."));
	}

	@Test
	public void anUnreadableFileListStillEnablesAndReportsNoUpdate() {
		assertTrue(plugin().isEnabled());
		// With an unreadable list, the plugin still enables, the update flag stays false and no
		// name is stored. Both subcommands then say there is nothing to update.
		assertFalse(Main.update);
		assertNull(Main.name);
		assertTrue(run("Steve: /troll checkupdate").contains("There are no updates available."));
		assertTrue(run("Steve: /troll update").contains("There are no updates available."));
	}

	@Test
	public void helpPagesAndNextUpdate() {
		// /troll alone points to page one. Pages 1 to 4 list commands, and page 4 includes the
		// emergency stop.
		assertTrue(run("Steve: /troll").contains("for page one"));
		assertTrue(run("Steve: /troll 1").contains("§c/blind <player>"));
		assertTrue(run("Steve: /troll 2").contains("§c/swap <player1> <player2>"));
		assertTrue(run("Steve: /troll 3").contains("§c/down <player>"));
		assertTrue(run("Steve: /troll 4").contains("§4/troll emergencystop"));
		assertTrue(run("Steve: /troll nextupdate").contains("Planned features:"));
		// The console gets the player-only reply, while Alex, who is not an operator, gets
		// nothing.
		assertTrue(run("troll 1").contains("can be executed as player only"));
		assertTrue(run("Alex: /troll 1").isEmpty());
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		// The config is replaced with one that sets only the fake join message.
		Files.write(new File("plugins/TrollingPlus/config.yml").toPath(),
				"Config:\n  Messages:\n    Fake Join Message: '&a{PLAYER} is here'\n".getBytes("UTF-8"));
		assertTrue(run("Steve: /troll reload").contains("You have reloaded the config."));
		// After reload, fakejoin uses the edited text with its & code turned into a section-sign
		// code. Fakeleave, which this config lacks, still uses the default message.
		assertTrue(run("fakejoin Bob").contains("[Alex] §aBob is here"));
		assertTrue(run("fakeleave Bob").contains("[Alex] §eBob left the game."));
	}

	@Test
	public void emergencystopEndsEveryTrollOnEveryoneForOperatorsOnly() {
		// Control is set up with Steve holding 3 DIAMOND_BLOCK, so the end of control can be seen
		// from his inventory.
		run("give Steve DIAMOND_BLOCK 3", "Steve: /control Alex", "tick 1");
		run("blind Steve", "slow Alex", "nausea Alex", "freeze Alex", "confuse Steve", "tlag Alex", "gmtroll Alex");
		// A non-operator's emergency stop prints nothing and leaves the trolls in place.
		assertTrue(run("Alex: /troll emergencystop").isEmpty());
		assertTrue(plugin().isBlind(player("Steve")));
		assertTrue(run("Steve: /troll emergencystop").contains("Emergency stopped the plugin."));
		for (Player p : Bukkit.getOnlinePlayers()) {
			assertTrue(p.getActivePotionEffects().isEmpty());
		}
		assertTrue(plugin().blind.isEmpty() && plugin().freeze.isEmpty() && plugin().confuse.isEmpty()
				&& plugin().lagg.isEmpty() && plugin().gamemodetroll.isEmpty());
		// After the stop, Alex's move is no longer cancelled.
		assertEquals("", run("move Alex 3 64 3"));
		run("move Steve 9 64 9", "tick 2");
		// Steve's moves no longer carry Alex, and his own blocks are back, so the control was
		// ended too.
		assertEquals(3, player("Alex").getLocation().getX(), 0);
		assertEquals("[3 DIAMOND_BLOCK], armour []", player("Steve").getInventory().toString());
	}

	@Test
	public void removeEndsOnePlayersTrollsForOperatorsOnly() {
		run("blind Alex", "freeze Alex", "tlag Alex", "blind Steve");
		assertTrue(run("Alex: /troll remove Alex").contains("accessable as operator only"));
		// An unknown name gives no output.
		assertTrue(run("Steve: /troll remove Nobody").isEmpty());
		assertTrue(run("Steve: /troll remove Alex").contains("§cAlex §7is no longer being trolled."));
		assertFalse(plugin().isBlind(player("Alex")) || plugin().isFreezed(player("Alex")) || plugin().lagg.contains(player("Alex")));
		// Removal also takes away the potion effects, while Steve's blindness is left alone.
		assertTrue(player("Alex").getActivePotionEffects().isEmpty());
		assertTrue(plugin().isBlind(player("Steve")));
		// Naming either the controlled player or the controller ends the control.
		run("give Steve DIAMOND_BLOCK 3");
		for (String named : new String[] { "Alex", "Steve" }) {
			run("Steve: /control Alex", "tick 1", "Steve: /troll remove " + named, "move Steve 9 64 9", "tick 2");
			assertEquals(0.5, player("Alex").getLocation().getX(), 0);
			assertEquals("[3 DIAMOND_BLOCK], armour []", player("Steve").getInventory().toString());
		}
	}

	@Test
	public void otherPluginsCanAskWhoIsTrolled() {
		Player alex = player("Alex");
		assertFalse(plugin().isBlind(alex) || plugin().isConfused(alex) || plugin().isSlow(alex) || plugin().isFreezed(alex)
				|| plugin().hasNausea(alex) || plugin().hasStopChat(alex) || plugin().hasKeyChange(alex) || plugin().isScreamed(alex));
		run("blind Alex", "confuse Alex", "slow Alex", "freeze Alex", "nausea Alex", "stopchat Alex");
		assertTrue(plugin().isBlind(alex) && plugin().isConfused(alex) && plugin().isSlow(alex) && plugin().isFreezed(alex)
				&& plugin().hasNausea(alex) && plugin().hasStopChat(alex));
		// keychange and scream are filled in directly because no command in this test sets them.
		plugin().keychange.add(alex);
		plugin().scream.add(alex);
		assertTrue(plugin().hasKeyChange(alex) && plugin().isScreamed(alex));
	}
}
