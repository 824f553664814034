// Stand-in for the Bukkit 1.12.2 API: only the members the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;

	/** Called by the server that loads the plug-in, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return description.getName();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** A file packed in the plug-in's jar, or null. */
	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public FileConfiguration getConfig() {
		return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
