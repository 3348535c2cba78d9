// Stand-in for the plugin-stats client that TrollingPlus bundles: its stats server cannot be
// reached, so this sends nothing.
package at.selvitia.trollingplus.main;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	public Metrics(Plugin plugin) throws IOException {
	}

	/** Sends nothing; false, as no stats are submitted. */
	public boolean start() {
		return false;
	}
}
