/*
 * Loads the mod through the test game and checks that one known entry reached each kind of
 * registry the mod fills, including two registries the mod creates itself.
 */
package com.github.gardelio.lyonheart;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.Test;

public class StartTest {
    @Test
    public void theStartRegistersTheModsContent() {
        // The loader must return an instance of the mod's main class, not just any object.
        assertTrue(TestGame.start() instanceof Lyonheart);
        assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("lyonheart", "candle_red")));
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("lyonheart", "structure_wrench")));
        assertTrue(ForgeRegistries.FLUIDS.containsKey(new ResourceLocation("lyonheart", "molten_copper")));
        assertTrue(ForgeRegistries.PARTICLE_TYPES.containsKey(new ResourceLocation("lyonheart", "candle_flame")));
        assertTrue(ForgeRegistries.TILE_ENTITIES.containsKey(new ResourceLocation("lyonheart", "read_structure")));
        assertTrue(ForgeRegistries.CONTAINERS.containsKey(new ResourceLocation("lyonheart", "generic_storage_9x6")));
        assertTrue(ForgeRegistries.FEATURES.containsKey(new ResourceLocation("lyonheart", "dynamic_block_state")));
        // Custom registries are not in ForgeRegistries, so they are looked up by name in the
        // active registry manager.
        assertTrue(RegistryManager.ACTIVE.getRegistry(new ResourceLocation("lyonheart", "damage_types")).containsKey(new ResourceLocation("lyonheart", "slashing")));
        assertTrue(RegistryManager.ACTIVE.getRegistry(new ResourceLocation("lyonheart", "status_effect")).containsKey(new ResourceLocation("lyonheart", "bleeding")));
    }
}
