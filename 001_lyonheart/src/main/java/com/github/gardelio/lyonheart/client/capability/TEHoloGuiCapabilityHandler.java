package com.github.gardelio.lyonheart.client.capability;

import com.github.gardelio.lyonheart.client.gui.holo_gui.HoloGui;
import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.lyonheart.common.capability.base.EmptyStorage;
import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithHoloGui;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-side capability that ties HoloGuis to the tile entities they belong to. Every tile entity
 * implementing ITileEntityWithHoloGui, the receiver of the events its HoloGuis send, gets one. The
 * HoloGuis added to it are ticked once per client tick for the tile entity, which updates the
 * cursor and handles the use key; the tile entity's renderer draws them through
 * enqueueRenderInWorld. Nothing is saved.
 */
@ParametersAreNonnullByDefault
public class TEHoloGuiCapabilityHandler
{
	/**
	 * Forge fills this in once register() has registered the capability. Until then it stays null,
	 * so getProvider and onClientTick must not run before register.
	 */
	@CapabilityInject(TEHoloGuiCap.class)
	public static Capability<TEHoloGuiCap> TE_HOLO_GUI_CAP = null;
	public static final ResourceLocation TE_HOLO_GUI_CAP_KEY = new ResourceLocation("lyonheart", "te_holo_gui");
	public static final BaseCapabilityProviderSupplier<TEHoloGuiCap> TE_HOLO_GUI_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(false);

	public static class TEHoloGuiCap
	{
		/**
		 * Kept in the order of adding, which is the order in which HoloGuis are ticked and queued
		 * for rendering.
		 */
		private final List<HoloGui<?>> holoGuis = new ArrayList<>();

		/**
		 * The HoloGui must be made for the class of the tile entity this capability is attached
		 * to, as tick and enqueueRenderInWorld hand it that tile entity. Adding one twice is
		 * ignored.
		 */
		public <T extends TileEntity> HoloGui<T> addHoloGui(HoloGui<T> holoGui)
		{
			// Duplicates are found through HoloGui's equals, by a linear search of the list.
			if(!this.holoGuis.contains(holoGui))
				this.holoGuis.add(holoGui);
			// Returned so that a HoloGui can be made, added and kept in one expression.
			return holoGui;
		}

		/**
		 * The live list; removing from it detaches a HoloGui.
		 */
		public List<HoloGui<?>> getHoloGuis()
		{
			return this.holoGuis;
		}

		@SuppressWarnings("unchecked")
		public void tick(TileEntity tileEntity)
		{
			// The live list is iterated here, so a HoloGui must not be added to it or removed from
			// it during tick. The cast is unchecked: a HoloGui made for another tile entity class
			// fails inside its own code, not at this cast.
			for(HoloGui<?> holoGui : this.holoGuis)
				((HoloGui<TileEntity>) holoGui).tick(tileEntity);
		}

		/**
		 * For the tile entity's renderer: queues every HoloGui to be drawn at the end of the world
		 * render, at the renderer's current matrix.
		 */
		@SuppressWarnings("unchecked")
		public void enqueueRenderInWorld(TileEntity tileEntity, MatrixStack matrixStack, int combinedLight, float partialTick)
		{
			for(HoloGui<?> holoGui : this.holoGuis)
				((HoloGui<TileEntity>) holoGui).enqueueRenderInWorld(tileEntity, matrixStack, combinedLight, partialTick);
		}
	}

	/**
	 * Tile entities are built before they get a world, so the side isn't known here; on the
	 * server side the capability just stays empty.
	 */
	@SubscribeEvent
	public static void attachTileEntityCapabilities(AttachCapabilitiesEvent<TileEntity> event)
	{
		// Other tile entities get no capability, so getCapability gives an empty optional for them
		// and onClientTick skips them.
		if(event.getObject() instanceof ITileEntityWithHoloGui)
			event.addCapability(TE_HOLO_GUI_CAP_KEY, getProvider());
	}

	/**
	 * Runs at the end of the client tick, after the world has ticked, for every loaded tile entity
	 * of the client world.
	 */
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event)
	{
		// Null while no world is loaded, for example on the main menu.
		ClientWorld world = Minecraft.func_71410_x().field_71441_e;
		// ClientTickEvent is posted twice per tick, in the START and END phases. Only END does the
		// work, so each HoloGui ticks once per tick.
		if(event.phase == TickEvent.Phase.END && world != null)
		{
			// A copy, as a HoloGui's listeners may change the world's tile entities.
			for(TileEntity tileEntity : new ArrayList<>(world.field_147482_g))
				tileEntity.getCapability(TE_HOLO_GUI_CAP).ifPresent(cap -> cap.tick(tileEntity));
		}
	}

	public static ICapabilityProvider getProvider()
	{
		return TE_HOLO_GUI_CAP_PROVIDER_SUPPLIER.apply(TE_HOLO_GUI_CAP);
	}

	public static void register()
	{
		// Registered with EmptyStorage, as nothing of it is saved.
		CapabilityManager.INSTANCE.register(TEHoloGuiCap.class, new EmptyStorage<>(), TEHoloGuiCap::new);
		// The class is registered rather than an instance, so only its static @SubscribeEvent
		// methods receive events.
		MinecraftForge.EVENT_BUS.register(TEHoloGuiCapabilityHandler.class);
	}
}
