/*
 * Drops a prepared item stack at a lucky block's location. The stack is built once from a numeric
 * id, data value and amount, then refined by addEnchants, setUnbreakable and addNBT before execute
 * runs. Each execute works on a clone, so the per-call name and lore never touch the stored
 * template.
 */
package dallara.develop.lucky.arena.block.event;

import dallara.develop.lucky.arena.block.LuckyBlock;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.server.v1_12_R1.MojangsonParseException;
import net.minecraft.server.v1_12_R1.MojangsonParser;
import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EventDrop extends Event {

    ItemStack dropItem;
    String name;
    String lore;

    public EventDrop(int id, int data, int amount, String name, String lore) {
        this.name = name;
        this.lore = lore;
        // Durability is always 0, and the data value is passed as the material data byte.
        this.dropItem = new ItemStack(id, amount, (short) 0, (byte) data);
    }

    /**
     * Expects id:level pairs joined by commas, for example 16:5,20:2, which adds two enchantments
     * by numeric id. A pair without a colon, or with a non-number, throws.
     */
    public void addEnchants(String enchantLine){
        for (String arrLine: enchantLine.split(",")) {
            String[] arr = arrLine.split(":");
            dropItem.addUnsafeEnchantment(Enchantment.getById(Integer.parseInt(arr[0])), Integer.parseInt(arr[1]));
        }
    }

    public void setUnbreakable(){
        ItemMeta itemMeta = dropItem.getItemMeta();
        itemMeta.setUnbreakable(true);
        dropItem.setItemMeta(itemMeta);
    }

    /**
     * Works on an NMS copy, so the merge only takes effect once that copy is converted back into
     * dropItem. Parsed keys overwrite same-named keys in the existing tag, and other keys stay. On
     * a parse error the stack trace is printed and the item is left as it was.
     */
    public void addNBT(String nbt){
        net.minecraft.server.v1_12_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(dropItem);
        NBTTagCompound in = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        NBTTagCompound from;
        try {
            from = MojangsonParser.parse(nbt);
            for (String key: from.c())
                in.set(key, from.get(key));
            nmsItem.setTag(in);
            dropItem = CraftItemStack.asBukkitCopy(nmsItem);
        } catch (MojangsonParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute(Player p, LuckyBlock block) {
        ItemStack dropItem = this.dropItem.clone();
        ItemMeta itemMeta = dropItem.getItemMeta();
        if (name != null) {
            String output = name
                    .replace("%block%", block.getData().getName())
                    .replace("%arena%", block.getData().getArena().getName());
            // Unlike the lore, the name keeps %player% unreplaced when there is no player.
            if (p != null)
                output = placeholders(p, output.replace("%player%", p.getName()));
            itemMeta.setDisplayName(output);
        }
        if (lore != null){
            String output = lore
                    .replace("%block%", block.getData().getName())
                    .replace("%arena%", block.getData().getArena().getName());
            if (p != null)
                output = placeholders(p, output.replace("%player%", p.getName()));
            else
                output = output.replace("%player%", "<никто>");
            // Lore lines are separated by %n%, so a%n%b gives two lines.
            itemMeta.setLore(new ArrayList<>(Arrays.asList(output.split("%n%"))));
        }
        dropItem.setItemMeta(itemMeta);
        block.getBlock().getWorld().dropItem(block.getBlock().getLocation(), dropItem);
    }
}
