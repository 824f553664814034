// Stand-in for the host server (CraftBukkit 1.12.2), not the real one: it does the host's part and no more.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
	private String displayName;
	private List<String> lore;
	private boolean unbreakable;

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	@Override
	public void setUnbreakable(boolean unbreakable) {
		this.unbreakable = unbreakable;
	}

	@Override
	public CraftMetaItem clone() {
		try {
			return (CraftMetaItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " name=" + displayName) + (lore == null ? "" : " lore=" + lore) + (unbreakable ? " unbreakable" : "");
	}
}
