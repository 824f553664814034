/*
 * Shows a configured text in the action bar when a lucky block event fires, either to the
 * triggering player alone or, with isAll, to a wider group chosen by radius. The constructor
 * translates & colour codes once. execute fills the placeholders on each call and hands the result
 * to send, which builds the packets and writes them straight to each player's connection.
 */
package dallara.develop.lucky.arena.block.event;

import dallara.develop.lucky.arena.block.LuckyBlock;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_12_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class EventAnnouncer extends Event {

    private String message;
    private int fadeIn;
    private int stay;
    private int fadeOut;
    private boolean isAll;
    /**
     * Read only when isAll is true. Null means every online player, -1 means every player in the
     * block's world, and any other value is a distance limit in blocks.
     */
    private Integer radius;

    public EventAnnouncer(String message, int fadeIn, int stay, int fadeOut, boolean isAll, Integer radius) {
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
        // With no triggering player nothing is sent to anyone, even when isAll is set.
        if (p != null){
            output = placeholders(p, output.replace("%player%", p.getName()));
            if (isAll){
                if (radius == null) {
                    for (Player player : Bukkit.getOnlinePlayers())
                        send(player, output);
                    return;
                } else if (radius == -1) {
                    for (Player player : block.getBlock().getWorld().getPlayers())
                        send(player, output);
                    return;
                }

                // Example: radius 10 reaches a player 7 blocks from the block but not one 12
                // blocks away, and players in other worlds are never checked.
                for (Player player : block.getBlock().getWorld().getPlayers())
                    if (player.getLocation().distance(block.getBlock().getLocation()) <= radius)
                        send(player, output);
                return;
            }

            send(p, output);
        }
    }

    private void send(Player p, String output) {
        PlayerConnection playerConnection = ((CraftPlayer) p).getHandle().playerConnection;
        // escape the text so it stays a single JSON string value
        String escaped = output.replace("\\", "\\\\").replace("\"", "\\\"");
        IChatBaseComponent chatBaseComponent = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escaped + "\"}");

        PacketPlayOutTitle msg = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.ACTIONBAR, chatBaseComponent);
        // The second packet carries the fadeIn, stay and fadeOut timings and is sent after the
        // action bar text.
        PacketPlayOutTitle sch = new PacketPlayOutTitle(fadeIn, stay, fadeOut);

        playerConnection.sendPacket(msg);
        playerConnection.sendPacket(sch);
    }
}
