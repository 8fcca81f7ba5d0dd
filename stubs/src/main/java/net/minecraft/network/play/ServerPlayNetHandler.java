// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network.play;

import it.unimi.dsi.fastutil.ints.Int2ShortMap;
import it.unimi.dsi.fastutil.ints.Int2ShortOpenHashMap;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.util.text.ITextComponent;

/**
 * A player's connection on the server. There is no network here: packets sent to the client are
 * kept in a list.
 */
public class ServerPlayNetHandler implements IServerPlayNetHandler {
    /** The player of this connection. */
    public ServerPlayerEntity field_147369_b;
    /** Container transaction ids waiting for the client's confirmation, by window id. */
    private final Int2ShortMap field_147372_n = new Int2ShortOpenHashMap();
    private final List<IPacket<?>> sentPackets = new ArrayList<IPacket<?>>();
    private ITextComponent disconnectReason;

    public ServerPlayNetHandler(ServerPlayerEntity player) {
        this.field_147369_b = player;
    }

    /** Sends a packet to the client. */
    public void func_147359_a(IPacket<?> packet) {
        send(packet);
    }

    /** Sends a packet to the client (kept in the sent list). */
    public void send(IPacket<?> packet) {
        sentPackets.add(packet);
    }

    /** Closes the connection with the reason shown to the player. */
    public void func_194028_b(ITextComponent reason) {
        // Only keeps the reason; the game's handler sends a disconnect packet and closes the
        // connection.
        this.disconnectReason = reason;
    }

    /** The reason of the disconnection, or null while connected. */
    public ITextComponent getDisconnectReason() {
        return disconnectReason;
    }

    /** The packets sent so far, oldest first. */
    public List<IPacket<?>> getSentPackets() {
        return sentPackets;
    }
}
