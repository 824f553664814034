/*
 * One placed instance of a configured lucky block type, holding its current world block and its
 * pending auto-destroy and respawn tasks. spawn places the block and runs spawn events; destroy
 * runs break or auto events, clears the block to air, then either schedules the next spawn or
 * drops this instance from its arena's list. Durations stay in seconds and are multiplied by 20 to
 * get scheduler ticks.
 */
package dallara.develop.lucky.arena.block;

import dallara.develop.lucky.Main;
import dallara.develop.lucky.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class LuckyBlock
{
	/**
	 * Null while nothing is placed; isSpawned and is rely on that.
	 */
	private Block					block;
	private LuckyBlockData	data;
	private Task					destroyTask;
	private Task					spawnTask;
	
	public LuckyBlockData getData()
	{
		return data;
	}
	
	public Block getBlock()
	{
		return block;
	}
	
	public Task getDestroyTask()
	{
		return destroyTask;
	}

	public Task getSpawnTask()
	{
		return spawnTask;
	}

	public LuckyBlock(LuckyBlockData data)
	{
		this.data = data;
	}
	
	public void executeEventsBeforeSpawn(long ticks)
	{
		data.executeEventsBeforeSpawn(ticks, this);
	}
	
	public boolean is(Block interactBlock)
	{
		// Compares coordinates only, not worlds.
		if (block == null)
			return false;
		
		if (block.getX() != interactBlock.getX())
			return false;
		if (block.getY() != interactBlock.getY())
			return false;
		if (block.getZ() != interactBlock.getZ())
			return false;
		
		return true;
	}
	
	public void spawn()
	{
		spawn(getRandomBlock());
	}
	
	// спавн блока на заданном месте
	public void spawn(Block block)
	{
		// Cancels a pending respawn so a manual spawn is not followed by a second placement later.
		if (spawnTask != null)
		{
			spawnTask.cancel();
			spawnTask = null;
		}

		// Спавн блока
		data.setBlock(this.block = block);

		// Событие спавна
		Player p = null;
		if (!Bukkit.getOnlinePlayers().isEmpty())
			p = Bukkit.getOnlinePlayers().stream().findFirst().get();
		
		data.spawnExecute(p, this);
		
		// Авто разрушение блока
		if (data.isAutoDestroy())
		{
			// E.g. an auto-destroy of 30 seconds schedules the task 600 ticks ahead and stores 30
			// for the countdown placeholders.
			destroyTask = new Task(
					Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable()
					{
						@Override
						public void run()
						{
							LuckyBlock.this.destroy(Utils.getRandomPlayer(), true);
						}
					}, data.getAutoDestroy() * 20)
					, data.getAutoDestroy());
		}
	}
	
	private Block getRandomBlock()
	{
		return data.getArena().getLocation().getRandomBlock(data.getArena().getWorld());
	}
	
	public void destroy(Player p, boolean auto)
	{
		// Таск авто разрушения блока
		if (destroyTask != null)
		{
			destroyTask.cancel();
			destroyTask = null;
		}
		
		if (!auto)
		{
			data.breakExecute(p, this);
			// Manual breaks need a non-null player, because its name is stored.
			data.setLastbreaker(p.getName());
		}
		else
		{
			data.autoExecute(p, this);
		}

		setEmpty();
		reloadSpawn();

		// События перед спавном
		data.executeEventsBeforeSpawn(data.getCooldown() * 20, this);
	}
	
	public void setEmpty()
	{
		if (block != null)
		{
			block.setType(Material.AIR);
			block.setData((byte) 0);

			block = null;
		}
	}
	
	public void reloadSpawn()
	{
		if (data.isRespawn())
		{			
			spawnTask = new Task(
					Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable()
			{
				@Override
				public void run()
				{
					LuckyBlock.this.spawn();
					LuckyBlock.this.spawnTask=null;
				}
			}, data.getCooldown() * 20)
					, data.getCooldown());
		}
		else
		{
			data.getArena().getBlocks().remove(this);
		}
	}
	
	public boolean isSpawned()
	{
		if (block != null)
			return true;
		else
			return false;
	}
}
