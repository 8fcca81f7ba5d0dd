// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.loot;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class LootParameters {
    /** The tile entity of the block being dropped. */
    public static final LootParameter<TileEntity> field_216288_h = new LootParameter<>(new ResourceLocation("minecraft", "block_entity"));
}
