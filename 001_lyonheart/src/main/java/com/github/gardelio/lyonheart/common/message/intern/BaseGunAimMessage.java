package com.github.gardelio.lyonheart.common.message.intern;

import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Tells the server that the sending player started or stopped aiming. The server applies it to
 * the sender's BaseGunCap, which then syncs it to the players tracking the sender.
 */
public class BaseGunAimMessage {

	private final boolean isAiming;

	public BaseGunAimMessage(boolean isAiming) {
		this.isAiming = isAiming;
	}

	/**
	 * Reads exactly the one boolean that write puts out; the two must stay in step or the packet
	 * is misread.
	 */
	public static BaseGunAimMessage read(final PacketBuffer stream) {
		return new BaseGunAimMessage(stream.readBoolean());
	}

	public static void write(final BaseGunAimMessage message, final PacketBuffer stream) {
		stream.writeBoolean(message.isAiming);
	}

	public static void handle(final BaseGunAimMessage message, final Supplier<NetworkEvent.Context> context) {
		// The message is ignored when it arrives on a client.
		if (context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
			// The cap is changed in the queued work rather than directly on the thread the handler
			// is called on.
			context.get().enqueueWork(() -> {
				ServerPlayerEntity sender = context.get().getSender();
				if(sender != null)
					BaseGunCapabilityHandler.getBaseGunCap(sender).ifPresent(cap -> cap.setIsAiming(sender, message.isAiming));
			});
		}
		// Marked handled on both sides, including the client case where the message is ignored.
		context.get().setPacketHandled(true);
	}

}
