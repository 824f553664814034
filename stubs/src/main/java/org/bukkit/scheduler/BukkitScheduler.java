// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

	void cancelTasks(Plugin plugin);
}
