/*
 * Builds the arena registry at startup: it makes sure an arena folder exists under the plugin
 * folder, then loads each file in it as an Arena keyed by its file name without the extension.
 * Construction must finish before getArena, initData, start or stop are used, since they all read
 * the shared map. On first run the bundled example is copied in and loading stops with a
 * LoadException, so the admin can edit the arena before anything starts.
 */
package dallara.develop.lucky.arena;

import dallara.develop.lucky.LocalLogger;
import dallara.develop.lucky.Main;
import dallara.develop.lucky.exception.LoadException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class ArenaManager
{
	private LocalLogger				logger;
	/**
	 * HashMap iteration order is unspecified, so start, stop and initData visit arenas in no fixed
	 * order.
	 */
	private Map<String, Arena>	arenas	= new HashMap<>();
	private File						arenaFolder;
	
	public ArenaManager(File pluginFolder) throws LoadException
	{
		logger = Main.getInstance().getLocalLogger();
		loadFolder(pluginFolder);
		loadArenas();
	}
	
	private void loadFolder(File pluginFolder) throws LoadException
	{
		arenaFolder = new File(pluginFolder, "arena");
		
		if (!arenaFolder.exists())
		{
			// Even after a successful copy, the LoadException thrown inside the try halts startup;
			// it is not an IOException, so the catch below does not swallow it.
			arenaFolder.mkdir();
			
			File exampleFile = new File(arenaFolder, "example.yml");
			try (InputStream in = Main.getInstance().getResource("arena/example.yml"))
			{
				Files.copy(in, exampleFile.toPath());
				throw new LoadException("Плагин был приостановлен из-за подкачки арены по умолчанию!\n" + "Найстройте арены и перезапустите плагин: §e/shinelucky reload");
			}
			catch (IOException e)
			{
				throw new LoadException("Плагин был приостановлен из-за проблем с подкачкой файлов по умолчанию!\n" + "Ошибка: файл " + e.getMessage() + " уже существует");
			}
		}
	}
	
	private void loadArenas() throws LoadException
	{		
		for (File arenaFile : arenaFolder.listFiles())
		{
			YamlConfiguration configArena = YamlConfiguration.loadConfiguration(arenaFile);
			
			String id = getFileName(arenaFile);
			logger.info("Арена §e" + id + "§f загружена");
			
			arenas.put(id, new Arena(configArena, id));
		}

		logger.info("Загружено арен: §6" + arenas.size());
	}
	
	public Arena getArena(String id)
	{
		return arenas.get(id);
	}
	
	public void initData()
	{
		for (Arena arena : arenas.values())
		{
			arena.initData();
		}
	}
	
	public void start()
	{
		for (Arena arena : arenas.values())
		{
			arena.start();
			arena.setAutoClear();
		}

		logger.info("Все арены были запущены");
	}
	
	public void stop()
	{
		// Only empties each arena; the map itself is kept.
		arenas.values().forEach(arena -> arena.setEmpty());
	}
	
	public Collection<Arena> getArenas()
	{
		// Returns the live values view of the map, not a copy, so later changes to the map show
		// through it.
		return arenas.values();
	}
	
	private String getFileName(File file)
	{
		// Drops the last four characters, e.g. "example.yml" becomes "example"; this assumes a dot
		// plus a three-letter extension.
		return file.getName().substring(0, file.getName().length()-4);
	}
}
