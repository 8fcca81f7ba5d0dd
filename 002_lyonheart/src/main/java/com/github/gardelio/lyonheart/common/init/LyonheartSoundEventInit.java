/*
 * Registers the multiblock break sound event.
 */
package com.github.gardelio.lyonheart.common.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class LyonheartSoundEventInit {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "lyonheart");
    
    /**
     * The registry name and the SoundEvent's own location are both block.multiblock.break in the
     * lyonheart namespace, so the entry and the sound it names stay in agreement.
     */
    public static final RegistryObject<SoundEvent> MULTIBLOCK_BREAK = SOUNDS.register("block.multiblock.break", () ->  new SoundEvent(new ResourceLocation("lyonheart", "block.multiblock.break")));
    
    
}
