/*
 * BlockItem for a given block, with constructors that either leave the properties plain or add an
 * item group through func_200916_a.
 */
package com.github.gardelio.lyonheart.common.item.base;

import net.minecraft.block.Block;
import net.minecraft.item.BlockItem;
import net.minecraft.item.ItemGroup;

public class CustomBlockItem extends BlockItem
{
    public CustomBlockItem(Block blockIn)
    {
        super(blockIn, new Properties());
    }

    public CustomBlockItem(Block blockIn, ItemGroup itemGroup)
    {
        super(blockIn, new Properties().func_200916_a(itemGroup));
    }

    public CustomBlockItem(Block blockIn, Properties properties, ItemGroup itemGroup)
    {
        // Adds the group onto the caller's Properties object rather than onto a new one.
        super(blockIn, properties.func_200916_a(itemGroup));
    }
}
