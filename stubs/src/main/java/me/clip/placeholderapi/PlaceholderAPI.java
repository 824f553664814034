// Stand-in for the PlaceholderAPI plug-in: only the members this plug-in calls.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/** Keeps the registered expansions and fills in each %identifier_params% that one of them answers. */
public class PlaceholderAPI {
	private static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();
	private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");

	public static boolean registerExpansion(PlaceholderExpansion expansion) {
		return EXPANSIONS.put(expansion.getIdentifier(), expansion) == null;
	}

	public static boolean unregisterExpansion(PlaceholderExpansion expansion) {
		return EXPANSIONS.remove(expansion.getIdentifier()) != null;
	}

	public static String setPlaceholders(Player player, String text) {
		return PLACEHOLDER.matcher(text).replaceAll(match -> {
			PlaceholderExpansion expansion = EXPANSIONS.get(match.group(1));
			String value = expansion == null ? null : expansion.onPlaceholderRequest(player, match.group(2));
			return Matcher.quoteReplacement(value == null ? match.group() : value);
		});
	}
}
