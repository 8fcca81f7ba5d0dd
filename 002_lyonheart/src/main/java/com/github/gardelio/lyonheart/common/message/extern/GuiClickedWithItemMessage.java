/*
 * Reports a click on a container slot from client to server. The message holds the client's view
 * of the carried and hovered stacks, a transaction number and whether the creative inventory is
 * open. In the creative branch, the server writes the sent stack straight into a slot of the
 * player's own inventory container after range and stack checks. In the other branch, the carried
 * item and then the hovered item may react through IInGuiClickable.onClickedWith. The result is
 * accepted only if the client's stacks match the server's, and the server replies with a
 * SConfirmTransactionPacket marking acceptance or rejection. Messages arriving on the client are
 * ignored.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.common.util.interfaces.item.IInGuiClickable;

import it.unimi.dsi.fastutil.ints.Int2ShortMap;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.network.play.server.SConfirmTransactionPacket;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.network.NetworkEvent;

public class GuiClickedWithItemMessage {

	private int containerId;
	private int slotNum;
	/**
	 * Both stacks default to the shared empty stack, so a message built with the no-argument
	 * constructor still has non-null stacks to write.
	 */
	private ItemStack carriedStack = ItemStack.field_190927_a;
	private ItemStack hoveredStack = ItemStack.field_190927_a;
	/**
	 * The transaction number is echoed back in the SConfirmTransactionPacket and is stored as the
	 * pending acknowledgement when the click is rejected.
	 */
	private short uid;
	private boolean creativeInvOpen;
	
	public GuiClickedWithItemMessage() {}

	public GuiClickedWithItemMessage(int containerId, int slotNum, ItemStack carriedStack, ItemStack hoveredStack, short uid, boolean creativeInvOpen) {
		this.containerId = containerId;
		this.slotNum = slotNum;
		this.carriedStack = carriedStack.func_77946_l();
		this.hoveredStack = hoveredStack.func_77946_l();
		this.uid = uid;
		this.creativeInvOpen = creativeInvOpen;
	}

	public static GuiClickedWithItemMessage read(PacketBuffer packetBuffer) {
		// The fields are read in exactly the order write emits them: two ints, two stacks, a short
		// and a boolean.
		return new GuiClickedWithItemMessage(packetBuffer.readInt(), packetBuffer.readInt(), packetBuffer.func_150791_c(), packetBuffer.func_150791_c(), packetBuffer.readShort(), packetBuffer.readBoolean());
	}
	
	public static void write(GuiClickedWithItemMessage message, PacketBuffer packetBuffer) {
		packetBuffer.writeInt(message.containerId);
		packetBuffer.writeInt(message.slotNum);
		packetBuffer.func_150788_a(message.carriedStack);
		packetBuffer.func_150788_a(message.hoveredStack);
		packetBuffer.writeShort(message.uid);
		packetBuffer.writeBoolean(message.creativeInvOpen);
	}
	
	public static void handle(GuiClickedWithItemMessage message, Supplier<NetworkEvent.Context> ctx) {
		if (ctx.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
			ctx.get().enqueueWork(() -> {
				ServerPlayerEntity player = ctx.get().getSender();
				if (player != null) {
					if (message.creativeInvOpen) {
						int creativeSlotNum = message.slotNum;
						// Only slots 1 to 45 are accepted, so slot 0 or 46 is ignored, and
						// func_184812_l_ must also hold for the player. Because && binds tighter
						// than ||, an empty stack always passes, while a non-empty stack needs
						// func_77952_i of at least 0 and func_190916_E of at most 64.
						boolean validCreativeSlot = player.func_184812_l_() && creativeSlotNum >= 1 && creativeSlotNum <= 45;
						boolean validStack = message.hoveredStack.func_190926_b() || message.hoveredStack.func_77952_i() >= 0 && message.hoveredStack.func_190916_E() <= 64 && !message.hoveredStack.func_190926_b();
						if (validCreativeSlot && validStack) {
							if (message.hoveredStack.func_190926_b()) {
								player.field_71069_bz.func_75141_a(creativeSlotNum, ItemStack.field_190927_a);
							} else {
								player.field_71069_bz.func_75141_a(creativeSlotNum, message.hoveredStack);
							}
							player.field_71069_bz.func_75128_a(player, true);
							player.field_71069_bz.func_75142_b();
						}
					} else {
						player.func_143004_u();
						// The click is processed only when the open container's id equals the one
						// in the message and func_75129_b accepts the player; otherwise the
						// message is dropped with no reply.
						if (player.field_71070_bA.field_75152_c == message.containerId && player.field_71070_bA.func_75129_b(player)) {
							// When func_175149_v holds, nothing is changed and the current stack
							// of every slot is sent back to the player.
							if (player.func_175149_v()) {
								NonNullList<ItemStack> contents = NonNullList.func_191196_a();
								for (int i = 0; i < player.field_71070_bA.field_75151_b.size(); ++i) {
									contents.add(player.field_71070_bA.field_75151_b.get(i).func_75211_c());
								}
								player.func_71110_a(player.field_71070_bA, contents);
							} else {
								ItemStack serverCarriedStack = ItemStack.field_190927_a;
								ItemStack serverHoveredStack = ItemStack.field_190927_a;
								boolean success = false;
								// An out-of-range slot number, such as -999 or a value equal to
								// the slot count, skips the callbacks. Both server stacks stay
								// empty and success stays false, so the message ends in the
								// rejection branch.
								if (message.slotNum >= 0 && message.slotNum < player.field_71070_bA.field_75151_b.size()) {
									serverCarriedStack = player.field_71071_by.func_70445_o();
									serverHoveredStack = player.field_71070_bA.func_75139_a(message.slotNum).func_75211_c();
									// The carried item gets the first chance. The hovered item is
									// tried only if that returns false, with the arguments swapped
									// so that each callback receives its own stack first.
									if (serverCarriedStack.func_77973_b() instanceof IInGuiClickable) {
										success = ((IInGuiClickable) serverCarriedStack.func_77973_b()).onClickedWith(serverCarriedStack, serverHoveredStack);
									}
									if (serverHoveredStack.func_77973_b() instanceof IInGuiClickable && !success) {
										success = ((IInGuiClickable) serverHoveredStack.func_77973_b()).onClickedWith(serverHoveredStack, serverCarriedStack);
									}
		                            if (serverCarriedStack.func_190926_b()) {
		                               serverCarriedStack = ItemStack.field_190927_a;
		                            }
								}
		                        // The click is accepted only when a callback reported success and
		                        // both stacks the client sent match the server's stacks as they
		                        // are after the callbacks, judged by ItemStack.func_77989_b. Any
		                        // mismatch takes the rejection path.
		                        if (success && ItemStack.func_77989_b(message.carriedStack, serverCarriedStack) && ItemStack.func_77989_b(message.hoveredStack, serverHoveredStack)) {
	                            	player.field_71071_by.func_70437_b(serverCarriedStack);
									player.field_71135_a.func_147359_a(new SConfirmTransactionPacket(message.containerId, message.uid, true));
									player.field_71137_h = true;
									player.field_71070_bA.func_75142_b();
									player.func_71113_k();
									player.field_71137_h = false;
								} else {
									// Registers the rejected transaction as awaiting the client's acknowledgement
									try {
									     // The entry is keyed by the open container's id and holds
									     // the message's transaction number. If the reflected
									     // value is not an Int2ShortMap, this step is skipped
									     // silently, and an access failure only prints a stack
									     // trace; the rejection packet below is sent in every
									     // case.
									     Object expectedAcksObj = EXPECTED_ACKS_FIELD.get(player.field_71135_a);
									     if (expectedAcksObj instanceof Int2ShortMap) {
									    	Int2ShortMap expectedAcks = (Int2ShortMap)expectedAcksObj;
									        expectedAcks.put(player.field_71070_bA.field_75152_c, message.uid);
									     }
									} catch (IllegalAccessException e) {
										e.printStackTrace();
									}
									player.field_71135_a.func_147359_a(new SConfirmTransactionPacket(message.containerId, message.uid, false));
									player.field_71070_bA.func_75128_a(player, false);
									NonNullList<ItemStack> contents = NonNullList.func_191196_a();
									for (int j = 0; j < player.field_71070_bA.field_75151_b.size(); ++j) {
										ItemStack itemstack = player.field_71070_bA.field_75151_b.get(j).func_75211_c();
										// Every slot is listed, with empty stacks swapped for the
										// shared constant, and the full list goes to func_71110_a
										// together with the container.
										contents.add(itemstack.func_190926_b() ? ItemStack.field_190927_a : itemstack);
									}
									player.func_71110_a(player.field_71070_bA, contents);
								}
							}
						}
					}
				}
			});
		}
		ctx.get().setPacketHandled(true);
	}
	
	// Pending transaction acknowledgements of the connection, accessed by reflection
	private static final Field EXPECTED_ACKS_FIELD = ObfuscationReflectionHelper.findField(ServerPlayNetHandler.class, "field_147372_n");
}
