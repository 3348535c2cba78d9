// Stand-in for Bukkit 1.8's PluginManager, written from TrollingPlus's calls: the loaded plugins,
// and the listeners, whose @EventHandler methods get the events of their parameter's type in the
// order that they were registered.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	/** Constructs the main class that the plugin.yml at source names; file is its jar, or null. */
	public Plugin loadPlugin(URL source, ClassLoader loader, File file) throws Exception {
		JavaPlugin.next = new PluginDescriptionFile(source, file);
		Plugin plugin = (Plugin) loader.loadClass(JavaPlugin.next.getMain()).newInstance();
		plugins.add(plugin);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[plugins.size()]);
	}

	public void enablePlugin(Plugin plugin) {
		Bukkit.getLogger().info("Enabling " + plugin.getName());
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		Bukkit.getLogger().info("Disabling " + plugin.getName());
		((JavaPlugin) plugin).setEnabled(false);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	/** Passes the event to its handlers; false when it is Cancellable and was cancelled, which is printed. */
	public boolean callEvent(Event event) {
		for (int i = 0; i < handlers.size(); i++) {
			if (handlers.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					handlers.get(i).invoke(listeners.get(i), event);
				} catch (InvocationTargetException e) {
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		if (event instanceof Cancellable && event.isCancelled()) {
			Bukkit.getServer().print("(" + event.getClass().getSimpleName() + " cancelled)");
			return false;
		}
		return true;
	}
}
