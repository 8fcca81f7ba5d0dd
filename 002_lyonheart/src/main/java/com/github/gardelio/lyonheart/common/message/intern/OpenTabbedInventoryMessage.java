/*
 * Lets a client ask the server to open the tabbed inventory for the sending player. The server
 * builds a named container provider whose factory creates a TabbedInventoryContainer with the
 * message's forceOpen flag, titled with one fixed translated component. Messages received on the
 * client side are ignored.
 */
package com.github.gardelio.lyonheart.common.message.intern;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

public class OpenTabbedInventoryMessage
{
	/**
	 * One instance is shared by every request, so each container opened this way shows the same
	 * title.
	 */
	private static final ITextComponent TITTLE = new TranslationTextComponent("container.crafting");
	private boolean forceOpen;
	
	public OpenTabbedInventoryMessage(){}
	
	public OpenTabbedInventoryMessage(boolean forceOpen)
	{
		this.forceOpen = forceOpen;
	}
	
	public static OpenTabbedInventoryMessage read(PacketBuffer buffer)
	{
		return new OpenTabbedInventoryMessage(buffer.readBoolean());
	}
	
	public static void write(OpenTabbedInventoryMessage message, PacketBuffer buffer)
	{
		buffer.writeBoolean(message.forceOpen);
	}
	
	public static void handle(OpenTabbedInventoryMessage message, Supplier<NetworkEvent.Context> context)
	{
		if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER)
		{
			context.get().enqueueWork(() ->
			{
				ServerPlayerEntity sender = context.get().getSender();
				// The lambda does not build the container here; it runs when the provider creates
				// the menu, receiving the window id and player inventory from that call.
				if(sender != null)
					sender.func_213829_a(new SimpleNamedContainerProvider((id, inventory, player) -> new TabbedInventoryContainer(id, inventory, message.forceOpen), TITTLE));
			});
		}
	}
}
