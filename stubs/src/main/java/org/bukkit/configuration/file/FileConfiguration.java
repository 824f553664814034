// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	protected FileConfiguration() {
		super(new LinkedHashMap<>(), "");
	}
}
