/*
 * Client implementation of the shared proxy, picked by the mod entry point on the client
 * distribution. Its pre-setup runs from the mod constructor and adds client listeners to the mod
 * bus; clientSetup then registers renderers, screens, input and render handlers on the Forge bus
 * and particle pattern names, and finally drains queued client setups in priority order before
 * reloading textures. Other code queues setups through registerClientSetup, which must happen
 * before clientSetup runs for them to take effect. The remaining methods resolve players and
 * partial ticks from the client game instance.
 */
package com.github.gardelio.lyonheart.client;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.client.block.RenderLayerHandler;
import com.github.gardelio.lyonheart.client.gui.GuiClickWithItemHandler;
import com.github.gardelio.lyonheart.client.gui.GuiReloadAnimationHandler;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.InventoryScreenHandler;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.VanillaTabScreen;
import com.github.gardelio.lyonheart.client.obj.SplitOBJLoader;
import com.github.gardelio.lyonheart.client.render.BaseGunItemRenderHandler;
import com.github.gardelio.lyonheart.client.render.RenderPlayerHelper;
import com.github.gardelio.lyonheart.client.util.handler.ArtilleryFOVHandler;
import com.github.gardelio.lyonheart.client.util.handler.ClientDualWieldingHandler;
import com.github.gardelio.lyonheart.client.util.handler.DoubleBlockClientHandler;
import com.github.gardelio.lyonheart.client.util.handler.KeyBindingOverrideHandler;
import com.github.gardelio.lyonheart.client.util.handler.LastRenderEventTypeHandler;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.handler.OnBlockUsableClientHandler;
import com.github.gardelio.lyonheart.client.util.handler.QueuedRenderHandler;
import com.github.gardelio.lyonheart.client.util.handler.StitchedTextureHandler;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.client.util.other.TrackedKeyBinding;
import com.github.gardelio.lyonheart.common.LyonheartCommonProxy;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.util.other.Tuple;

import java.util.PriorityQueue;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;

@OnlyIn(Dist.CLIENT)
public class LyonheartClientProxy extends LyonheartCommonProxy
{
	// Client setups with a higher priority run first
	protected final PriorityQueue<Tuple<Integer, Consumer<FMLClientSetupEvent>>> REGISTERED_CLIENT_SETUPS = new PriorityQueue<>((t1, t2) -> t2.a - t1.a);
	
	@Override
	public void preSetup()
	{
		// Common pre-setup runs first, then the client additions.
		super.preSetup();
		VanillaTabScreen.registerTabScreen(InventoryTab.InventoryTabType.VANILLA_TAB_TYPE, VanillaTabScreen::new);
		// registerParticles is static and added here as a plain listener, so its SubscribeEvent
		// annotation is not what connects it.
		FMLJavaModLoadingContext.get().getModEventBus().addListener(LyonheartClientInit::registerParticles);
		// Subscribes the handler class's static methods on the mod bus, not the Forge bus used in
		// clientSetup.
		FMLJavaModLoadingContext.get().getModEventBus().register(StitchedTextureHandler.class);
	}
	
	@Override
	public void clientSetup(final FMLClientSetupEvent event)
	{
		LyonheartClientInit.register();
		LyonheartClientInputHandler.register();
		RenderLayerHandler.setRenderLayers();
		// Each class registered here has its static annotated methods subscribed to the global
		// Forge bus, which carries game events rather than mod lifecycle events.
		MinecraftForge.EVENT_BUS.register(QueuedRenderHandler.class);
		MinecraftForge.EVENT_BUS.register(LastRenderEventTypeHandler.class);
		MinecraftForge.EVENT_BUS.register(GuiClickWithItemHandler.class);
		MinecraftForge.EVENT_BUS.register(LyonheartClientInputHandler.class);
		MinecraftForge.EVENT_BUS.register(GuiReloadAnimationHandler.class);
		MinecraftForge.EVENT_BUS.register(BaseGunItemRenderHandler.class);
		MinecraftForge.EVENT_BUS.register(TrackedKeyBinding.class);
		MinecraftForge.EVENT_BUS.register(KeyBindingOverrideHandler.class);
		MinecraftForge.EVENT_BUS.register(BaseGunCapabilityHandler.class);
		MinecraftForge.EVENT_BUS.register(RenderPlayerHelper.class);
		MinecraftForge.EVENT_BUS.register(ArtilleryFOVHandler.class);
		MinecraftForge.EVENT_BUS.register(InventoryScreenHandler.class);
		MinecraftForge.EVENT_BUS.register(ClientDualWieldingHandler.class);
		MinecraftForge.EVENT_BUS.register(OnBlockUsableClientHandler.class);
		MinecraftForge.EVENT_BUS.register(DoubleBlockClientHandler.class);
		// Binds the pattern names sphere and cone to their constructors in the message class.
		SpawnParticlePatternMessage.registerPattern("sphere", SpawnParticlePatternMessage.SpherePattern::new);
		SpawnParticlePatternMessage.registerPattern("cone", SpawnParticlePatternMessage.ConePattern::new);
		
		// remove() both returns and drops the head, so the loop ends once every queued setup has
		// run exactly once; setups queued after this point are not run by this call.
		while(!REGISTERED_CLIENT_SETUPS.isEmpty())
			REGISTERED_CLIENT_SETUPS.remove().b.accept(event);
		
		// Texture reload runs last, after all queued setups have been accepted.
		ITexture.reloadTextures();
	}
	
	@Override
	public void registerClientSetup(final Consumer<FMLClientSetupEvent> clientSetup, int priority) 
	{
		REGISTERED_CLIENT_SETUPS.add(new Tuple<>(priority, clientSetup));
	}
	
	@Override
	public void registerClientSetup(final Consumer<FMLClientSetupEvent> clientSetup) 
	{
		// Default priority 0: a setup queued at 1 runs before this one and one queued at -1 after
		// it.
		registerClientSetup(clientSetup, 0);
	}
	
	@SubscribeEvent
	public void onModelLoaderRegister(ModelRegistryEvent event)
	{
		// Reached because the mod entry point registers this proxy instance on the mod bus; models
		// can then name the loader lyonheart:obj_split.
		ModelLoaderRegistry.registerLoader(new ResourceLocation(Lyonheart.MODID, "obj_split"), new SplitOBJLoader());
	}
	
	@Override
	public PlayerEntity getSenderOrReceiver(Supplier<NetworkEvent.Context> context)
	{
		PlayerEntity sender = context.get().getSender();
		// A non-null sender whose flag check passes is returned; otherwise, including when no
		// sender is set, the client's own player field is used, so handlers on either side get a
		// player.
		return sender != null && !sender.field_70170_p.field_72995_K ? sender : Minecraft.func_71410_x().field_71439_g;
	}

	@Override
	public PlayerEntity getClientPlayer() 
	{
		return Minecraft.func_71410_x().field_71439_g;
	}

	@Override
	public float getPartialTick() 
	{
		// Delegates to the client game instance's method for the current partial tick.
		return Minecraft.func_71410_x().func_193989_ak();
	}
}
