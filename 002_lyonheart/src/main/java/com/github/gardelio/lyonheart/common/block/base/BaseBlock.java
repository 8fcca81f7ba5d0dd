package com.github.gardelio.lyonheart.common.block.base;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraftforge.common.ToolType;

/**
 * <p>A small base block class for quickly creating tool mineable blocks.</p>
 */
public class BaseBlock extends Block
{

	/**
	 * <p>A new instance of this {@link Block} subClass.</p>
	 *
	 * @param properties The initial block properties that'll be used to create this block.
	 */
	public BaseBlock(Properties properties)
	{
		super(properties);
	}

	/**
	 * <p>A new instance of this {@link BaseBlock} class created with given {@link Material blockMaterial}.</p>
	 *
	 * @param material The {@link Material blockMaterial} that will be used to create the {@link Properties blockProperties}.
	 */
	public BaseBlock(Material material)
	{
		super(Properties.func_200945_a(material));
	}

	/**
	 * Builds every property in one chain; the harvest tier is passed as its number from getLevel,
	 * not as the enum itself.
	 */
	public BaseBlock(Material material, ToolType harvestTool, EnumHarvestLevels harvestLevel, float hardness, float resistance, SoundType soundType)
	{
		super(Properties.func_200945_a(material).harvestTool(harvestTool).harvestLevel(harvestLevel.getLevel()).func_200948_a(hardness, resistance).func_200947_a(soundType));
	}

	/**
	 * <p>Specifies the harvesting tier that the block has, mapped to its numeric harvest level.</p>
	 */
	public enum EnumHarvestLevels
	{
		/**
		 * Each level is stored explicitly, so the numbers stay 0 to 5 even if constants are
		 * reordered; today each equals its ordinal.
		 */
		WOOD(0),
		STONE(1),
		IRON(2),
		DIAMOND(3),
		COBALT(4),
		MAXIMUM(5);

		private final int level;

		EnumHarvestLevels(int level)
		{
			this.level = level;
		}

		public int getLevel()
		{
			return this.level;
		}
	}
}
