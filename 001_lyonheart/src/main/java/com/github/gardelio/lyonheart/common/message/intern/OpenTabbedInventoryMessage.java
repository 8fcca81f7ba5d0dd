/*
 * Asks the server to open the tabbed crafting container for the sending player. The request
 * carries a flag that is passed into the container and an optional item stack. On the wire the
 * stack follows a presence boolean, so read and write must keep that order. The handler ignores
 * the message unless it arrives on the logical server. On the server it runs on the work queue,
 * opens the container and, when a further check on the sender passes and a stack was sent, puts
 * that stack back into the sender's inventory.
 */
package com.github.gardelio.lyonheart.common.message.intern;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

public class OpenTabbedInventoryMessage {

	/**
	 * The title reuses the vanilla crafting translation key, so the screen is labelled like a
	 * crafting table.
	 */
	private static final ITextComponent TITLE =new TranslationTextComponent("container.crafting");
	
	private boolean forceOpen;
	private ItemStack carriedStack;

	public OpenTabbedInventoryMessage() {}

	public OpenTabbedInventoryMessage(boolean forceOpen, ItemStack carriedStack) {
		super();
		this.forceOpen = forceOpen;
		this.carriedStack = carriedStack;
	}

	public static OpenTabbedInventoryMessage read(final PacketBuffer stream) {
		// The presence flag must be read before the stack; if it is false, no stack bytes follow
		// and the field stays null.
		return new OpenTabbedInventoryMessage(stream.readBoolean(), stream.readBoolean() ? stream.func_150791_c() : null);
	}

	public static void write(final OpenTabbedInventoryMessage message, final PacketBuffer stream) {
		stream.writeBoolean(message.forceOpen);
		stream.writeBoolean(message.carriedStack != null);
		
		if(message.carriedStack != null)
			stream.func_150788_a(message.carriedStack);
	}

	public static void handle(final OpenTabbedInventoryMessage message, final Supplier<NetworkEvent.Context> context) {
		if (context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
			context.get().enqueueWork(() -> {
				ServerPlayerEntity sender = context.get().getSender();
				
				if(sender != null) {
					// The container factory captures forceOpen from the message, so each opened
					// container gets the flag that was sent.
					sender.func_213829_a((new SimpleNamedContainerProvider((id, inventory, player) -> new TabbedInventoryContainer(id, inventory, message.forceOpen), TITLE)));
					// The stack is only restored after the container is opened, and only when one
					// was sent.
					if(sender.func_184812_l_() && message.carriedStack != null) {
						sender.field_71071_by.func_70437_b(message.carriedStack);
						sender.func_71113_k();
					}
				}
			});
		}
	}

}
