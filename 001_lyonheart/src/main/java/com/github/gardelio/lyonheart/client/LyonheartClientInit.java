/*
 * Holds the client-only registration steps. The client proxy calls register during client setup,
 * which binds the tile entity renderer, connects container types to screen constructors and
 * registers capabilities, in that order. Particle factories are registered separately, because the
 * proxy's preSetup attaches registerParticles to the mod bus as a listener for the particle
 * factory event. Texture and Capability group shared texture handles and the capability
 * registration call.
 */
package com.github.gardelio.lyonheart.client;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.gui.ItemStorageScreen;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.TabbedInventoryScreen;
import com.github.gardelio.lyonheart.client.particle.CandleFlameParticle;
import com.github.gardelio.lyonheart.client.particle.ProjectileHitParticle;
import com.github.gardelio.lyonheart.client.particle.SteamParticle;
import com.github.gardelio.lyonheart.client.particle.WhiteSmokeParticle;
import com.github.gardelio.lyonheart.client.ter.ReadStructureTER;
import com.github.gardelio.lyonheart.client.texture.SimpleTexture;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.util.helper.GuiHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class LyonheartClientInit {
    /**
     * The order here is renderers, then screens, then capabilities. Nothing in this method depends
     * on an earlier step's result.
     */
    public static void register(){
        registerTileEntityRenderers();
        registerScreens();
        Capability.registerCapabilities();
    }

    public static void registerTileEntityRenderers(){
        ClientRegistry.bindTileEntityRenderer(LyonheartInit.TileEntityType.READ_STRUCTURE_TE, ReadStructureTER::new);
    }

    /**
     * Each ParticleType is read with get(), so this must only run after the particle register has
     * been populated, which the factory registration event guarantees.
     */
    @SubscribeEvent
    public static void registerParticles(ParticleFactoryRegisterEvent event){
        Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartInit.ParticleType.CANDLE_FLAME.get(), CandleFlameParticle.Factory::new);
        Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartInit.ParticleType.STEAM.get(), SteamParticle.Factory::new);
        // Unlike the others, white smoke needs extra constructor arguments, so a lambda passes the
        // sprite together with two fixed values of 0.1f.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartInit.ParticleType.WHITE_SMOKE.get(), sprite -> new WhiteSmokeParticle.Factory(sprite, 0.1f, 0.1f));
        Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartInit.ParticleType.PROJECTILE_HIT.get(), ProjectileHitParticle.Factory::new);
    }

    /**
     * Several container types share one screen class. Both tabbed inventory types open
     * TabbedInventoryScreen, and all six storage sizes from 9x1 to 9x6 open ItemStorageScreen.
     */
    public static void registerScreens(){
        GuiHelper.registerScreen(LyonheartInit.ContainerType.TABBED_INVENTORY, TabbedInventoryScreen::new);
        GuiHelper.registerScreen(LyonheartInit.ContainerType.TABBED_INVENTORY_FORCED, TabbedInventoryScreen::new);
        GuiHelper.registerScreen(LyonheartInit.ContainerType.GENERIC_STORAGE_9x1, ItemStorageScreen::new);
        GuiHelper.registerScreen(LyonheartInit.ContainerType.GENERIC_STORAGE_9x2, ItemStorageScreen::new);
        GuiHelper.registerScreen(LyonheartInit.ContainerType.GENERIC_STORAGE_9x3, ItemStorageScreen::new);
        GuiHelper.registerScreen(LyonheartInit.ContainerType.GENERIC_STORAGE_9x4, ItemStorageScreen::new);
        GuiHelper.registerScreen(LyonheartInit.ContainerType.GENERIC_STORAGE_9x5, ItemStorageScreen::new);
        GuiHelper.registerScreen(LyonheartInit.ContainerType.GENERIC_STORAGE_9x6, ItemStorageScreen::new);
    }

    /**
     * Paths are given without a file extension. VANILLA_INVENTORY_GUI uses the single-argument
     * ResourceLocation, which resolves to the minecraft namespace, while the creative variant
     * lives under this mod's namespace.
     */
    public static class Texture {
        public static final ITexture ICONS = new SimpleTexture(Lyonheart.MODID, "textures/other/icons");
        public static final ITexture RELOAD_CIRCLE = new SimpleTexture(Lyonheart.MODID, "textures/other/reload_circle");
        public static final ITexture VANILLA_INVENTORY_GUI = new SimpleTexture(new ResourceLocation("textures/gui/container/inventory"));
        public static final ITexture VANILLA_INVENTORY_GUI_CREATIVE = new SimpleTexture(new ResourceLocation(Lyonheart.MODID, "textures/gui/vanilla_inventory_creative"));
    }

    /**
     * This is kept as a nested holder so that more capability handlers can be added to
     * registerCapabilities without touching register.
     */
    public static class Capability {
        public static void registerCapabilities(){
            TEHoloGuiCapabilityHandler.register();
        }
    }
}
