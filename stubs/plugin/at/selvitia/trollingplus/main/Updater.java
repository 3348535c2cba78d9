// Replacement for the update checker that TrollingPlus bundles, written from Main's calls. It reads
// the project's file list from the BukkitDev files API (a JSON array, newest file last, each with
// "name", "gameVersion", "releaseType" and "downloadUrl"). The API's address is the JVM system
// property trollingplus.updater.url, to which the project id is appended.
package at.selvitia.trollingplus.main;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class Updater {
	public enum UpdateType {
		/** Compares the newest file's version with the plugin's and downloads nothing. */
		NO_DOWNLOAD,
		/** Downloads the newest file into the update folder, whatever its version. */
		NO_VERSION_CHECK
	}

	public enum UpdateResult {
		UPDATE_AVAILABLE, NO_UPDATE, SUCCESS, FAIL_DOWNLOAD, FAIL_READ
	}

	public enum ReleaseType {
		ALPHA, BETA, RELEASE
	}

	private String latestName;
	private String latestGameVersion;
	private ReleaseType latestType;
	private String latestFileLink;
	private UpdateResult result;

	/** Does its work at once; where no file list can be read, the result is FAIL_READ and the getters give null. */
	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		try {
			URLConnection list = new URL(System.getProperty("trollingplus.updater.url",
					"https://api.curseforge.com/servermods/files?projectIds=") + id).openConnection();
			list.setConnectTimeout(5000);
			list.setReadTimeout(5000);
			JSONObject latest;
			try (InputStream in = list.getInputStream()) {
				JSONArray files = (JSONArray) JSONValue.parse(new InputStreamReader(in, "UTF-8"));
				latest = (JSONObject) files.get(files.size() - 1);
			}
			ReleaseType release = ReleaseType.valueOf(((String) latest.get("releaseType")).toUpperCase());
			latestName = (String) latest.get("name");
			latestGameVersion = (String) latest.get("gameVersion");
			latestType = release;
			latestFileLink = (String) latest.get("downloadUrl");
		} catch (Exception e) {
			Bukkit.getLogger().warning("[" + plugin.getName() + "] The updater could not read the file list: " + e);
			result = UpdateResult.FAIL_READ;
			return;
		}
		if (type == UpdateType.NO_DOWNLOAD) {
			String[] parts = latestName.split(" v");
			result = parts[parts.length - 1].equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE
					: UpdateResult.UPDATE_AVAILABLE;
			return;
		}
		File target = new File(new File(plugin.getDataFolder().getParentFile(), "update"), file.getName());
		try (InputStream in = new URL(latestFileLink).openStream()) {
			if (announce) {
				Bukkit.getLogger().info("[" + plugin.getName() + "] Downloading " + latestName + " into " + target);
			}
			target.getParentFile().mkdirs();
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			result = UpdateResult.SUCCESS;
			if (announce) {
				Bukkit.getLogger().info("[" + plugin.getName() + "] Finished updating.");
			}
		} catch (Exception e) {
			Bukkit.getLogger().warning("[" + plugin.getName() + "] The download failed: " + e);
			result = UpdateResult.FAIL_DOWNLOAD;
		}
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestName() {
		return latestName;
	}

	public String getLatestGameVersion() {
		return latestGameVersion;
	}

	public ReleaseType getLatestType() {
		return latestType;
	}

	public String getLatestFileLink() {
		return latestFileLink;
	}
}
