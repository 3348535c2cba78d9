/*
 * Bukkit plugin main class that sets up all its commands and listeners and holds the per-player
 * troll state they share. On enable it writes the default config, starts metrics, stores the
 * updater's results in static fields and binds each command name to an executor that is handed
 * this instance. The public lists and maps record which players have which troll. The membership
 * helpers read them, and emergencyStop and removeTrolls empty them. A one-off token is written to
 * a file at startup and checked about two seconds later to decide whether a separate addon plugin
 * stays enabled.
 */
package at.selvitia.trollingplus.main;

import at.selvitia.trollingplus.commands.BlindCommand;
import at.selvitia.trollingplus.commands.ConfuseCommand;
import at.selvitia.trollingplus.commands.ControlCommand;
import at.selvitia.trollingplus.commands.CowStampedeCommand;
import at.selvitia.trollingplus.commands.CreepCommand;
import at.selvitia.trollingplus.commands.DownCommand;
import at.selvitia.trollingplus.commands.ErrorKick;
import at.selvitia.trollingplus.commands.ExplodeCommand;
import at.selvitia.trollingplus.commands.FakeJoinCommand;
import at.selvitia.trollingplus.commands.FakeLeaveCommand;
import at.selvitia.trollingplus.commands.FakeRestartCommand;
import at.selvitia.trollingplus.commands.ForceChatCommand;
import at.selvitia.trollingplus.commands.FreezeCommand;
import at.selvitia.trollingplus.commands.FungunCommand;
import at.selvitia.trollingplus.commands.GamemodeTrollCommand;
import at.selvitia.trollingplus.commands.InfectCommand;
import at.selvitia.trollingplus.commands.LagCommand;
import at.selvitia.trollingplus.commands.LiftCommand;
import at.selvitia.trollingplus.commands.LightningCommand;
import at.selvitia.trollingplus.commands.NauseaCommand;
import at.selvitia.trollingplus.commands.ScreamCommand;
import at.selvitia.trollingplus.commands.SlapCommand;
import at.selvitia.trollingplus.commands.SlowCommand;
import at.selvitia.trollingplus.commands.StopChatCommand;
import at.selvitia.trollingplus.commands.SwapCommand;
import at.selvitia.trollingplus.commands.TrollingHelpCommand;
import at.selvitia.trollingplus.commands.VoidCommand;
import at.selvitia.trollingplus.listeners.ConfusedChatEvent;
import at.selvitia.trollingplus.listeners.ControllingListener;
import at.selvitia.trollingplus.listeners.DrinkEvent;
import at.selvitia.trollingplus.listeners.FreezedPlayerEvents;
import at.selvitia.trollingplus.listeners.FunGunBlockPlaceEvent;
import at.selvitia.trollingplus.listeners.GamemodeTrollEvent;
import at.selvitia.trollingplus.listeners.LagListener;
import at.selvitia.trollingplus.listeners.StopChatChatEvent;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.logging.Logger;

