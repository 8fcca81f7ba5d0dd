// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.player;

import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.IContainerListener;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.network.play.server.SChatPacket;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Util;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

/** The server side of a player: its connection and opening/closing menus. */
public class ServerPlayerEntity extends PlayerEntity implements IContainerListener {
    public ServerPlayNetHandler field_71135_a;
    public boolean field_71137_h;
    private int containerCounter;
    private long lastActionTime;

    public ServerPlayerEntity(ServerWorld world, UUID uuid, String name) {
        super(world, uuid, name);
        this.field_71135_a = new ServerPlayNetHandler(this);
        this.field_71069_bz.func_75132_a(this);
    }

    public ServerWorld func_71121_q() {
        return (ServerWorld) this.field_70170_p;
    }

    public void func_143004_u() {
        this.lastActionTime = System.currentTimeMillis();
    }

    /** Opens the menu the provider builds; returns its container id, or empty if it built none. */
    public OptionalInt func_213829_a(INamedContainerProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (this.field_71070_bA != this.field_71069_bz) {
            func_71053_j();
        }
        this.containerCounter = this.containerCounter % 100 + 1;
        Container menu = provider.createMenu(this.containerCounter, this.field_71071_by, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        // Unlike the game, no open-window packet goes to the client here.
        this.field_71070_bA = menu;
        menu.func_75132_a(this);
        return OptionalInt.of(this.containerCounter);
    }

    /** Closes the open menu and goes back to the inventory menu. */
    public void func_71053_j() {
        // Unlike the game, no close-window packet goes to the client here.
        this.field_71070_bA.func_75134_a(this);
        this.field_71070_bA = this.field_71069_bz;
    }

    public void func_71113_k() {
    }

    /** Sends the message to the client as a system chat line. */
    @Override
    public void func_145747_a(ITextComponent message, UUID sender) {
        this.field_71135_a.func_147359_a(new SChatPacket(message, ChatType.SYSTEM, sender));
    }

    /** Sends the message to the client, above the hotbar when actionBar is set, else in the chat. */
    @Override
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        this.field_71135_a.func_147359_a(new SChatPacket(message, actionBar ? ChatType.GAME_INFO : ChatType.CHAT, Util.field_240973_b_));
    }

    /**
     * Both listener methods are empty here, where the game sends the items to the client.
     */
    @Override
    public void func_71110_a(Container container, NonNullList<ItemStack> items) {
    }

    @Override
    public void func_71111_a(Container container, int slot, ItemStack stack) {
    }
}
