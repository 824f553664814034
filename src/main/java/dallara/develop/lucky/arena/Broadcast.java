/*
 * Parses one configured broadcast line into a delay, an optional radius and a color-translated
 * message, then sends that message to the players the radius selects when an arena runs it.
 */
package dallara.develop.lucky.arena;

import dallara.develop.lucky.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Рассылка сообщения игрокам
 */
public class Broadcast
{
	private int		timeleft;
	private Integer	radius;
	private String	message;
	
	/**
	 * Text is taken between the first and last double quote, or the whole line when it has fewer than two; "t"
	 * defaults to 0, "R" to null.
	 */
	public Broadcast(String line)
	{
		timeleft = Utils.getArgument(line, "t", 0);
		// The cast tells the compiler which getArgument overload to use when the default is null,
		// so a missing radius stays null.
		radius = Utils.getArgument(line, "R", (Integer) null);
		
		int begin =line.indexOf("\"");
		if (begin!=-1 && begin!=line.lastIndexOf("\""))
			message = line.substring(line.indexOf("\"") + 1, line.lastIndexOf("\""));
		else
			message=line;
		
		message = ChatColor.translateAlternateColorCodes('&', message);
	}

	public int getTimeleft()
	{
		return timeleft;
	}
	public Integer getRadius()
	{
		return radius;
	}
	public String getMessage()
	{
		return message;
	}
	
	public void execute(Arena arena)
	{
		// Null sends to every online player, -1 to everyone in the arena's world, and any other
		// value only to players in that world within that many blocks of the arena center.
		if (radius!=null)
		{
			if (radius==-1)
			{
				for (Player player : arena.getWorld().getPlayers())
					player.sendMessage(message);
			} 
			else
			{
				for (Player player : arena.getWorld().getPlayers())
				if (player.getLocation().distance(getCenter(arena)) <= radius)
					player.sendMessage(message);
			}
		}
		else
		{
			Bukkit.getOnlinePlayers().forEach(p->p.sendMessage(message));
		}
	}
	
	private Location getCenter(Arena arena)
	{
		int[] center = arena.getLocation().getCenter();
		return new Location(arena.getWorld(), center[0], center[1], center[2]);
	}
}
