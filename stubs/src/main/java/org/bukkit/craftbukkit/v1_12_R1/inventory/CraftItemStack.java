// Stand-in for the host server (CraftBukkit 1.12.2), not the real one: it does the host's part and no more.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.inventory.ItemStack;

/** A Bukkit item that carries the NBT tag of the server's item it was copied from. */
public final class CraftItemStack extends ItemStack {
	private final NBTTagCompound tag;

	private CraftItemStack(ItemStack item, NBTTagCompound tag) {
		super(item);
		this.tag = tag;
	}

	public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack original) {
		return new net.minecraft.server.v1_12_R1.ItemStack(original.clone(), original instanceof CraftItemStack craft ? craft.tag : null);
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack original) {
		return new CraftItemStack(original.item, original.getTag());
	}

	@Override
	public String toString() {
		return super.toString() + (tag == null ? "" : " nbt=" + tag);
	}
}
