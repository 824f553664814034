/*
 * Sends a configured chat line to players picked by radius when a lucky block event fires. Null
 * reaches every online player, -1 every player in the block's world, and any other value those
 * within that many blocks of the block. Colour codes are translated once in the constructor, and
 * placeholders are filled on each call.
 */
package dallara.develop.lucky.arena.block.event;

import dallara.develop.lucky.arena.block.LuckyBlock;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class EventBroadcast extends Event {

    private Integer radius;
    private String message;

    public EventBroadcast(String message, Integer radius) {
        this.message = ChatColor.translateAlternateColorCodes('&', message);
        this.radius = radius;
    }

    @Override
    public void execute(Player p, LuckyBlock block) {
        String output = message
                .replace("%block%", block.getData().getName())
                .replace("%arena%", block.getData().getArena().getName());
        // Nothing is broadcast when no player triggered the event.
        if (p != null){
            output = placeholders(p, output.replace("%player%", p.getName()));
            if (radius == null) {
                for (Player player : Bukkit.getOnlinePlayers())
                    player.sendMessage(output);
                return;
            } else if (radius == -1) {
                for (Player player : block.getBlock().getWorld().getPlayers())
                    player.sendMessage(output);
                return;
            }

            for (Player player : block.getBlock().getWorld().getPlayers())
                if (player.getLocation().distance(block.getBlock().getLocation()) <= radius)
                    player.sendMessage(output);
        }
    }
}
