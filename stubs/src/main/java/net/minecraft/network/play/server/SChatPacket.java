// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network.play.server;

import java.util.UUID;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.IClientPlayNetHandler;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;

/** A chat message for the client, with where it shows and who sent it. */
public class SChatPacket implements IPacket<IClientPlayNetHandler> {
    private final ITextComponent chatComponent;
    private final ChatType type;
    private final UUID sender;

    public SChatPacket(ITextComponent chatComponent, ChatType type, UUID sender) {
        this.chatComponent = chatComponent;
        this.type = type;
        this.sender = sender;
    }

    public ITextComponent func_148915_c() {
        return chatComponent;
    }

    public ChatType func_192590_c() {
        return type;
    }

    public UUID func_240810_e_() {
        return sender;
    }
}
