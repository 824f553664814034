/*
 * Sends a configured chat message to the triggering player only, with & colour codes translated
 * once at construction and placeholders filled on each call. When no player triggered the event,
 * nothing is sent.
 */
package dallara.develop.lucky.arena.block.event;

import dallara.develop.lucky.arena.block.LuckyBlock;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class EventMessage extends Event {
    private String message;

    public EventMessage(String message){
        this.message = ChatColor.translateAlternateColorCodes('&', message);
    }

    @Override
    public void execute(Player p, LuckyBlock block) {
        String output = message
                .replace("%block%", block.getData().getName())
                .replace("%arena%", block.getData().getArena().getName());
        if (p != null){
            output = placeholders(p, output.replace("%player%", p.getName()));
            p.sendMessage(output);
        }
    }

}
