/*
 * Holds one block type's settings read from its configuration section, the three event lists run
 * on spawn, break and auto-destroy, and the arena it belongs to. Durations are parsed into
 * seconds, and missing ones become zero, which means no auto-destroy. The countdown getters scan
 * the arena's blocks for those sharing this exact instance and turn their task times into
 * placeholder text.
 */
package dallara.develop.lucky.arena.block;

import dallara.develop.lucky.Main;
import dallara.develop.lucky.arena.Arena;
import dallara.develop.lucky.arena.block.event.manager.EventManager;
import dallara.develop.lucky.utils.Utils;

import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class LuckyBlockData
{
	/**
	 * Set only by manual breaks; getLastbreaker falls back to configured placeholder text while it
	 * is null.
	 */
	private String					lastbreaker;
	
	private String					type;
	private String					name;

	private ClickAction			action;

	private boolean				respawn;
	private boolean				saveReload;
	private long					autoDestroy;
	private long					cooldown;
	
	/**
	 * Read from respawn.amount and only exposed through getMax here.
	 */
	private int						max;
	
	private BlockData				blockData;
	
	private EventManager			spawnEvents;
	private EventManager			breakEvents;
	private EventManager			autoEvents;
	
	private Arena					arena;
	
	public LuckyBlockData(ConfigurationSection blockSection, Arena arena)
	{
		this.arena = arena;
		
		type = blockSection.getName();
		// valueOf throws for any text that is not exactly BREAK or CLICK.
		action = ClickAction.valueOf(blockSection.getString("action", "BREAK"));
		name = blockSection.getString("name");
		saveReload = blockSection.getBoolean("save-reload");
		
		max = blockSection.getInt("respawn.amount");
		respawn = blockSection.getBoolean("respawn.enable");
		// Cooldown both delays the respawn and sets how far ahead spawn events are scheduled after
		// a destroy.
		cooldown = Utils.getSeconds(blockSection.getString("respawn.cooldown", "0s"));
		autoDestroy = Utils.getSeconds(blockSection.getString("destroy-event.time", "0s"));
		
		blockData = new BlockData(blockSection.getConfigurationSection("block"));

		spawnEvents = new EventManager(blockSection.getStringList("spawn-event.events"), true);
		breakEvents = new EventManager(blockSection.getStringList("break-event.events"), false);
		autoEvents = new EventManager(blockSection.getStringList("destroy-event.events"), false);
	}
	
	public void setLastbreaker(String lastbreaker)
	{
		this.lastbreaker = lastbreaker;
	}
	
	public String getLastbreaker()
	{
		if (lastbreaker == null)
			return Main.getInstance().getConfig().getString("message.placeholder.empty-last-breaker");
		return lastbreaker;
	}
	
	public String getType()
	{
		return type;
	}
	
	public String getName()
	{
		return name;
	}
	
	public ClickAction getAction()
	{
		return action;
	}
	
	public boolean isRespawn()
	{
		return respawn;
	}
	
	public boolean isSaveReload()
	{
		return saveReload;
	}

	public boolean isAutoDestroy()
	{
		// Zero, including the "0s" default, turns auto destroy off.
		if (autoDestroy != 0l)
			return true;

		return false;
	}

	/**
	 * В секундах
	 */
	public long getAutoDestroy()
	{
		return autoDestroy;
	}
	
	/**
	 * В секундах
	 */
	public long getCooldown()
	{
		return cooldown;
	}

	public int getMax()
	{
		return max;
	}

	public BlockData getBlockData()
	{
		return blockData;
	}
	
	public void executeEventsBeforeSpawn(long ticks, LuckyBlock block)
	{
		spawnEvents.executeScheduler(ticks, block);
	}
	
	public void spawnExecute(Player p, LuckyBlock block)
	{
		spawnEvents.execute(p, block);
	}
	
	public void breakExecute(Player p, LuckyBlock block)
	{
		breakEvents.execute(p, block);
	}
	
	public void autoExecute(Player p, LuckyBlock block)
	{
		autoEvents.execute(p, block);
	}

	/**
	 * Hands placement to BlockData.export and returns its result; LuckyBlock.spawn ignores that
	 * result.
	 */
	public Block setBlock(Block block)
	{
		return blockData.export(block);
	}

	public Arena getArena()
	{
		return arena;
	}

	public String getMinSpawnTime(String format)
	{
		// Long.MAX_VALUE left after the scan means no respawn is pending.
		long min = Long.MAX_VALUE;
		for (LuckyBlock block : arena.getBlocks())
		{
			// Identity check: only blocks built from this same data object count.
			if (block.getData() == this)
			{
				if (block.getSpawnTask() != null)
				{
					Long time = block.getSpawnTask().getTimeRun();
					if (min > time)
						min = time;
				}
			}
		}
		
		if (min == Long.MAX_VALUE)
		{
			return Main.getInstance().getConfig().getString("message.placeholder.empty-time-spawn");
		}
		else
		{
			// Remaining seconds, truncated; e.g. a run time 90500 ms ahead gives 90.
			return formatTime((min - Utils.now()) / 1000, format);
		}
	}

	public String getMaxDestroyTime(String format)
	{
		long max = Long.MIN_VALUE;
		for (LuckyBlock block : arena.getBlocks())
		{
			if (block.getData() == this)
			{	
				if (block.getDestroyTask() != null)
				{
					Long time = block.getDestroyTask().getTimeRun();
					// The latest auto-destroy wins, so the text shows when the last block of this
					// type will go.
					if (max < time)
						max = time;
				}
			}
		}

		if (max == Long.MIN_VALUE)
		{
			return Main.getInstance().getConfig().getString("message.placeholder.empty-time-destroy");
		}
		else
		{
			return formatTime((max - Utils.now()) / 1000, format);
		}
	}
	
	private String formatTime(long time,String format)
	{
		// E.g. 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second; days are not capped.
		int seconds = (int) (time % 60);
		int minutes = (int) ((time / 60) % 60);
		int hours   = (int) ((time / 60 / 60) % 24);
		int days   = (int) (time / 60 / 60 / 24);
		
		// Двузначные плейсхолдеры заменяются первыми, иначе "+d" съест часть "+dd"
		return format
				.replace("+dd", Utils.twoDigits(days))
				.replace("+hh", Utils.twoDigits(hours))
				.replace("+mm", Utils.twoDigits(minutes))
				.replace("+ss", Utils.twoDigits(seconds))
				.replace("+d", days + "")
				.replace("+h", hours + "")
				.replace("+m", minutes + "")
				.replace("+s", seconds + "");
	}
}
