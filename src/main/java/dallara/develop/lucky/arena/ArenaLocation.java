/*
 * Stores an arena's bounds and its block-spawn area as min and max x, y, z arrays built from two
 * corner strings, and answers containment, random-spawn and centre queries. Both bounds are
 * inclusive on every axis.
 */
package dallara.develop.lucky.arena;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;

public class ArenaLocation {
	
	private int[] arenaMinPosition;
	private int[] arenaMaxPosition;
	
	private int[] spawnMinPosition;
	private int[] spawnMaxPosition;
	
	public void setArena(ConfigurationSection arenaLocationSection) {
		Positions positions = new Positions(arenaLocationSection.getString("pos1"), arenaLocationSection.getString("pos2")); 
		arenaMinPosition = positions.getMin();
		arenaMaxPosition = positions.getMax();
	}
	
	public void setSpawn(ConfigurationSection spawnLocationSection) {
		Positions positions = new Positions(spawnLocationSection.getString("pos1"), spawnLocationSection.getString("pos2")); 
		spawnMinPosition = positions.getMin();
		spawnMaxPosition = positions.getMax();
	}
	
	// проверка, чтобы область спавна блоков не выходила за область арены
	public boolean isSpawnInArena() {
		// A spawn area exactly equal to the arena area passes, since only strict overreach fails.
		if(arenaMinPosition[0] > spawnMinPosition[0]) return false;
		if(arenaMinPosition[1] > spawnMinPosition[1]) return false;
		if(arenaMinPosition[2] > spawnMinPosition[2]) return false;
		if(arenaMaxPosition[0] < spawnMaxPosition[0]) return false;
		if(arenaMaxPosition[1] < spawnMaxPosition[1]) return false;
		if(arenaMaxPosition[2] < spawnMaxPosition[2]) return false;
		return true;
	}
	
	// проверка, принадлежит ли локация арене
	public boolean inArena(Location loc) {
		// Uses block coordinates, so a player at x 10.7 counts as x 10.
		if(arenaMinPosition[0] > loc.getBlockX()) return false;
		if(arenaMaxPosition[0] < loc.getBlockX()) return false;
		if(arenaMinPosition[1] > loc.getBlockY()) return false;
		if(arenaMaxPosition[1] < loc.getBlockY()) return false;
		if(arenaMinPosition[2] > loc.getBlockZ()) return false;
		if(arenaMaxPosition[2] < loc.getBlockZ()) return false;
		return true;
	}
	
	public Block getRandomBlock(World world) {
		Random ran = new Random();
		int x;
		int y;
		int z;
		int count = 0;
		Block block;
		do {
			// The +1 makes the max coordinate reachable; min 10 and max 14 give offsets 0 to 4.
			x = ran.nextInt(spawnMaxPosition[0] - spawnMinPosition[0] + 1) + spawnMinPosition[0];
			y = ran.nextInt(spawnMaxPosition[1] - spawnMinPosition[1] + 1) + spawnMinPosition[1];
			z = ran.nextInt(spawnMaxPosition[2] - spawnMinPosition[2] + 1) + spawnMinPosition[2];
			block = world.getBlockAt(x, y, z);
			if(block.getType() == Material.AIR) {
				return block;
			}
		}while(++count != 9999);
		
		return block;
	}

	public int getExtentX() {
		// Inclusive width: min 10 and max 14 give 5.
		return spawnMaxPosition[0] - spawnMinPosition[0] + 1;
	}
	
	public int getExtentZ() {
		return spawnMaxPosition[2] - spawnMinPosition[2] + 1;
	}
	
	public int[] getCenter() {
		// Integer division truncates toward zero: 0 and 5 give 2, and -5 and 0 give -2.
		int x = (arenaMaxPosition[0] + arenaMinPosition[0])/2;
		int y = (arenaMaxPosition[1] + arenaMinPosition[1])/2;
		int z = (arenaMaxPosition[2] + arenaMinPosition[2])/2;
		
		return new int[] {x, y, z};
	}
}
