/*
 * Moves a player's gun capability, serialized as NBT, together with the player's UUID and an
 * aiming flag between client and server. A client reports its own state. The server advances aim
 * progress on its own copy, rebroadcasts that copy to players tracking the player, and resends it
 * to the sender when the client's progress differs. A request naming another player returns that
 * player's server-side state instead. Client-bound messages go to the client handler on the main
 * thread.
 */
package com.github.gardelio.lyonheart.common.message.intern;

import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

@ParametersAreNonnullByDefault
public class SyncBaseGunCapMessage
{
	public CompoundNBT nbt;
	public UUID playerUUID;
	private boolean isAiming;
	
	public SyncBaseGunCapMessage()
	{
		// Starts with an empty compound, so nbt is not null on a message built this way.
		nbt = new CompoundNBT();
	}
	
	public SyncBaseGunCapMessage(PlayerEntity player, boolean isAiming)
	{
		// A player without the capability is serialized from a freshly built default capability
		// instead.
		this(player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).orElse(new BaseGunCapabilityHandler.BaseGunCap()), player.func_110124_au(), isAiming);
	}
	
	public SyncBaseGunCapMessage(BaseGunCapabilityHandler.BaseGunCap cap, UUID playerUUID, boolean isAiming)
	{
		nbt = new CompoundNBT();
		INBT tag = BaseGunCapabilityHandler.BASE_GUN_CAP.writeNBT(cap, null);
		// If serialization yields anything other than a compound, the empty compound set above is
		// kept and sent.
		if(tag instanceof CompoundNBT)
			nbt = (CompoundNBT)tag;
		this.playerUUID = playerUUID;
		this.isAiming = isAiming;
	}
	
	private SyncBaseGunCapMessage(CompoundNBT nbt, UUID playerUUID, boolean isAiming)
	{
		this.nbt = nbt;
		this.playerUUID = playerUUID;
		this.isAiming = isAiming;
	}
	
	public static SyncBaseGunCapMessage read(PacketBuffer buffer)
	{
		// requireNonNull throws if the buffer yields no compound; the three values are read in
		// write's order: nbt, UUID, flag.
		return new SyncBaseGunCapMessage(Objects.requireNonNull(buffer.func_150793_b()), buffer.func_179253_g(), buffer.readBoolean());
	}
	
	public static void write(SyncBaseGunCapMessage message, PacketBuffer buffer)
	{
		buffer.func_150786_a(message.nbt);
		buffer.func_179252_a(message.playerUUID);
		buffer.writeBoolean(message.isAiming);
	}
	
	public static void handle(SyncBaseGunCapMessage message, Supplier<NetworkEvent.Context> context)
	{
		if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER)
		{
			context.get().enqueueWork(() ->
			{
				ServerPlayerEntity sender = context.get().getSender();
				// The client's reported state is decoded into a separate capability, so it can be
				// compared without touching the server's copy.
				BaseGunCapabilityHandler.BaseGunCap newCap = new BaseGunCapabilityHandler.BaseGunCap();
				BaseGunCapabilityHandler.BASE_GUN_CAP.readNBT(newCap, null, message.nbt);
				if(sender != null)
				{
					// The player named by the UUID is looked up through the sender; an unknown
					// UUID ends handling without a reply.
					PlayerEntity player = sender.field_70170_p.func_217371_b(message.playerUUID);
					if(player != null)
					{
						player.getCapability(BaseGunCapabilityHandler.BASE_GUN_CAP).ifPresent(oldCap ->
						{
							// A player may drive only its own aim; a sender naming someone else
							// just receives that player's current server state.
							if(sender.equals(player))
							{
								oldCap.updateAimProgress(player, message.isAiming);
								SyncBaseGunCapMessage retMessage = new SyncBaseGunCapMessage(oldCap, player.func_110124_au(), message.isAiming);
								// The comparison runs after the server's update: if the client
								// reported 3 and the server now holds 4, the sender receives the
								// server state.
								if(oldCap.getAimProgress() != newCap.getAimProgress())
									LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), retMessage); //Resynchronize client aim with server
								LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), retMessage); //Synchronize player aim with other players and ignore sending this message to the client
							}
							else LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), new SyncBaseGunCapMessage(player, message.isAiming)); //Sync desynchronized player
						});
					}
				}
			});
		}
		else if(context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT)
		{
			context.get().enqueueWork(() -> net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist.CLIENT, () -> () -> com.github.gardelio.lyonheart.client.util.handler.LyonheartClientMessageHandler.handleSyncBaseGunCapMessage(message, context)));
		}
	    context.get().setPacketHandled(true);
	}
}
