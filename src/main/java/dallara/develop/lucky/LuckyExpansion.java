/*
 * Serves PlaceholderAPI placeholders of the form arena_type_field, where the first part selects an
 * arena through the arena manager, the second selects a lucky-block type in that arena, and the
 * third selects a value of that type. The time field needs two more parts, spawn or destroy and a
 * format, which are passed to the block data. Any other shape returns the bracketed format error.
 */
package dallara.develop.lucky;

import dallara.develop.lucky.arena.Arena;
import dallara.develop.lucky.arena.block.LuckyBlockData;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class LuckyExpansion extends PlaceholderExpansion{

	public String getAuthor() {
		return "ExampleAuthor";
	}

	public String getIdentifier() {
		return "shinelucky";
	}

	public String getVersion() {
		return Main.getInstance().getDescription().getVersion();
	}

	@Override
	public String onPlaceholderRequest(Player player, String identifier) {
		
		String[] args = identifier.split("_");
		if(args.length >= 3) {
			
			String arenaPathName = args[0];
			Arena arena = Main.getInstance().getArenaManager().getArena(arenaPathName);
			
			if(arena == null) {
				return "{арена " + arenaPathName + "не найдена}";
			}
			
			String type = args[1];
			LuckyBlockData data = arena.getData(type);
			if(data == null) {
				return "{блок " + type + "не найден}";
			}
			
			String placeholder = args[2];
			switch (placeholder){
				case "lastbreaker" ->{
					return data.getLastbreaker();
				}
				case "amount" ->{
					return data.getMax() + "";
				}
				case "time" ->{
					// For example shinelucky placeholder text "main_gold_time_spawn_mm" splits
					// into five parts and reaches getMinSpawnTime("mm"); with four parts it breaks
					// out to the format error.
					if(args.length != 5) {
						break;
					}
					String timeType = args[3];
					String format = args[4];
					switch (timeType) {
					case "spawn" ->{
						return data.getMinSpawnTime(format);
					}
					case "destroy" ->{
						return data.getMaxDestroyTime(format);
					}
					}
				}
			}
		}
		
		return "{неправильный формат}";
	}
}
