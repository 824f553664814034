package dallara.develop.lucky;

import dallara.develop.lucky.arena.Arena;
import dallara.develop.lucky.arena.block.ClickAction;
import dallara.develop.lucky.arena.block.LuckyBlock;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class VanillaEvents implements Listener{
	
	@EventHandler(ignoreCancelled = true)
	public void breakBlock(BlockBreakEvent e) {
		search(e.getPlayer(), e.getBlock(), ClickAction.BREAK, e);
	}
	
	@EventHandler(ignoreCancelled = true)
	public void clickBlock(PlayerInteractEvent e) {
		// Interact events fire once per hand, so the off-hand event is skipped to handle each
		// click once.
		if(e.getHand() != EquipmentSlot.OFF_HAND && (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK)) {
			search(e.getPlayer(), e.getClickedBlock(), ClickAction.CLICK, e);
		}
	}
	
	private void search(Player p, Block interactBlock, ClickAction action, Event e) {
		
		LuckyBlock block;
		// While the plug-in is paused no arenas are loaded, so there is no lucky block to use.
		if(Main.getInstance().getArenaManager() == null) {
			return;
		}
		// The first arena that owns the block handles it; the remaining arenas are not checked.
		for(Arena arena : Main.getInstance().getArenaManager().getArenas()) {
			block = arena.getBlock(interactBlock);
			if(block != null) {
				// A player inside the arena area uses the block. Outside it, when interact-out-arena is
				// false, the player only receives the message, but the event is still cancelled below.
				if(arena.getLocation().inArena(p.getLocation()) || arena.isInteractOutArena()) {
					// On an action mismatch this returns before cancelling, so the vanilla break
					// or click proceeds.
					if(block.getData().getAction() != action) {
						return;
					}
					
					block.destroy(p, false);

				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Message.INTERCAT_OUT_ARENA.toString()));
				}
				
				// Cancelling stops the world block from actually breaking or being used.
				if(e instanceof BlockBreakEvent) {
					((BlockBreakEvent)e).setCancelled(true);
				}else {
					((PlayerInteractEvent)e).setCancelled(true);
				}
				
				return;
			}
		}
	}
	
}
