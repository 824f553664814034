// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	int getX();

	int getY();

	int getZ();

	World getWorld();

	Location getLocation();

	Material getType();

	void setType(Material type);

	void setData(byte data);
}
