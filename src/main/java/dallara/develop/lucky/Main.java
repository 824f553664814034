/*
 * Boots the plugin: it hooks Vault's economy if present, copies and loads config.yml, builds the
 * arenas and data manager, starts spawning, and registers the placeholder expansion. A
 * LoadException from any of these steps is logged line by line and triggers the same teardown as a
 * normal shutdown. The static instance is the entry point other classes use to reach the config,
 * managers, logger and economy, so it must be set before anything else runs.
 */
package dallara.develop.lucky;

import dallara.develop.lucky.arena.ArenaManager;
import dallara.develop.lucky.command.LuckyCommand;
import dallara.develop.lucky.data.DataManager;
import dallara.develop.lucky.exception.LoadException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Date;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Set at the start of onEnable; null until then.
	 */
	private static Main instance;
	private ArenaManager arenaManager;
	private DataManager dataManager;
	
	private LocalLogger localLogger;
	private YamlConfiguration config;
	
	private Economy economy;
	
	private LuckyExpansion expansion;
	
	// время включения плагина
	private long timePluginEnable = new Date().getTime();
	
	public void onEnable() {
		instance = this;
		// The logger must exist before setupEconomy, which writes to it.
		this.localLogger = new LocalLogger();
		
		setupEconomy();
		
		try {
			// Config is loaded first because Message and the arenas read it.
			loadConfig();
			loadData();
			loadExpansion();
		} catch (LoadException e) {
			for (String message : e.getMessage().split("\n")) {
				localLogger.warn(message);
			}
			disable();
		}
		
		// Registered even after a failed load; the listener returns early when no arena manager is
		// set.
		Bukkit.getPluginCommand("shinelucky").setExecutor(new LuckyCommand());
		Bukkit.getPluginManager().registerEvents(new VanillaEvents(), this);
	}
	
	public void onDisable() {
		disable();
	}
	
	@Override
	public YamlConfiguration getConfig() {
		return config;
	}
	
	// настройка эканомики
	private void setupEconomy() {
		// Null here means money rewards are skipped, as the warnings tell the server owner.
		economy = initEconomy();
		if(economy == null) {
			this.localLogger.warn("Vault не подключён!");
			this.localLogger.warn("Денежные вознаграждения с лаки блоков будут проигнорированы!");
		}else {
			this.localLogger.warn("Vault подключён!");
		}
	}
	
	// получение api эканомики
	private Economy initEconomy() {
		// Without Vault the services lookup is skipped and null is returned.
		if(getServer().getPluginManager().getPlugin("Vault") == null) {
			return null;
		}
		
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if(rsp == null) {
			return null;
		}
		return rsp.getProvider();
	}
	
	public long getTimePluginEnable() {
		return timePluginEnable;
	}
	
	public static Main getInstance() {
		return instance;
	}
	
	public LocalLogger getLocalLogger() {
		return localLogger;
	}
	
	public ArenaManager getArenaManager() {
		return arenaManager;
	}
	
	public DataManager getDataManager() {
		return dataManager;
	}

	public Economy getEconomy() {
		return economy;
	}

	private void loadData() throws LoadException {
		// Arenas get their lucky-block data before the DataManager is created, and spawning starts
		// only after both exist.
		arenaManager = new ArenaManager(getDataFolder());
		arenaManager.initData();
		dataManager = new DataManager();
		arenaManager.start();
	}
	
	private void loadConfig() throws LoadException {
		try {
			if(!getDataFolder().exists()) {
				getDataFolder().mkdir();
			}
			
			File file = new File(getDataFolder(), "config.yml");
			// An existing config.yml is never overwritten; only a missing one is copied from the
			// jar.
			if(!file.exists()) {
				try(InputStream in = getResource("config.yml")) {
					Files.copy(in, file.toPath());
				}
			}
			setConfig(file);
		}catch(IOException e) {
			throw new LoadException("Плагин был приостановлен из-за проблем с конфигурацией!\n"
					+ "Ошибка: " + e.getMessage());
		}
	}
	
	private void setConfig(File file) {
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	private void loadExpansion() {
		expansion = new LuckyExpansion();
		PlaceholderAPI.registerExpansion(expansion);
	}
	
	private void disable() {
		// Cancelling the plugin's tasks first stops pending delayed spawns and auto-clear
		// broadcasts from running during teardown.
		Bukkit.getScheduler().cancelTasks(this);
		// The DataManager is dropped once it has saved, so a load that fails after it cannot
		// overwrite data.yml from the arenas that were already emptied.
		if(dataManager != null) {
			dataManager.disable();
			dataManager = null;
		}
		if(arenaManager != null) {
			arenaManager.stop();
		}
		if(expansion!= null) {
			PlaceholderAPI.unregisterExpansion(expansion);
		}
		
	}
	
}
