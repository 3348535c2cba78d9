package at.selvitia.trollingplus;

import at.selvitia.trollingplus.main.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.Before;

/**
 * Starts the stand-in server in target/server with TrollingPlus from the class path, as Main joins it
 * on enable, and drives it through console lines. Steve (an operator) and Alex have joined.
 */
public abstract class ServerTest {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	/** What the server printed from its start until both players joined. */
	protected String started;

	@Before
	public void startServer() throws Exception {
		System.setProperty("trollingplus.updater.url", new File("no-file-list-").toURI().toString());
		delete(new File("plugins"));
		start();
	}

	protected void start() throws Exception {
		new Server(new PrintStream(output, true, "UTF-8")).start();
		started = run("join Steve op", "join Alex");
	}

	/** Runs the console lines and returns what was printed since the last call. */
	protected String run(String... lines) {
		for (String line : lines) {
			Bukkit.getServer().console(line);
		}
		try {
			return output.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		} finally {
			output.reset();
		}
	}

	protected static Player player(String name) {
		return Bukkit.getPlayer(name);
	}

	protected static Main plugin() {
		return (Main) Bukkit.getPluginManager().getPlugin("TrollingPlus");
	}

	protected static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	protected static List<Entity> entities(EntityType type) {
		List<Entity> found = new ArrayList<Entity>();
		for (Entity e : player("Steve").getWorld().getEntities()) {
			if (e.getType() == type) {
				found.add(e);
			}
		}
		return found;
	}

	static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
