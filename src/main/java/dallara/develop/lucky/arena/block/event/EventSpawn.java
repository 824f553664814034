/*
 * Each run spawns another lucky block of the stored type in the stored arena, ignoring the
 * triggering player and the block that fired it.
 */
package dallara.develop.lucky.arena.block.event;

import dallara.develop.lucky.arena.Arena;
import dallara.develop.lucky.arena.block.LuckyBlock;

import org.bukkit.entity.Player;

public class EventSpawn extends Event {

    private Arena arena;
    private String type;

    public EventSpawn(Arena arena, String type){
        this.arena = arena;
        this.type = type;
    }

    @Override
    public void execute(Player p, LuckyBlock block) {
        arena.spawnLuckyBlock(type);
    }
}
