/*
 * Synchronizes the selected tab of a TabbedInventoryContainer between client and server. A client
 * names a tab type, or none. The server tries to select it in the sender's open container and, if
 * selection fails, sends back the tab that stays selected so the client can follow. Client-bound
 * messages go to the client handler on the main thread.
 */
package com.github.gardelio.lyonheart.common.message.intern;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SelectTabMessage
{
	public InventoryTab.InventoryTabType<?> tabType;
	
	public SelectTabMessage(){}
	
	public SelectTabMessage(@Nullable InventoryTab.InventoryTabType<?> tabType)
	{
		this.tabType = tabType;
	}
	
	public static SelectTabMessage read(PacketBuffer buffer)
	{
		// The tab type is looked up by its name string, read with a cap of 32767 characters.
		return new SelectTabMessage(InventoryTab.InventoryTabType.getType(buffer.func_150789_c(32767)));
	}
	
	public static void write(SelectTabMessage message, PacketBuffer buffer)
	{
		// A null type still writes a string field, sent as an empty string.
		if(message.tabType != null)
	        buffer.func_180714_a(message.tabType.getName().toString());
		else buffer.func_180714_a("");
	}
	
	public static void handle(SelectTabMessage message, Supplier<NetworkEvent.Context> context)
	{
		if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER)
		{
			context.get().enqueueWork(() ->
			{
				ServerPlayerEntity sender = context.get().getSender();
				if(sender != null && sender.field_71070_bA instanceof TabbedInventoryContainer)
				{
					// A null type selects nothing; it takes the else branch, which calls
					// func_71053_j on the sender instead.
					if(message.tabType != null)
					{
						TabbedInventoryContainer container = ((TabbedInventoryContainer)sender.field_71070_bA);
						// When selectTab refuses the tab, the sender is told which tab is actually
						// selected, so its screen matches the server.
						if(!container.selectTab(message.tabType, true))
							LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), new SelectTabMessage(container.getSelectedTab().getType()));
					}
					else sender.func_71053_j();
				}
			});
		}
		else if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
		{
			context.get().enqueueWork(() -> net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist.CLIENT, () -> () -> com.github.gardelio.lyonheart.client.util.handler.LyonheartClientMessageHandler.handleSelectTab(message, context)));
		}
	    context.get().setPacketHandled(true);
	}
}
