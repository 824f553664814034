// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section over a map of the parsed YAML; nested maps are its sub-sections, paths are split on dots. */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map;
	private final String name;

	protected MemorySection(Map<String, Object> map, String name) {
		this.map = map;
		this.name = name;
	}

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		// Deep is ignored here and only top-level keys come back; Bukkit with deep also lists the
		// nested paths.
		return new LinkedHashSet<>(map.keySet());
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		// A null value is stored under its key here; Bukkit removes the key instead.
		section.put(keys[keys.length - 1], value);
	}

	@Override
	public String getString(String path) {
		return getString(path, null);
	}

	@Override
	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	@Override
	public boolean isString(String path) {
		return get(path) instanceof String;
	}

	@Override
	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	@Override
	public boolean getBoolean(String path, boolean def) {
		return get(path) instanceof Boolean value ? value : def;
	}

	@Override
	public boolean isList(String path) {
		return get(path) instanceof List;
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			// Every element is added as text here; Bukkit keeps only strings and primitive
			// wrappers.
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	@Override
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new MemorySection((Map<String, Object>) value, path.substring(path.lastIndexOf('.') + 1)) : null;
	}
}
