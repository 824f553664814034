package dallara.develop.lucky.arena.block.event;

import dallara.develop.lucky.Main;
import dallara.develop.lucky.arena.block.LuckyBlock;

import org.bukkit.entity.Player;

public class EventVault extends Event {

    private double money;

    public EventVault(double money){
        this.money = money;
    }

    @Override
    public void execute(Player p, LuckyBlock block) {
        // Pays money to the triggering player through the plugin's economy; with no player nothing is paid.
        if (p != null)
            Main.getInstance().getEconomy().depositPlayer(p, money);
    }

}
