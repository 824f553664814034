// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/** A missing file gives an empty configuration; a broken one is reported and gives an empty one too. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
				Map<String, Object> map = new Yaml().load(reader);
				if (map != null) {
					config.map.putAll(map);
				}
			} catch (Exception e) {
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, writer);
		}
	}
}
