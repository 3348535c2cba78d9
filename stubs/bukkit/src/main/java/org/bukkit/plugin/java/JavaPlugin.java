// Stand-in for Bukkit 1.8's JavaPlugin, written from TrollingPlus's calls. It is set up in its
// constructor, from the description that the stand-in server reads before it constructs the
// plugin's main class: its data folder is plugins/NAME, its config plugins/NAME/config.yml with the
// config.yml beside its plugin.yml as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	/** The description of the plugin that the stand-in server constructs next. */
	public static PluginDescriptionFile next;

	private final PluginDescriptionFile description = next;
	private final File dataFolder = new File("plugins", description.getName());
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;
	private boolean enabled;

	public JavaPlugin() {
		if (description.getCommands() == null) {
			return;
		}
		for (Map.Entry<String, Map<String, Object>> declared : description.getCommands().entrySet()) {
			Map<String, Object> keys = declared.getValue() != null ? declared.getValue() : new HashMap<String, Object>();
			PluginCommand command = new PluginCommand(declared.getKey(), keys.containsKey("usage") ? String.valueOf(keys.get("usage")) : "/<command>");
			commands.put(declared.getKey().toLowerCase(), command);
			Object aliases = keys.get("aliases");
			if (aliases instanceof List) {
				for (Object alias : (List<?>) aliases) {
					commands.put(alias.toString().toLowerCase(), command);
				}
			} else if (aliases != null) {
				commands.put(aliases.toString().toLowerCase(), command);
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public String getName() {
		return description.getName();
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/** Runs onEnable or onDisable where the state changes. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public File getFile() {
		return description.getFile();
	}

	/** The command of plugin.yml with that name or alias. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		try (InputStream in = new URL(description.getSource(), "config.yml").openStream()) {
			config.setDefaults(YamlConfiguration.load(in));
		} catch (IOException e) {
			// The plugin ships no config.yml, so there are no defaults.
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			Bukkit.getLogger().severe("Could not save config.yml of " + getName() + ": " + e);
		}
	}
}
