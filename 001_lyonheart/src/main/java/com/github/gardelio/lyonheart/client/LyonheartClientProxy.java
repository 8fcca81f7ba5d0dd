/*
 * Client-side proxy that extends the common proxy. During preSetup it adds client listeners, and
 * during clientSetup it registers the client event handlers on the Forge bus and then runs setup
 * callbacks queued by other code in priority order. It also answers side-dependent queries using
 * the local client: the player for a packet, the partial tick, and whether a player uses the slim
 * model. The callback queue is state shared between registerClientSetup, which fills it, and
 * clientSetup, which drains it.
 */
package com.github.gardelio.lyonheart.client;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.client.block.RenderLayerHandler;
import com.github.gardelio.lyonheart.client.gui.GuiClickWithItemHandler;
import com.github.gardelio.lyonheart.client.gui.GuiReloadAnimationHandler;
import com.github.gardelio.lyonheart.client.gui.holo_gui.AnimatedOpeningHoloGui;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.InventoryScreenHandler;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.VanillaTabScreen;
import com.github.gardelio.lyonheart.client.obj.SplitOBJLoader;
import com.github.gardelio.lyonheart.client.render.BaseGunItemRenderHandler;
import com.github.gardelio.lyonheart.client.render.HandRenderHandler;
import com.github.gardelio.lyonheart.client.render.RenderPlayerHelper;
import com.github.gardelio.lyonheart.client.util.handler.ArtilleryFOVHandler;
import com.github.gardelio.lyonheart.client.util.handler.ClientDualWieldingHandler;
import com.github.gardelio.lyonheart.client.util.handler.DoubleBlockClientHandler;
import com.github.gardelio.lyonheart.client.util.handler.KeyBindingOverrideHandler;
import com.github.gardelio.lyonheart.client.util.handler.LastRenderEventTypeHandler;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.handler.OnBlockUsableClientHandler;
import com.github.gardelio.lyonheart.client.util.handler.PlayerHurtSoundHandler;
import com.github.gardelio.lyonheart.client.util.handler.QueuedRenderHandler;
import com.github.gardelio.lyonheart.client.util.handler.StitchedTextureHandler;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.client.util.other.TrackedKeyBinding;
import com.github.gardelio.lyonheart.common.LyonheartCommonProxy;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.util.other.Tuple;

import java.util.PriorityQueue;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;

public class LyonheartClientProxy extends LyonheartCommonProxy {
    /**
     * The comparator puts higher priority first. For example, callbacks queued with priorities 5,
     * 0 and -3 run in the order 5, 0, -3. Callbacks with equal priority have no guaranteed order
     * among themselves.
     */
    protected final PriorityQueue<Tuple<Integer, Consumer<FMLClientSetupEvent>>> REGISTERED_CLIENT_SETUPS = new PriorityQueue<>((t1, t2) -> t2.a - t1.a);

    @Override
    public void preSetup() {
        // The common setup runs first. The client additions below then extend it rather than
        // replace it.
        super.preSetup();
        VanillaTabScreen.registerTabScreen(InventoryTab.InventoryTabType.VANILLA_TAB_TYPE, VanillaTabScreen::new);
        // registerParticles has to be attached here, before client setup, because the particle
        // factory event can fire before FMLClientSetupEvent.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(LyonheartClientInit::registerParticles);
        // Registering the class puts StitchedTextureHandler's static handlers on the mod bus, not
        // the Forge game bus used in clientSetup.
        FMLJavaModLoadingContext.get().getModEventBus().register(StitchedTextureHandler.class);
    }

    @Override
    public void clientSetup(FMLClientSetupEvent event) {
        // The client init runs first, so renderers and screens are bound before any input or
        // render handler below is registered.
        LyonheartClientInit.register();
        LyonheartClientInputHandler.register();
        RenderLayerHandler.setRenderLayers();
        // These handlers go on the Forge game bus, so they receive in-game events such as
        // rendering and input, not mod lifecycle events.
        MinecraftForge.EVENT_BUS.register(QueuedRenderHandler.class);
        MinecraftForge.EVENT_BUS.register(LastRenderEventTypeHandler.class);
        MinecraftForge.EVENT_BUS.register(GuiClickWithItemHandler.class);
        MinecraftForge.EVENT_BUS.register(LyonheartClientInputHandler.class);
        MinecraftForge.EVENT_BUS.register(GuiReloadAnimationHandler.class);
        MinecraftForge.EVENT_BUS.register(BaseGunItemRenderHandler.class);
        MinecraftForge.EVENT_BUS.register(TrackedKeyBinding.class);
        MinecraftForge.EVENT_BUS.register(KeyBindingOverrideHandler.class);
        MinecraftForge.EVENT_BUS.register(ArtilleryFOVHandler.class);
        MinecraftForge.EVENT_BUS.register(InventoryScreenHandler.class);
        MinecraftForge.EVENT_BUS.register(ClientDualWieldingHandler.class);
        MinecraftForge.EVENT_BUS.register(OnBlockUsableClientHandler.class);
        MinecraftForge.EVENT_BUS.register(DoubleBlockClientHandler.class);
        MinecraftForge.EVENT_BUS.register(PlayerHurtSoundHandler.class);
        MinecraftForge.EVENT_BUS.register(AnimatedOpeningHoloGui.class);
        MinecraftForge.EVENT_BUS.register(RenderPlayerHelper.class);
        MinecraftForge.EVENT_BUS.register(HandRenderHandler.class);
        // The queue is emptied as it runs, so each queued callback runs exactly once, highest
        // priority first. A callback queued after this loop finishes is not run by this method.
        while (!REGISTERED_CLIENT_SETUPS.isEmpty())
            REGISTERED_CLIENT_SETUPS.remove().b.accept(event);
        // Textures are reloaded only after every queued callback has run.
        ITexture.reloadTextures();
    }

    @Override
    public void registerClientSetup(Consumer<FMLClientSetupEvent> clientSetup, int priority) {
        REGISTERED_CLIENT_SETUPS.add(new Tuple<>(priority, clientSetup));
    }

    @Override
    public void registerClientSetup(Consumer<FMLClientSetupEvent> clientSetup) {
        // The default priority is 0. Callbacks with positive priority run before these and
        // negative ones after.
        registerClientSetup(clientSetup, 0);
    }

    @SubscribeEvent
    public void onModelLoaderRegister(ModelRegistryEvent event) {
        ModelLoaderRegistry.registerLoader(new ResourceLocation(Lyonheart.MODID, "obj_split"), new SplitOBJLoader());
    }

    @Override
    public PlayerEntity getSenderOrReceiver(Supplier<NetworkEvent.Context> context) {
        // When the context has a sender and the flag on that sender's world reads false, the
        // sender is returned. Otherwise, for example when there is no sender, the result falls
        // back to the client's own player.
        final PlayerEntity sender = context.get().getSender();
        return sender != null && !sender.field_70170_p.field_72995_K ? sender : Minecraft.func_71410_x().field_71439_g;
    }

    @Override
    public PlayerEntity getClientPlayer(){
        return Minecraft.func_71410_x().field_71439_g;
    }

    @Override
    public float getPartialTick(){
        return Minecraft.func_71410_x().func_193989_ak();
    }

    @Override
    public boolean isEntityPlayerWithAlexModel(Entity entity) {
        // Entities that are not client player entities always give false. For client players the
        // model type string must equal "slim" exactly.
        return entity instanceof AbstractClientPlayerEntity && ((AbstractClientPlayerEntity) entity).func_175154_l().equals("slim");
    }
}
