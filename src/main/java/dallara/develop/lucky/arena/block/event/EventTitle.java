/*
 * Shows a configured title and subtitle when a lucky block event fires. The audience is the
 * triggering player alone or, with isAll, players picked by radius: null for all online, -1 for
 * the block's world, otherwise a distance in blocks. Nothing is shown when no player triggered it.
 */
package dallara.develop.lucky.arena.block.event;

import dallara.develop.lucky.arena.block.LuckyBlock;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class EventTitle extends Event {

    private String message;
    private int fadeIn;
    private int stay;
    private int fadeOut;
    private boolean isAll;
    private Integer radius;

    public EventTitle(String message, int fadeIn, int stay, int fadeOut, boolean isAll, Integer radius) {
        this.message = ChatColor.translateAlternateColorCodes('&', message);
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
        this.isAll = isAll;
        this.radius = radius;
    }

    @Override
    public void execute(Player p, LuckyBlock block) {
        String output = message
                .replace("%block%", block.getData().getName())
                .replace("%arena%", block.getData().getArena().getName());
        if (p != null){
            output = placeholders(p, output.replace("%player%", p.getName()));
            // %n% separates title from subtitle: Win%n%Gold gives title Win and subtitle Gold. A
            // subtitle is used only when there are exactly two parts. One part, or three or more,
            // gives the reset code §r as subtitle, and any extra parts are dropped.
            String[] arr =  output.split("%n%");
            if (isAll){
                if (radius == null) {
                    for (Player player : Bukkit.getOnlinePlayers())
                        player.sendTitle(arr[0], arr.length == 2 ? arr[1] : "§r", fadeIn, stay, fadeOut);
                    return;
                } else if (radius == -1) {
                    for (Player player : block.getBlock().getWorld().getPlayers())
                        player.sendTitle(arr[0], arr.length == 2 ? arr[1] : "§r", fadeIn, stay, fadeOut);
                    return;
                }

                for (Player player : block.getBlock().getWorld().getPlayers())
                    if (player.getLocation().distance(block.getBlock().getLocation()) <= radius)
                        player.sendTitle(arr[0], arr.length == 2 ? arr[1] : "§r", fadeIn, stay, fadeOut);
                return;
            }
            p.sendTitle(arr[0], arr.length == 2 ? arr[1] : "§r", fadeIn, stay, fadeOut);
        }
    }

}
