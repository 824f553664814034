// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	/**
	 * Overwrites any server already set here; Bukkit throws UnsupportedOperationException on a
	 * second call.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.getPluginCommand(name);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
