/*
 * Carries a player's entity id and the hand that swung across the network, as an int followed by a
 * boolean flag. read and write must keep the same field order. handle looks up the id in the
 * receiving player's world on the network work queue and hands the swing to DualWieldingHandler.
 */
package com.github.gardelio.lyonheart.common.message.intern;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Hand;
import net.minecraftforge.fml.network.NetworkEvent;

public class DualWieldingSwingHandMessage {

	private int playerId;
	private Hand hand;
	
	public DualWieldingSwingHandMessage() {}
	
	private DualWieldingSwingHandMessage(int playerId, Hand hand) {
		super();
		this.playerId = playerId;
		this.hand = hand;
	}
	
	public DualWieldingSwingHandMessage(PlayerEntity player, Hand hand) {
		this(player.func_145782_y(), hand);
	}
	
	public static DualWieldingSwingHandMessage read(final PacketBuffer stream) {
		// The flag is true for the main hand, so any other hand value written by write comes back
		// as the off hand.
		return new DualWieldingSwingHandMessage(stream.readInt(), stream.readBoolean() ? Hand.MAIN_HAND : Hand.OFF_HAND);
	}

	public static void write(final DualWieldingSwingHandMessage message, final PacketBuffer stream) {
		stream.writeInt(message.playerId);
		stream.writeBoolean(message.hand == Hand.MAIN_HAND);
	}

	public static void handle(final DualWieldingSwingHandMessage message, final Supplier<NetworkEvent.Context> context) {
		final PlayerEntity sender = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(context);
		if(sender != null) {
			context.get().enqueueWork(() -> {
				// The id is resolved on the work queue, so the entity lookup runs with the rest of
				// the queued work instead of directly in the network handler.
				final Entity player = sender.field_70170_p.func_73045_a(message.playerId);
				if(player instanceof PlayerEntity) {
					// On the server this relays the swing to the clients tracking that player; a
					// client only swings.
					DualWieldingHandler.swingArmDualWielding((PlayerEntity) player, message.hand, false);
				}
			});
		}
		// The packet is marked handled even when no sender or receiver was found, in which case
		// nothing else happens.
		context.get().setPacketHandled(true);
	}
	
}
