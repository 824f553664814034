package dallara.develop.lucky.arena.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Материал и байт данных блока лаки блока, из секции "block".
 */
public class BlockData
{
	private Material	material;
	private byte		data;
	
	public BlockData(ConfigurationSection blockSection)
	{
		material = Material.valueOf(blockSection.getString("material"));
		data = (byte) blockSection.getInt("data");
	}
	
	// установка материала и данных блоку мира
	public Block export(Block block)
	{
		block.setType(material);
		block.setData(data);
		return block;
	}
}
