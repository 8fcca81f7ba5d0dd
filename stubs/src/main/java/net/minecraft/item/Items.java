// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

/** The vanilla items the mod refers to. */
public class Items {
    public static final Item field_190931_a = named(new Item(new Item.Properties()), "air");
    public static final Item field_151133_ar = named(new Item(new Item.Properties().func_200917_a(16)), "bucket");
    public static final Item field_151033_d = named(new Item(new Item.Properties().func_200918_c(64)), "flint_and_steel");

    private static Item named(Item item, String name) {
        item.setRegistryName(new ResourceLocation("minecraft", name));
        return item;
    }
}
