/*
 * Turns config lines into Event objects and runs them. The constructor parses each line through
 * createEvent and drops lines that give null. For spawn lists only, it sets lines with a t option
 * aside together with their lead time. execute runs the immediate events in config order, and
 * executeScheduler schedules the timed ones relative to an upcoming spawn. Main's singleton
 * supplies the arena manager, the economy check and the logger used while parsing.
 */
package dallara.develop.lucky.arena.block.event.manager;

import static dallara.develop.lucky.utils.Utils.getArgument;

import dallara.develop.lucky.Main;
import dallara.develop.lucky.arena.block.LuckyBlock;
import dallara.develop.lucky.arena.block.event.Event;
import dallara.develop.lucky.arena.block.event.EventAnnouncer;
import dallara.develop.lucky.arena.block.event.EventBroadcast;
import dallara.develop.lucky.arena.block.event.EventDrop;
import dallara.develop.lucky.arena.block.event.EventMessage;
import dallara.develop.lucky.arena.block.event.EventParticle;
import dallara.develop.lucky.arena.block.event.EventSpawn;
import dallara.develop.lucky.arena.block.event.EventTitle;
import dallara.develop.lucky.arena.block.event.EventVault;
import dallara.develop.lucky.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * События из строк конфига: первое слово - вид события, опции "ключ:значение", текст в двойных кавычках.
 */
public class EventManager {
	
	// события, которые выполняются сразу
	private List<Event> events = new ArrayList<>();
	
	// события спавна с опцией t: выполняются за t секунд до спавна
	private Map<Event, Integer> timedEvents = new LinkedHashMap<>();
	
	/**
	 * When spawn is false, the t option is never read, so a line carrying t: still goes into the
	 * immediate list.
	 */
	public EventManager(List<String> lines, boolean spawn) {
		for(String line : lines) {
			Event event = createEvent(line);
			if(event == null) {
				continue;
			}
			// The (Integer) null cast selects the Integer overload of getArgument. A t value that
			// is not an integer makes Integer.valueOf throw, which aborts the whole constructor.
			Integer time = spawn ? getArgument(line, "t", (Integer) null) : null;
			if(time == null) {
				events.add(event);
			}else {
				// LinkedHashMap keeps the timed events in config order, so executeScheduler
				// schedules them in that order.
				timedEvents.put(event, time);
			}
		}
	}
	
	private Event createEvent(String line) {
		// Текст берётся между первой и последней кавычкой, без пары кавычек - вся строка, как в Broadcast.
		int begin = line.indexOf("\"");
		// For message "a"b" the text is a"b, taken between the first and last quote. A line with a
		// single quote has begin equal to lastIndexOf, so the whole line becomes the text.
		String text = begin == -1 || begin == line.lastIndexOf("\"") ? line : line.substring(begin + 1, line.lastIndexOf("\""));
		// R is read for every line, but only broadcast, title and announcer pass it on.
		Integer radius = getArgument(line, "R", (Integer) null);
		
		// The kind is everything before the first single space, so a line that starts with a space
		// gives an empty kind and falls to default.
		switch(line.split(" ")[0]) {
			case "message" -> {
				return new EventMessage(text);
			}
			case "broadcast" -> {
				return new EventBroadcast(text, radius);
			}
			case "title" -> {
				// Options not given default to in 10, stay 70, out 20 and all false. announcer
				// reads the same options.
				return new EventTitle(text, getArgument(line, "in", 10), getArgument(line, "stay", 70), getArgument(line, "out", 20), getArgument(line, "all", false), radius);
			}
			case "announcer" -> {
				return new EventAnnouncer(text, getArgument(line, "in", 10), getArgument(line, "stay", 70), getArgument(line, "out", 20), getArgument(line, "all", false), radius);
			}
			case "drop" -> {
				// "имя%n%строка описания%n%..." - первая часть текста название предмета, остальное описание;
				// EventDrop, в отличие от других событий, сам цвета не переводит
				String[] name = begin == -1 ? new String[1] : ChatColor.translateAlternateColorCodes('&', text).split("%n%", 2);
				EventDrop drop = new EventDrop(getArgument(line, "id", 1), getArgument(line, "data", 0), getArgument(line, "amount", 1), name[0], name.length == 2 ? name[1] : null);
				String enchants = getArgument(line, "enchants", (String) null);
				String nbt = getArgument(line, "nbt", (String) null);
				if(enchants != null) {
					drop.addEnchants(enchants);
				}
				if(getArgument(line, "unbreakable", false)) {
					drop.setUnbreakable();
				}
				if(nbt != null) {
					drop.addNBT(nbt);
				}
				return drop;
			}
			case "particle" -> {
				// type must match a Particle constant exactly. Otherwise valueOf throws
				// IllegalArgumentException, which leaves the constructor.
				EventParticle particle = new EventParticle(Particle.valueOf(getArgument(line, "type", "FLAME")));
				particle.setX(getArgument(line, "x", (Double) null), getArgument(line, "dx", 0.0), getArgument(line, "ox", 0.0));
				particle.setY(getArgument(line, "y", (Double) null), getArgument(line, "dy", 0.0), getArgument(line, "oy", 0.0));
				particle.setZ(getArgument(line, "z", (Double) null), getArgument(line, "dz", 0.0), getArgument(line, "oz", 0.0));
				particle.setAmount(getArgument(line, "amount", 1));
				particle.setSpeed(getArgument(line, "speed", 0.0));
				return particle;
			}
			case "spawn" -> {
				// Both options default to null when absent and are passed on as they are.
				return new EventSpawn(Main.getInstance().getArenaManager().getArena(getArgument(line, "arena", (String) null)), getArgument(line, "type", (String) null));
			}
			case "vault" -> {
				// без Vault денежные вознаграждения игнорируются
				if(Main.getInstance().getEconomy() == null) {
					// Unlike the default branch, this drops the line without a warning.
					return null;
				}
				return new EventVault(getArgument(line, "money", 0.0));
			}
			default -> {
				Main.getInstance().getLocalLogger().warn("Неизвестное событие лаки блока пропущено: §c" + line);
				return null;
			}
		}
	}
	
	public void execute(Player p, LuckyBlock block) {
		for(Event event : events) {
			event.execute(p, block);
		}
	}
	
	// события за t секунд до спавна, который наступит через ticks тиков
	public void executeScheduler(long ticks, LuckyBlock block) {
		// The delay is ticks minus t seconds at 20 ticks each. With ticks 100 and t:3 it is 100 -
		// 60 = 40, as j10 expects. The player is picked when the task runs and is null if nobody
		// is online.
		timedEvents.forEach((event, time) -> Bukkit.getScheduler().runTaskLater(Main.getInstance(),
				() -> event.execute(Utils.getRandomPlayer(), block), ticks - time * 20L));
	}
}
