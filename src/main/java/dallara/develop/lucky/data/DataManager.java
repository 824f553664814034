package dallara.develop.lucky.data;

import dallara.develop.lucky.Main;
import dallara.develop.lucky.arena.Arena;
import dallara.develop.lucky.arena.block.LuckyBlock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Блоки типов с save-reload: true переживают перезагрузку и перезапуск: они сохраняются в data.yml строками
 * "арена,тип,x,y,z" и встают на свои места при следующем включении.
 */
public class DataManager {
	
	private File file = new File(Main.getInstance().getDataFolder(), "data.yml");
	
	public DataManager() {
		for(String line : YamlConfiguration.loadConfiguration(file).getStringList("blocks")) {
			String[] arr = line.split(",");
			Arena arena = Main.getInstance().getArenaManager().getArena(arr[0]);
			// арену или тип блока могли убрать из конфига
			if(arena != null && arena.getData(arr[1]) != null) {
				arena.addLuckyBlock(arr[1]).spawn(arena.getWorld().getBlockAt(Integer.parseInt(arr[2]), Integer.parseInt(arr[3]), Integer.parseInt(arr[4])));
			}
		}
	}
	
	// сохранение стоящих блоков с save-reload
	public void disable() {
		List<String> blocks = new ArrayList<>();
		for(Arena arena : Main.getInstance().getArenaManager().getArenas()) {
			for(LuckyBlock block : arena.getBlocks()) {
				if(block.getData().isSaveReload() && block.isSpawned()) {
					blocks.add(arena.getId() + "," + block.getData().getType() + "," + block.getBlock().getX() + "," + block.getBlock().getY() + "," + block.getBlock().getZ());
				}
			}
		}
		
		YamlConfiguration data = new YamlConfiguration();
		data.set("blocks", blocks);
		try {
			data.save(file);
		}catch(IOException e) {
			Main.getInstance().getLocalLogger().warn("Не удалось сохранить блоки в data.yml: " + e.getMessage());
		}
	}
}
