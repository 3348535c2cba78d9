// Stand-in for Bukkit 1.8's PluginDescriptionFile, written from TrollingPlus's calls: a plugin's
// plugin.yml (name, version, main class, commands), with where it was read and the plugin's jar.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;
	private final URL source;
	private final File file;

	/** A plugin on the class path has no jar; its file is then plugins/NAME.jar. */
	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(URL source, File file) throws IOException {
		try (InputStream in = source.openStream()) {
			yaml = (Map<String, Object>) new Yaml().load(in);
		}
		this.source = source;
		this.file = file != null ? file : new File("plugins", getName() + ".jar");
	}

	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yaml.get("commands");
	}

	public URL getSource() {
		return source;
	}

	public File getFile() {
		return file;
	}
}
