// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender, OfflinePlayer {
	Location getLocation();

	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
