// Stand-in for a Bukkit 1.8 server, written from TrollingPlus's calls; it is no Minecraft server.
// It keeps one world named "world", the players who join at its console, a tick scheduler and the
// plugins in plugins/*.jar (or one whose plugin.yml is on its own class path), and reads console
// lines until "stop". Everything it prints goes to one stream, standard output when started.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private static final List<String> PLAYER_LINES = Arrays.asList(":", "move", "click", "drink", "give", "drop",
			"pickup", "open", "close", "invclick", "look");
	private final PrintStream out;
	final Logger logger = Logger.getAnonymousLogger();
	final ConsoleCommandSender console = new ConsoleCommandSender();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	final World world = new World("world");
	private final List<Player> players = new ArrayList<Player>();

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line = in.readLine();
		while (line != null) {
			try {
				if (!server.console(line)) {
					return;
				}
			} catch (RuntimeException e) {
				e.printStackTrace(server.out);
			}
			line = in.readLine();
		}
		server.console("stop");
	}

	/** Loads the plugin whose plugin.yml is on the class path, then every plugins/*.jar, and enables them. */
	public void start() throws Exception {
		ClassLoader own = Server.class.getClassLoader();
		URL onClassPath = own.getResource("plugin.yml");
		if (onClassPath != null) {
			pluginManager.loadPlugin(onClassPath, own, null);
		}
		File[] jars = new File("plugins").listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".jar");
			}
		});
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, own);
				pluginManager.loadPlugin(loader.findResource("plugin.yml"), loader, jar);
			}
		}
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.enablePlugin(plugin);
		}
	}

	/** Runs one console line; false after "stop". */
	public boolean console(String line) {
		String[] w = line.trim().split(" +");
		if (w[0].isEmpty()) {
			return true;
		}
		if (w[0].endsWith(":")) {
			w = new String[] { ":", w[0].substring(0, w[0].length() - 1) };
		}
		Player p = w.length > 1 ? getPlayer(w[1]) : null;
		if (p == null && PLAYER_LINES.contains(w[0])) {
			print("No player " + (w.length > 1 ? w[1] : "") + " is online.");
			return true;
		}
		switch (w[0]) {
		case ":":
			p.chat(line.substring(line.indexOf(':') + 1).trim());
			break;
		case "join":
			players.add(new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(world, 0.5, 64, 0.5, 0, 0)));
			Bukkit.broadcastMessage(w[1] + " joined the game.");
			break;
		case "tick":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				scheduler.tick();
			}
			break;
		case "move":
			Location to = p.getLocation();
			Location moved = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]),
					Double.parseDouble(w[4]), to.getYaw(), to.getPitch());
			if (pluginManager.callEvent(new PlayerMoveEvent(p, moved))) {
				p.teleport(moved);
			}
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItem(0)));
			break;
		case "drink":
			if (pluginManager.callEvent(new PlayerItemConsumeEvent(p, new ItemStack(Material.MILK_BUCKET)))) {
				for (PotionEffect effect : p.getActivePotionEffects()) {
					p.removePotionEffect(effect.getType());
				}
			}
			break;
		case "give":
			p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1));
			break;
		case "drop":
			drop(p);
			break;
		case "pickup":
			Item nearest = null;
			for (Entity e : world.getEntities()) {
				if (e instanceof Item && (nearest == null
						|| e.getLocation().distanceSquared(p.getLocation()) < nearest.getLocation().distanceSquared(p.getLocation()))) {
					nearest = (Item) e;
				}
			}
			if (nearest != null && pluginManager.callEvent(new PlayerPickupItemEvent(p, nearest))) {
				p.getInventory().addItem(nearest.getItemStack());
				nearest.remove();
			}
			break;
		case "open":
			p.openInventory(new Inventory(27));
			break;
		case "close":
			p.closeInventory();
			pluginManager.callEvent(new InventoryCloseEvent(p));
			break;
		case "invclick":
			pluginManager.callEvent(new InventoryClickEvent(p));
			break;
		case "land":
			for (Entity e : world.getEntities()) {
				if (e instanceof FallingBlock) {
					Block block = new Block(e.getLocation(), ((FallingBlock) e).getMaterial());
					if (pluginManager.callEvent(new EntityChangeBlockEvent(e, block, block.getType()))) {
						world.blocks.add(block);
					}
					e.remove();
				}
			}
			break;
		case "look":
			print(p.toString());
			break;
		case "world":
			for (Entity e : world.getEntities()) {
				print(e.toString());
			}
			for (Block b : world.blocks) {
				print(b.toString());
			}
			break;
		case "stop":
			print("Stopping the server");
			for (Plugin plugin : pluginManager.getPlugins()) {
				pluginManager.disablePlugin(plugin);
			}
			return false;
		default:
			dispatchCommand(console, line.trim());
		}
		return true;
	}

	/** Drops the item in the player's hand, the first inventory slot, unless the drop is cancelled. */
	private void drop(Player p) {
		ItemStack hand = p.getInventory().getItem(0);
		if (hand == null) {
			print(p.getName() + " has nothing in hand.");
			return;
		}
		Item item = world.dropItem(p.getLocation(), hand);
		if (pluginManager.callEvent(new PlayerDropItemEvent(p, item))) {
			p.getInventory().setItem(0, null);
		} else {
			item.remove();
		}
	}

	/** Runs a command line, without its "/", for the sender; it says so when no plugin has the command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
			if (command != null && plugin.isEnabled()) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/** The online player of that name, ignoring case, else the first online player whose name starts with it. */
	public Player getPlayer(String name) {
		Player found = null;
		for (Player p : getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
			// Unlike CraftBukkit, which picks the prefix match whose name is closest in length to
			// the one asked for, this stub takes the first prefix match in join order.
			if (found == null && p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				found = p;
			}
		}
		return found;
	}

	public Collection<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Player p : players) {
			if (p.isOnline()) {
				online.add(p);
			}
		}
		return online;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void print(String line) {
		out.println(line);
	}
}
