/*
 * Base for lucky block events: each subclass performs one configured action in execute and can
 * fill PlaceholderAPI values through placeholders.
 */
package dallara.develop.lucky.arena.block.event;

import dallara.develop.lucky.arena.block.LuckyBlock;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

/**
 * Событие лаки блока из строки конфига.
 */
public abstract class Event {
	
	public abstract void execute(Player p, LuckyBlock block);
	
	// плейсхолдеры PlaceholderAPI
	protected String placeholders(Player p, String text) {
		return PlaceholderAPI.setPlaceholders(p, text);
	}
}
