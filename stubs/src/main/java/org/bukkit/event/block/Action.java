// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
