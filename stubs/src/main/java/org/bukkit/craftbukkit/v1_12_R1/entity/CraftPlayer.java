// Stand-in for the host server (CraftBukkit 1.12.2), not the real one: it does the host's part and no more.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** An online player: what reaches him is printed. */
public class CraftPlayer implements Player {
	private final String name;
	private final EntityPlayer handle;
	private Location location;

	public CraftPlayer(String name) {
		this.name = name;
		this.handle = new EntityPlayer(name);
	}

	@Override
	public String getName() {
		return name;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[chat " + name + "] " + message);
	}

	@Override
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		System.out.println("[title " + name + "] " + title + " | " + subtitle);
	}
}
