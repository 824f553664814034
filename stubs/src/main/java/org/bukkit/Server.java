// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginCommand getPluginCommand(String name);

	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	World getWorld(String name);

	BukkitScheduler getScheduler();

	Collection<? extends Player> getOnlinePlayers();
}
