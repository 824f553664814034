// Stand-in for the host server (CraftBukkit 1.12.2), not the real one: it does the host's part and no more.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** The one world, "world": air wherever no block was set. Drops and particles are printed. */
public class CraftWorld implements World {
	private final CraftServer server;
	private final Map<String, Block> blocks = new HashMap<>();

	CraftWorld(CraftServer server) {
		this.server = server;
	}

	@Override
	public String getName() {
		return "world";
	}

	@Override
	public List<Player> getPlayers() {
		return new ArrayList<>(server.getOnlinePlayers());
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new CraftBlock(this, x, y, z));
	}

	/** No item entity is simulated, so none is returned. */
	@Override
	public Item dropItem(Location location, ItemStack item) {
		System.out.println("[drop] " + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + " " + item);
		return null;
	}

	@Override
	public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		System.out.println("[particle] " + particle + " " + x + " " + y + " " + z + " x" + count);
	}
}
