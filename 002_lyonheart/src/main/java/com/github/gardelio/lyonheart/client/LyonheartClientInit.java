/*
 * Client-side registration helpers: register() binds the block-entity renderer and both
 * tabbed-inventory screens and is invoked from the client proxy's setup, while registerParticles
 * is attached separately as a mod-bus listener by the client proxy's pre-setup. The nested Texture
 * class holds shared texture handles as static constants.
 */
package com.github.gardelio.lyonheart.client;

import com.github.gardelio.lyonheart.Lyonheart;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

@OnlyIn(Dist.CLIENT)
public class LyonheartClientInit
{
	public static void register()
	{
		registerTileEntityRenderers();
		registerScreens();
	}
	
	public static void registerTileEntityRenderers()
	{
		// Reads the type field directly rather than through get(), so it relies on that field
		// being populated before client setup runs.
		ClientRegistry.bindTileEntityRenderer(LyonheartInit.TileEntityType.READ_STRUCTURE_TE, ReadStructureTER::new);
    }
	
	@SubscribeEvent
	public static void registerParticles(ParticleFactoryRegisterEvent event)
	{
		// Pairs each registered particle type with the factory that builds its particles; every
		// type is resolved with get() at event time.
		Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartInit.ParticleType.CANDLE_FLAME.get(), CandleFlameParticle.Factory::new);
		Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartInit.ParticleType.STEAM.get(), SteamParticle.Factory::new);
		// The white smoke factory takes two extra fixed float arguments, so it is built through a
		// lambda instead of a constructor reference.
		Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartInit.ParticleType.WHITE_SMOKE.get(), sprite -> new WhiteSmokeParticle.Factory(sprite, 0.1F, 0.1F));
		Minecraft.func_71410_x().field_71452_i.func_215234_a(LyonheartInit.ParticleType.PROJECTILE_HIT.get(), ProjectileHitParticle.Factory::new);
	}
	
	public static void registerScreens()
	{
		// Both the normal and the forced tabbed-inventory container types open the same screen
		// class.
		GuiHelper.registerScreen(LyonheartInit.ContainerType.TABBED_INVENTORY, TabbedInventoryScreen::new);
		GuiHelper.registerScreen(LyonheartInit.ContainerType.TABBED_INVENTORY_FORCED, TabbedInventoryScreen::new);
	}
    
    public static class Texture
    {
    	public static final ITexture ICONS = new SimpleTexture(Lyonheart.MODID, "textures/other/icons");
    	public static final ITexture RELOAD_CIRCLE = new SimpleTexture(Lyonheart.MODID, "textures/other/reload_circle");
    	
    	/**
    	 * The single-argument location falls in the default minecraft namespace, whereas the
    	 * creative variant below is looked up in the mod's own namespace.
    	 */
    	public static final ITexture VANILLA_INVENTORY_GUI = new SimpleTexture(new ResourceLocation("textures/gui/container/inventory"));
    	public static final ITexture VANILLA_INVENTORY_GUI_CREATIVE = new SimpleTexture(new ResourceLocation(Lyonheart.MODID, "textures/gui/vanilla_inventory_creative"));
    }
}
