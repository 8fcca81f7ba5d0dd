// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;

/** Forge's own game objects: the player reach distance attribute (forge:reach_distance, default 5). */
public class ForgeMod {
    static {
        // Registered at class load here; Forge registers it during the attribute registry event.
        ForgeRegistries.ATTRIBUTES.register(new RangedAttribute("forge.reachDistance", 5.0D, 0.0D, 1024.0D).setRegistryName("forge", "reach_distance"));
    }

    public static final RegistryObject<Attribute> REACH_DISTANCE = RegistryObject.of(new ResourceLocation("forge", "reach_distance"), ForgeRegistries.ATTRIBUTES);

    private ForgeMod() {
    }
}
