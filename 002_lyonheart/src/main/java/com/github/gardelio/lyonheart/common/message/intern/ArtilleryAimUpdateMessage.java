/*
 * Carries an artillery entity's aim progress and aiming flag between client and server on the
 * internal channel. A client sends the progress it sees and whether it is aiming. The server
 * advances the artillery's aim, shares any change with players tracking the sender, and corrects
 * the sender when its reported progress disagrees. Client-bound copies go to the client message
 * handler on the main thread.
 */
package com.github.gardelio.lyonheart.common.message.intern;

import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class ArtilleryAimUpdateMessage
{
	public int curAimProgress;
	private boolean isAiming;
	public int entityId;
	
	public ArtilleryAimUpdateMessage(){}
	
	public ArtilleryAimUpdateMessage(BaseArtilleryEntity entity, boolean isAiming)
	{
		curAimProgress = entity.getAimProgressInt();
		this.isAiming = isAiming;
		entityId = entity.func_145782_y();
	}
	
	public ArtilleryAimUpdateMessage(int entityId, int curAimProgress, boolean isAiming)
	{
		this.curAimProgress = curAimProgress;
		this.isAiming = isAiming;
		this.entityId = entityId;
	}
	
	public static ArtilleryAimUpdateMessage read(PacketBuffer buffer)
	{
		// Arguments are evaluated left to right, so this reads entity id, progress and flag in
		// exactly the order write emits them; reordering either method mixes up the fields.
		return new ArtilleryAimUpdateMessage(buffer.readInt(), buffer.readInt(), buffer.readBoolean());
	}
	
	public static void write(ArtilleryAimUpdateMessage message, PacketBuffer buffer)
	{
		buffer.writeInt(message.entityId);
		buffer.writeInt(message.curAimProgress);
		buffer.writeBoolean(message.isAiming);
	}
	
	public static void handle(ArtilleryAimUpdateMessage message, Supplier<NetworkEvent.Context> context)
	{
		if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
		{
			context.get().enqueueWork(() -> net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist.CLIENT, () -> () -> com.github.gardelio.lyonheart.client.util.handler.LyonheartClientMessageHandler.handleArtilleryAimUpdateMessage(message, context)));
		}
		else 
		{
			context.get().enqueueWork(() ->
			{
				ServerPlayerEntity sender = context.get().getSender();
				if(sender != null)
				{
					// The id from the packet is resolved through the sender; no entity, or one
					// that is not an artillery entity, ends handling without a reply.
					Entity entity = sender.field_70170_p.func_73045_a(message.entityId);
					if(entity instanceof BaseArtilleryEntity)
					{
						BaseArtilleryEntity artillery = (BaseArtilleryEntity)entity;
						boolean didProgressChange = artillery.updateAimProgress(message.isAiming);
						// The broadcast goes to players tracking the sender, carrying the
						// artillery's id and its new server-side progress.
						if(didProgressChange)
							LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> sender), new ArtilleryAimUpdateMessage(entity.func_145782_y(), artillery.getAimProgressInt(), message.isAiming));
						// Compared after the update: a client reporting 5 while the server now
						// holds 6 gets a correcting message, and a match sends nothing.
						if(artillery.getAimProgressInt() != message.curAimProgress)
							LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), new ArtilleryAimUpdateMessage(entity.func_145782_y(), artillery.getAimProgressInt(), message.isAiming));
					}
				}
			});
		}
	    context.get().setPacketHandled(true);
	}
}
