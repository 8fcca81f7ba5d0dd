/*
 * Trapdoor block built from the same tool, level, hardness, resistance and sound settings as
 * BaseBlock's full constructor, plus func_226896_b_ on the properties.
 */
package com.github.gardelio.lyonheart.common.block.base;

import net.minecraft.block.SoundType;
import net.minecraft.block.TrapDoorBlock;
import net.minecraft.block.material.Material;
import net.minecraftforge.common.ToolType;

public class CustomTrapDoorBlock extends TrapDoorBlock
{
	public CustomTrapDoorBlock(Material material, ToolType harvestTool, BaseBlock.EnumHarvestLevels harvestLevel, float hardness, float resistance, SoundType soundType)
	{
		// harvestLevel becomes its int through getLevel, so WOOD gives 0 and MAXIMUM gives 5.
		super(Properties.func_200945_a(material).harvestTool(harvestTool).harvestLevel(harvestLevel.getLevel()).func_200948_a(hardness, resistance).func_200947_a(soundType).func_226896_b_());
	}
}
