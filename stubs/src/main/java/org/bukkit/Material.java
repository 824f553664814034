// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), SPONGE(19), WOOL(35), GOLD_BLOCK(41), DIAMOND_BLOCK(57), DIAMOND(264), GOLD_INGOT(266), DIAMOND_SWORD(276);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
