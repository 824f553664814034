/*
 * Represents one arena loaded from its own YAML: it resolves the world and bounds at construction,
 * fills its lucky-block types in initData, and keeps the list of live blocks. start tops each type
 * up to its maximum with delayed spawns, and setAutoClear schedules broadcasts that end in a clear
 * and a fresh schedule.
 */
package dallara.develop.lucky.arena;

import dallara.develop.lucky.Main;
import dallara.develop.lucky.arena.block.LuckyBlock;
import dallara.develop.lucky.arena.block.LuckyBlockData;
import dallara.develop.lucky.exception.LoadException;
import dallara.develop.lucky.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class Arena {

	private String id;
	private String name;

	private YamlConfiguration config;

	// локация арены
	private ArenaLocation location;

	private World world;

	// все возможные типы лаки блоков со своими данными
	private Map<String, LuckyBlockData> data = new HashMap<>();
	
	// все текущие спавновые лак блоки
	private List<LuckyBlock> blocks = new ArrayList<>();

	/**
	 * Throws LoadException when the world is missing or the spawn area leaves the arena area.
	 */
	public Arena(YamlConfiguration configArena, String id) throws LoadException {
		this.id = id;
		this.config = configArena;
		this.name = config.getString("name");
		setLocation(config.getConfigurationSection("location"));
	}

	private void setLocation(ConfigurationSection locSection) throws LoadException {
		// получение мира арены
		String nameWorld = locSection.getString("world");

		world = Bukkit.getWorld(nameWorld);
		if(world == null) {
			throw new LoadException(
					"Плагин был приостановлен из-за проблем с подгрузкой арены §e" + name + "\n" +
							"Ошибка: §cне найден мир " + nameWorld
			);
		}

		this.location = new ArenaLocation();
		location.setArena(locSection.getConfigurationSection("arena"));
		location.setSpawn(locSection.getConfigurationSection("spawn-blocks"));

		if(!location.isSpawnInArena()) {
			throw new LoadException(
					"Плагин был приостановлен из-за проблем с подгрузкой арены §e" + name + "\n" +
							"Ошибка: §cобласть спавна блоков не должна вылезать за область арены"
			);
		}
	}
	
	/**
	 * Linear scan returning the first live block that matches, or null when none does.
	 */
	public LuckyBlock getBlock(Block block) {

        for (LuckyBlock luckyBlock : blocks) {
            if (luckyBlock.is(block)) {
                return luckyBlock;
            }
        }
		
		return null;
	}

	public World getWorld() {
		return world;
	}

	public String getName() {
		return name;
	}
	
	public String getId() {
		return id;
	}

	public ArenaLocation getLocation() {
		return location;
	}

	public List<LuckyBlock> getBlocks() {
		return blocks;
	}

	public LuckyBlockData getData(String type) {
		return data.get(type);
	}

	// спавн недостающих блоков
	public void start() {
		int count;
		for(LuckyBlockData data : data.values()) {
			count = countOf(data);
			// Example: max 5 with 2 live blocks of that type schedules 3 spawns, each after
			// cooldown 10 seconds, i.e. 200 ticks.
			for(int i = 0; i < data.getMax() - count; i++) {
				// спавн с задержкой, чтобы блоки спавнились не сразу
				spawnLuckyBlock(data.getType(), data.getCooldown()*20L);
			}
		}
	}

	private int countOf(LuckyBlockData localData) {
		int count = 0;
        for (LuckyBlock block : blocks) {
            if (block.getData() == localData) {
                count++;
            }
        }
		return count;
	}

	public LuckyBlock addLuckyBlock(String type) {
		LuckyBlock luckyBlock = new LuckyBlock(data.get(type));
		blocks.add(luckyBlock);
		return luckyBlock;
	}

	// спавн блока
	public void spawnLuckyBlock(String type) {
		addLuckyBlock(type).spawn();
	}
	
	// спавн блока с задержкой
	public void spawnLuckyBlock(String type, long ticks) {
		// The block joins the list at once, so a later countOf already counts it and start does
		// not schedule it twice.
		LuckyBlock luckyBlock = addLuckyBlock(type);
		luckyBlock.executeEventsBeforeSpawn(ticks);
		
		Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				luckyBlock.spawn();
			}
		}, ticks);
	}

	public void setEmpty() {
		// Every block is emptied and the list replaced, so none of them will be found by getBlock
		// afterwards.
		blocks.forEach(LuckyBlock::setEmpty);
		blocks = new ArrayList<>();
	}
	
	public void clear() {
		// A copy is walked, because reloadSpawn removes the blocks without respawn from the list.
		new ArrayList<>(blocks).forEach((block) -> {block.setEmpty(); block.reloadSpawn();});
	}

	public void initData() {
		// заполнение конфигураций лаки блока
		for(String blockName : config.getConfigurationSection("lucky").getKeys(false)) {
			LuckyBlockData luckyBlockData = new LuckyBlockData(
					config.getConfigurationSection("lucky." + blockName),
					this
					);
			data.put(blockName, luckyBlockData);
		}
	}
	
	// рассылка сообщений автоочистки арены по времени
	public void setAutoClear() {
		String timeLine = config.getString("auto-clear.time");
		if(timeLine == null) {
			return;
		}
		// A value with a colon goes through getLeftTime, any other through getSeconds; the seconds
		// are multiplied by 20 to get ticks.
		long cooldown = (timeLine.contains(":") ? Utils.getLeftTime(timeLine) : Utils.getSeconds(timeLine)) * 20L;
		
		List<String> list =  config.getStringList("auto-clear.broadcast");
		// With no broadcast lines nothing is scheduled, so the arena is never auto-cleared.
		if(list.isEmpty()) {
			return;
		}
		// Lines sharing the same seconds-left value are grouped so they run in one task.
		Map<Integer, List<Broadcast>> broadcasts = new HashMap<>();
		for(String line : list) {
			Broadcast broadcast = new Broadcast(line.replace("%arena%", this.name));
			List<Broadcast> localList = broadcasts.getOrDefault(broadcast.getTimeleft(), new ArrayList<>());
			localList.add(broadcast);
			broadcasts.put(broadcast.getTimeleft(), localList);
		}
		
		Arena arena = this;
		for(int timeleft : broadcasts.keySet()) {
					
			// Runs on the main thread, since the last broadcasts clear the arena's blocks.
			Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
							@Override
							public void run() {
								broadcasts.get(timeleft).forEach((broadcast) -> {broadcast.execute(arena);});
								// очистка арены и повторный запуск после последней рассылки
								if(timeleft == 0) {
									arena.clear();
									setAutoClear();
								}
							}
						}, cooldown - timeleft*20L);
		}
	}

	// проверка интеракта вне арены
	public boolean isInteractOutArena() {
		return config.getBoolean("interact-out-arena", false);
	}

}
