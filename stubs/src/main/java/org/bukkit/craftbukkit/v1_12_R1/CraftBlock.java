// Stand-in for the host server (CraftBukkit 1.12.2), not the real one: it does the host's part and no more.
package org.bukkit.craftbukkit.v1_12_R1;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/** A block of the world; each change is printed. */
public class CraftBlock implements Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private byte data;

	CraftBlock(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public Material getType() {
		return type;
	}

	@Override
	public void setType(Material type) {
		this.type = type;
		print();
	}

	@Override
	public void setData(byte data) {
		this.data = data;
		print();
	}

	private void print() {
		System.out.println("[block] " + x + "," + y + "," + z + " " + type + ":" + data);
	}
}