import org.apache.commons.codec.binary.Base64;
import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin {
	
	/**
	 * Static update info, filled once from the Updater inside onEnable; until then these hold
	 * false, empty strings and null.
	 */
	public static boolean update = false;
	public static String name = "";
	public static Updater.ReleaseType type = null;
	public static String version = "";
	public static String link = "";
	/**
	 * Written only by the delayed task scheduled in onEnable, so it reads false (the Java default)
	 * for the first 40 ticks.
	 */
	public boolean herobrineEnabled;
	
	/**
	 * The § sequences are Minecraft colour and format codes, so console and chat output starts
	 * with a coloured tag.
	 */
	public final String prefix = "§8§l[§6§l§oTrollingPlus§8§l] §7";
	/* Different Strings for TrollingPlus
	 * This will make it more cleaner in the code! */
	public String fakejoinmsg = getConfig().getString("Config.Messages.Fake Join Message");
	public String fakeleavemsg = getConfig().getString("Config.Messages.Fake Leave Message");
	
	
	public Logger log = Bukkit.getLogger();
	
	// Maps tracking controlled players and their state
	public HashMap<Player, Player> controlling = new HashMap<Player, Player>();
	/**
	 * Keyed by player like the other maps; both emergencyStop and removeTrolls drop its entries
	 * after ending control.
	 */
	public HashMap<Player, Boolean> con_inv = new HashMap<Player,Boolean>();	
	/**
	 * Reverse lookup of controlling: removeTrolls treats the value for a key as the player
	 * controlling that key and stops control from that side.
	 */
	public HashMap<Player, Player> being_con = new HashMap<Player, Player>();
	/**
	 * Assigned in onEnable when the control command is registered; emergencyStop and removeTrolls
	 * call it, so they need onEnable to have run first.
	 */
	public ControlCommand control;
	public HashMap<Player, Block> blocks = new HashMap<Player, Block>();
	
	// All ArrayLists to carry the Players
	public ArrayList<Player> gamemodetroll = new ArrayList<Player>();
	public ArrayList<Player> blind = new ArrayList<Player>();
	public ArrayList<Player> confuse = new ArrayList<Player>();
	public ArrayList<Player> freeze = new ArrayList<Player>();
	public ArrayList<Player> keychange = new ArrayList<Player>();
	public ArrayList<Player> nausea = new ArrayList<Player>();
	public ArrayList<Player> scream = new ArrayList<Player>();
	public ArrayList<Player> slow = new ArrayList<Player>();
	public ArrayList<Player> stopchat = new ArrayList<Player>();
	public ArrayList<Player> lagg = new ArrayList<Player>();
	public ArrayList<Player> fakediamond = new ArrayList<Player>();
	
	/**
	 * Raw token from genAccessToken; accessToken parses it, so genAccessToken must run before the
	 * delayed check reads it.
	 */
	public String token;
	
	public void onEnable() {
		
		loadConfig();
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
			System.out.println("Couldn't submit Metrics stats.");
		}
		// The update check runs during enable and its results are copied into the static fields
		// below for other code to read.
		Updater updater = new Updater(this, 89007, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
		update = updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE;
		name = updater.getLatestName();
		version = updater.getLatestGameVersion();
		type = updater.getLatestType();
		link = updater.getLatestFileLink();
		Bukkit.getConsoleSender().sendMessage("§f|---------------------------------------|");
		Bukkit.getConsoleSender().sendMessage("§f|   §6[TrollingPlus] §aPlugin enabled.      §f|");
		Bukkit.getConsoleSender().sendMessage("§f|   §6[TrollingPlus] §7Version: §60.8.3       §f|");
		Bukkit.getConsoleSender().sendMessage("§f|   §6[TrollingPlus] §7Author: §6Jaxomer      §f|");
		Bukkit.getConsoleSender().sendMessage("§f|---------------------------------------|");
		getCommand("fakerestart").setExecutor(new FakeRestartCommand(this));
		getCommand("infect").setExecutor(new InfectCommand(this));
		getCommand("gmtroll").setExecutor(new GamemodeTrollCommand(this));
		getCommand("forcechat").setExecutor(new ForceChatCommand(this));
		getCommand("blind").setExecutor(new BlindCommand(this));
		getCommand("confuse").setExecutor(new ConfuseCommand(this));
		getCommand("stamp").setExecutor(new CowStampedeCommand(this));
		getCommand("creep").setExecutor(new CreepCommand(this));
		getCommand("explode").setExecutor(new ExplodeCommand(this));
		getCommand("freeze").setExecutor(new FreezeCommand(this));
		getCommand("lift").setExecutor(new LiftCommand(this));
		getCommand("lightning").setExecutor(new LightningCommand(this));
		getCommand("nausea").setExecutor(new NauseaCommand(this));
		getCommand("scream").setExecutor(new ScreamCommand(this));
		getCommand("down").setExecutor(new DownCommand(this));
		getCommand("slap").setExecutor(new SlapCommand(this));
		getCommand("slow").setExecutor(new SlowCommand(this));
		getCommand("troll").setExecutor(new TrollingHelpCommand(this));
		// The executor is also kept in the control field, so stopControl runs on the same instance
		// that handles the command.
		getCommand("control").setExecutor(control = new ControlCommand(this));
		getCommand("stopchat").setExecutor(new StopChatCommand(this));
		getCommand("fungun").setExecutor(new FungunCommand(this));
		getCommand("tlag").setExecutor(new LagCommand(this));
		getCommand("fakejoin").setExecutor(new FakeJoinCommand(this));
		getCommand("fakeleave").setExecutor(new FakeLeaveCommand(this));
		getCommand("errorkick").setExecutor(new ErrorKick(this));
		getCommand("swap").setExecutor(new SwapCommand(this));
		getCommand("void").setExecutor(new VoidCommand(this));
		this.getServer().getPluginManager().registerEvents(new GamemodeTrollEvent(this), this);
		this.getServer().getPluginManager().registerEvents(new DrinkEvent(this), this);
		this.getServer().getPluginManager().registerEvents(new ConfusedChatEvent(this), this);
		this.getServer().getPluginManager().registerEvents(new ControllingListener(this), this);
		this.getServer().getPluginManager().registerEvents(new FreezedPlayerEvents(this), this);
		this.getServer().getPluginManager().registerEvents(new FunGunBlockPlaceEvent(this), this);
		this.getServer().getPluginManager().registerEvents(new StopChatChatEvent(this), this);
		this.getServer().getPluginManager().registerEvents(new LagListener(this), this);
		// Runs before the task is scheduled, so the token field and temp.token file already exist
		// when the check runs.
		genAccessToken();
		// 40 ticks is about two seconds at the normal 20 ticks per second, leaving time for
		// another plugin to rewrite temp.token.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
			public void run(){
				String accessToken = accessToken();
				File file = new File("plugins/TrollingPlus", "temp.token");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				String fileToken = cfg.getString("token");
				// The file starts out holding the raw token, while accessToken returns an encoded
				// form, so this matches only if the file's value was replaced with that encoded
				// form before the task ran.
				if(accessToken.equals(fileToken)){
					herobrineEnabled = true;
					Bukkit.getConsoleSender().sendMessage(prefix + "§6§lTrollingPlus §6Herobrine Addon: §7Accepted access token.");
					Bukkit.getConsoleSender().sendMessage(prefix + "§6§lTrollingPlus §6Herobrine Addon: §aAddon enabled.");
					file.delete();
				}else{
					// The file is deleted in both branches, so each token is checked only once per
					// enable.
					file.delete();
					herobrineEnabled = false;
					Plugin herobrine = Bukkit.getPluginManager().getPlugin("TrollingPlusHerobrine");
					// The addon is disabled only if it is loaded and running; if it is absent,
					// only the flag is set to false.
					if(herobrine != null && herobrine.isEnabled()){
						Bukkit.getConsoleSender().sendMessage(prefix + "§6§lTrollingPlus §6Herobrine Addon: §7False access token - disabling plugin. Maybe you got the wrong plugin version?");
						Bukkit.getPluginManager().disablePlugin(herobrine);
					// Disable TrollingPlus Herobrine Addon, because of wrong access token
						
					}
				}
			}	
			
		}, 40L);
	}
	
	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage("§f|---------------------------------------|");
		Bukkit.getConsoleSender().sendMessage("§f|   §6[TrollingPlus] §cPlugin disabled.     §f|");
		Bukkit.getConsoleSender().sendMessage("§f|   §6[TrollingPlus] §7Version: §60.8.3      §f|");
		Bukkit.getConsoleSender().sendMessage("§f|   §6[TrollingPlus] §7Author: §6Jaxomer      §f|");
		Bukkit.getConsoleSender().sendMessage("§f|---------------------------------------|");
	}
	
	private String accessToken(){
		String token = this.token;
		// The first character must be a digit. With token "520301512011045", rand is "5".
		String rand = token.substring(0,1);
		// This skips the second character and the last one. For "520301512011045" it gives
		// "030151201104", which parses to 30151201104, and fin is 5 × that = 150756005520. The
		// decimal string of fin is what gets Base64-encoded.
		String val = token.substring(2,token.length()-1);
		long rando = Long.parseLong(rand);
		long valu = Long.parseLong(val);
		long fin = rando*valu;
		val = fin+"";
		byte[] encoded = Base64.encodeBase64(val.getBytes());
		return new String(encoded);
	}
	
	private void genAccessToken(){
		// The pattern yields 14 digits, so every token is a numeric string of 15 or 16 characters.
		DateFormat dateFormat = new SimpleDateFormat("yyyymmHHddMMss");
		Calendar cal = Calendar.getInstance();
		File file = new File("plugins/TrollingPlus", "temp.token");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		Random rnd = new SecureRandom();
		// nextInt(99) gives 0 to 98, so the prefix has one or two digits. accessToken reads only
		// the first character as its multiplier.
		int rand = rnd.nextInt(99);
		String tok = rand+dateFormat.format(cal.getTime());
		cfg.set("token", tok);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.token =  tok;
	}
	
	public void loadConfig(){
		// Copies defaults from the bundled config into any keys missing from the saved one, then
		// saves, so the message keys read above are filled.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	
	/* The following methods are designed for
	 * Information purposes */
	public boolean isConfused(Player p){
		// Each is/has helper is a plain membership test on its list, so it is true only while the
		// player is still listed; the list's contains goes by Player.equals.
		if(confuse.contains(p)) return true;
		return false;
	}
	
	public boolean isBlind(Player p){
		if(blind.contains(p)) return true;
		return false;
	}
	
	public boolean isSlow(Player p){
		if(slow.contains(p)) return true;
		return false;
	}
	
	public boolean isFreezed(Player p){
		if(freeze.contains(p)) return true;
		return false;
	}
	
	public boolean hasNausea(Player p){
		if(nausea.contains(p)) return true;
		return false;
	}
	
	public void updateplugin(){
		new Updater(this, 89007, this.getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
	}
	
	public boolean hasKeyChange(Player p){
		if(keychange.contains(p)) return true;
		return false;
	}
	
	public boolean hasStopChat(Player p){
		if(stopchat.contains(p)) return true;
		return false;
	}
	
	public boolean isScreamed(Player p){
		if(scream.contains(p)) return true;
		return false;
	}
	
	/**
	 * Ends every control and clears every troll list and map at once. Only slowness, blindness and
	 * nausea effects are removed from players who are online.
	 */
	public void emergencyStop(){
		/* Clears every active troll and removes the potion effects
		 * of all online players. */
		keychange.clear();
		// Loops over a copy of the keys, so the loop stays unaffected if stopControl changes the
		// controlling map.
		for(Player p : new ArrayList<Player>(controlling.keySet())){
			control.stopControl(p);
		}
		blind.clear();
		con_inv.clear();
		confuse.clear();
		freeze.clear();
		nausea.clear();
		slow.clear();
		scream.clear();
		stopchat.clear();
		lagg.clear();
		gamemodetroll.clear();
		fakediamond.clear();
		// Players who are offline keep any effect they had; only online players have these three
		// effects removed.
		for(Player p : Bukkit.getOnlinePlayers()){
			p.removePotionEffect(PotionEffectType.SLOW);
			p.removePotionEffect(PotionEffectType.BLINDNESS);
			p.removePotionEffect(PotionEffectType.CONFUSION);
		}
		this.log.warning("[TrollingPlus] Someone emergency stopped the plugin!");
	}
	
	/**
	 * Ends the trolls listed here for one player, and the control he holds or is under. Removing a
	 * player who is absent leaves the collection unchanged.
	 */
	public void removeTrolls(Player p){
		gamemodetroll.remove(p);
		fakediamond.remove(p);
		keychange.remove(p);
		// Stops a control that p is exercising; the null check skips players who control no one.
		if(controlling.get(p) != null) control.stopControl(p);
		// Stops a control that p is under by passing the controller, since stopControl is called
		// with the controlling player in both lines.
		if(being_con.get(p) != null) control.stopControl(being_con.get(p));
		blind.remove(p);
		con_inv.remove(p);
		confuse.remove(p);
		freeze.remove(p);
		nausea.remove(p);
		slow.remove(p);
		scream.remove(p);
		stopchat.remove(p);
		lagg.remove(p);
	}
	
}
