/*
 * Pairs a scheduled Bukkit task with the millisecond time at which it should run, so countdowns
 * can be shown without asking the scheduler.
 */
package dallara.develop.lucky.arena.block;

import dallara.develop.lucky.utils.Utils;

import org.bukkit.scheduler.BukkitTask;

public class Task
{
	private BukkitTask	bukkitTask;
	private Long			timeRun;
	
	public Task(BukkitTask bukkitTask, long seconds)
	{
		this.bukkitTask = bukkitTask;
		
		timeRun = Utils.now() + (seconds * 1000l);
	}
	
	public void cancel()
	{
		bukkitTask.cancel();
	}
	
	public Long getTimeRun()
	{
		return timeRun;
	}
}
