// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;
import net.minecraft.network.play.IClientPlayNetHandler;

/** Tells a client whether a container transaction was accepted. */
public class SConfirmTransactionPacket implements IPacket<IClientPlayNetHandler> {
    private final int windowId;
    private final short actionNumber;
    private final boolean accepted;

    public SConfirmTransactionPacket(int windowId, short actionNumber, boolean accepted) {
        this.windowId = windowId;
        this.actionNumber = actionNumber;
        this.accepted = accepted;
    }

    public int getWindowId() {
        return windowId;
    }

    public short getActionNumber() {
        return actionNumber;
    }

    public boolean wasAccepted() {
        return accepted;
    }
}
