// Stand-in for the server internals of Minecraft 1.12.2 (net.minecraft.server.v1_12_R1): only the members the plug-in calls.
package net.minecraft.server.v1_12_R1;

/** The Bukkit item it was copied from, and its NBT tag. */
public final class ItemStack {
	public final org.bukkit.inventory.ItemStack item;
	private NBTTagCompound tag;

	public ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound tag) {
		this.item = item;
		this.tag = tag;
	}

	public boolean hasTag() {
		return tag != null;
	}

	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}
}
