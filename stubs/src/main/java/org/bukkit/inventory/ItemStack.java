// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final int type;
	private final int amount;
	private final byte data;
	private Map<Integer, Integer> enchantments = new LinkedHashMap<>();
	private ItemMeta meta;

	/**
	 * The damage argument is dropped here; Bukkit keeps it as the durability.
	 */
	public ItemStack(int type, int amount, short damage, Byte data) {
		this.type = type;
		this.amount = amount;
		this.data = data == null ? 0 : data;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, (short) 0, stack.data);
		enchantments.putAll(stack.enchantments);
		meta = stack.meta;
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		enchantments.put(ench.getId(), level);
	}

	/** A copy: the item changes only through setItemMeta. */
	public ItemMeta getItemMeta() {
		// Meta is given even for air here; Bukkit gives null for air.
		return meta == null ? new CraftMetaItem() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		// Null throws here; Bukkit clears the meta and returns true.
		meta = itemMeta.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack stack = (ItemStack) super.clone();
			stack.enchantments = new LinkedHashMap<>(enchantments);
			return stack;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public String toString() {
		Material material = Material.getMaterial(type);
		return (material == null ? type + "" : material.name()) + (data == 0 ? "" : ":" + data) + " x" + amount
				+ (meta == null ? "" : meta.toString()) + (enchantments.isEmpty() ? "" : " enchants=" + enchantments);
	}
}
