// Stand-in for Bukkit 1.8's YamlConfiguration, written from TrollingPlus's calls: it reads a YAML
// file, or a stream, into a configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	YamlConfiguration(Map<String, Object> root) {
		super(root);
	}

	/** An empty configuration where the file is missing or is no YAML map. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				return load(in);
			} catch (IOException | RuntimeException e) {
				Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
			}
		}
		return new YamlConfiguration(new LinkedHashMap<String, Object>());
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration load(InputStream in) throws IOException {
		Object data = new Yaml().load(new InputStreamReader(in, "UTF-8"));
		return new YamlConfiguration(data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<String, Object>());
	}
}
