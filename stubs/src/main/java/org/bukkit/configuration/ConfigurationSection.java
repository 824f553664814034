// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	String getName();

	void set(String path, Object value);

	String getString(String path);

	String getString(String path, String def);

	boolean isString(String path);

	int getInt(String path);

	boolean getBoolean(String path);

	boolean getBoolean(String path, boolean def);

	boolean isList(String path);

	List<String> getStringList(String path);

	ConfigurationSection getConfigurationSection(String path);
}
