/*
 * An empty network message that starts the off-hand swing on the dual-wielding capability of the
 * player the proxy resolves. When the server receives it, it starts the swing for that player and
 * sends a new copy to every client tracking them, so those clients play the same swing.
 */
package com.github.gardelio.lyonheart.common.message.intern;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.capability.DualWieldingCapabilityHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class DualWieldingSwingOffHandMessage {
		
	public static DualWieldingSwingOffHandMessage read(PacketBuffer buffer) {
		return new DualWieldingSwingOffHandMessage();
	}

	/**
	 * Writes nothing, because the message type alone carries the meaning and read needs no data.
	 */
	public static void write(DualWieldingSwingOffHandMessage message, PacketBuffer buffer) {
	}

	public static void handle(DualWieldingSwingOffHandMessage message, Supplier<NetworkEvent.Context> context) {
		PlayerEntity target = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(context);
		if (target != null) {
			// The capability change and the relay are queued to run through enqueueWork rather
			// than inside handle itself.
			context.get().enqueueWork(() -> {
				target.getCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP).ifPresent(DualWieldingCapabilityHandler.DualWieldingCap::startSwingingOffHand);
				// Relay the swing from the server to every client tracking this player
				if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
					LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> target), new DualWieldingSwingOffHandMessage());
				}
			});
		}
		// Set even when no player was resolved, so the packet still counts as handled.
		context.get().setPacketHandled(true);
	}
}
