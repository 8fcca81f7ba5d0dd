/*
 * Carries a GUI event from a player's client to the server: a block position, an integer event id
 * and optional NBT data. On the server, handle finds the tile entity at that position in the
 * sending player's world. If that tile entity implements ITileEntityWithHoloGui, it passes the
 * event to it. read and write must keep the same field order: position, id, then NBT.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithHoloGui;

import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class HoloGuiEventMessage
{
    /**
     * Position of the block whose tile entity should receive the event.
     */
    private BlockPos tileEntityPos;
    private int eventId;
    private CompoundNBT extraData;

    public HoloGuiEventMessage()
    {
    }

    public HoloGuiEventMessage(BlockPos tileEntityPos, int eventId)
    {
        this(tileEntityPos, eventId, null);
    }

    /**
     * extraData may be null, and the two-argument constructor always passes null.
     */
    public HoloGuiEventMessage(BlockPos tileEntityPos, int eventId, @Nullable CompoundNBT extraData)
    {
        this.tileEntityPos = tileEntityPos;
        this.eventId = eventId;
        this.extraData = extraData;
    }

    public static HoloGuiEventMessage read(PacketBuffer buffer)
    {
        // Java evaluates arguments left to right, so the three reads run in the same order write
        // uses: position, event id, NBT.
        return new HoloGuiEventMessage(buffer.func_179259_c(), buffer.readInt(), buffer.func_150793_b());
    }

    public static void write(HoloGuiEventMessage message, PacketBuffer buffer)
    {
        buffer.func_179255_a(message.tileEntityPos);
        buffer.writeInt(message.eventId);
        buffer.func_150786_a(message.extraData);
    }

    public static void handle(HoloGuiEventMessage message, Supplier<NetworkEvent.Context> context)
    {
        // Only the server acts on this message; when it arrives on the client it is only marked
        // handled.
        if(context.get().getDirection().getReceptionSide() == LogicalSide.SERVER)
        {
            // The lookup is queued onto the main thread instead of touching the world from the
            // network thread.
            context.get().enqueueWork(() ->
            {
                PlayerEntity sender = context.get().getSender();
                // Skip the event when no sending player is attached to the context.
                if(sender != null )
                {
                    TileEntity tileEntity = sender.field_70170_p.func_175625_s(message.tileEntityPos);
                    // instanceof also rejects a null result, such as an empty position, and any
                    // tile entity without a holo GUI.
                    if(tileEntity instanceof ITileEntityWithHoloGui)
                        ((ITileEntityWithHoloGui) tileEntity).onHoloGuiEvent(sender, message.eventId, message.extraData);
                }
            });
        }
        // The packet is marked handled on both sides, even when nothing was queued.
        context.get().setPacketHandled(true);
    }
}
