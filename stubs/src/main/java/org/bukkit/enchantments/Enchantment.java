// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.enchantments;

public abstract class Enchantment {
	private final int id;

	public Enchantment(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Enchantment getById(int id) {
		return new Enchantment(id) {};
	}
}
