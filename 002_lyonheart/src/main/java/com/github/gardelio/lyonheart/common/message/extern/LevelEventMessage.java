/*
 * Carries a numeric event id, a block position and an int parameter from server to client, where
 * LyonheartClientMessageHandler.handleLevelEventMessage processes it on the main thread. The
 * LevelEvents enum names the known ids, but the int constructor also accepts ids outside the enum.
 * Messages arriving on the server are ignored.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientMessageHandler;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

public class LevelEventMessage {

	public int event;
	public BlockPos pos;
	public int param;
	
	public LevelEventMessage() {}
	
	public LevelEventMessage(int event, BlockPos pos, int param) {
		this.event = event;
		this.pos = pos;
		this.param = param;
	}
	
	public LevelEventMessage(LevelEvents event, BlockPos pos, int param) {
		this.event = event.getId();
		this.pos = pos;
		this.param = param;
	}

	public static LevelEventMessage read(PacketBuffer packetBuffer) {
		// The fields are read in write's order: the event int, the position, then the parameter
		// int.
		return new LevelEventMessage(packetBuffer.readInt(), packetBuffer.func_179259_c(), packetBuffer.readInt());
	}

	public static void write(LevelEventMessage message, PacketBuffer packetBuffer) {
		packetBuffer.writeInt(message.event);
		packetBuffer.func_179255_a(message.pos);
		packetBuffer.writeInt(message.param);
	}

	public static void handle(LevelEventMessage message, Supplier<NetworkEvent.Context> ctx) {
		if (ctx.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
			// The nested supplier passed to DistExecutor means the client handler class is reached
			// only when running on the client distribution.
			ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> LyonheartClientMessageHandler.handleLevelEventMessage(message, ctx)));
		}
		ctx.get().setPacketHandled(true);
	}
	
	public enum LevelEvents {
		SPAWN_BREAK_PARTICLES(0);
		
		private final int id;
		
		private LevelEvents(int id) {
			this.id = id;
		}
		
		public int getId() {
			return this.id;
		}
		
		/**
		 * This is a linear search over all constants, so an unknown id such as 1 returns null and
		 * callers must check for that.
		 */
		public static LevelEvents getById(int id) {
			for (LevelEvents event : values()) {
				if (event.getId() == id) {
					return event;
				}
			}
			return null;
		}
	}
}
