/*
 * Binds a particle factory to each of the three particle types declared in
 * LyonheartParticleTypeInit when the client fires ParticleFactoryRegisterEvent.
 */
package com.github.gardelio.lyonheart.client.init;

import com.github.gardelio.lyonheart.client.particle.CandleFlameParticle;
import com.github.gardelio.lyonheart.client.particle.SteamParticle;
import com.github.gardelio.lyonheart.client.particle.WhiteSmokeParticle;
import com.github.gardelio.lyonheart.common.init.LyonheartParticleTypeInit;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class LyonheartParticleInit {
    
    @SubscribeEvent
    public static void registerParticles(final ParticleFactoryRegisterEvent event) {
        // Each type is resolved with get(), so this handler only works after the particle type
        // registry has been filled; an empty RegistryObject would make get() fail.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartParticleTypeInit.CANDLE_FLAME.get(), CandleFlameParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartParticleTypeInit.STEAM.get(), SteamParticle.Factory::new);
        // White smoke uses a lambda instead of a constructor reference because its factory takes
        // two extra float arguments, both fixed at 0.1 here, besides the sprite set.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartParticleTypeInit.WHITE_SMOKE.get(), sprite -> new WhiteSmokeParticle.Factory(sprite, 0.1F, 0.1F));
        
    }
}
