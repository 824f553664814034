// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin getPlugin(String name);

	void registerEvents(Listener listener, Plugin plugin);

	void enablePlugin(Plugin plugin);

	void disablePlugin(Plugin plugin);
}
