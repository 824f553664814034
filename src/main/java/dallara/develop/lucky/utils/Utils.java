package dallara.develop.lucky.utils;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Utils {
	
	private static final long[] UNIT_SECONDS = {1, 60, 3600, 86400};
	
	// перевод строки вида "30s", "5m", "1h", "1d" в секунды
	public static long getSeconds(String time) {
		long value = Long.parseLong(time.substring(0, time.length() - 1));
		return value * UNIT_SECONDS["smhd".indexOf(time.charAt(time.length() - 1))];
	}
	
	/**
	 * Секунды до ближайшего наступления времени суток "HH:mm": сегодня, а если оно уже прошло, то завтра.
	 */
	public static long getLeftTime(String time) {
		LocalDateTime now = LocalDateTime.now();
		long seconds = Duration.between(now, LocalTime.parse(time).atDate(now.toLocalDate())).getSeconds();
		return seconds > 0 ? seconds : seconds + 86400;
	}
	
	/**
	 * Значение опции "key:value" строки конфига, или null. Опции стоят вне текста в двойных кавычках и разделены
	 * пробелами.
	 */
	private static String getArgument(String line, String key) {
		int begin = line.indexOf("\"");
		String options = begin == -1 ? line : line.substring(0, begin) + line.substring(line.lastIndexOf("\"") + 1);
		for(String option : options.split(" ")) {
			if(option.startsWith(key + ":")) {
				return option.substring(key.length() + 1);
			}
		}
		return null;
	}
	
	public static String getArgument(String line, String key, String def) {
		String value = getArgument(line, key);
		return value == null ? def : value;
	}
	
	public static Integer getArgument(String line, String key, Integer def) {
		String value = getArgument(line, key);
		return value == null ? def : Integer.valueOf(value);
	}
	
	public static Double getArgument(String line, String key, Double def) {
		String value = getArgument(line, key);
		return value == null ? def : Double.valueOf(value);
	}
	
	public static Boolean getArgument(String line, String key, Boolean def) {
		String value = getArgument(line, key);
		return value == null ? def : Boolean.valueOf(value);
	}
	
	public static long now() {
		return System.currentTimeMillis();
	}
	
	// число двумя цифрами: 5 даёт "05"
	public static String twoDigits(int number) {
		return String.format("%02d", number);
	}
	
	// случайный игрок онлайн или null
	public static Player getRandomPlayer() {
		List<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
		if(players.isEmpty()) {
			return null;
		}
		return players.get(new Random().nextInt(players.size()));
	}
}
