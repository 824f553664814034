// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
	String getName();

	List<Player> getPlayers();

	Block getBlockAt(int x, int y, int z);

	Item dropItem(Location location, ItemStack item);

	void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra);
}
