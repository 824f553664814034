// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
	void setDisplayName(String name);

	void setLore(List<String> lore);

	void setUnbreakable(boolean unbreakable);

	ItemMeta clone();
}
