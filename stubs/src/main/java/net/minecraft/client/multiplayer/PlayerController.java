// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

/** The client's side of the player's interactions; in the stand-in it acts directly on the local player. */
public class PlayerController {
    private final Minecraft minecraft;

    public PlayerController(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** True when the local player is in creative mode. */
    public boolean func_78758_h() {
        PlayerEntity player = this.minecraft.field_71439_g;
        return player != null && player.field_71075_bZ.field_75098_d;
    }

    /** True unless in creative mode: a missed attack starts a short cooldown. */
    public boolean func_78762_g() {
        return !func_78758_h();
    }

    /**
     * Creative: tells the server the stack now in the given inventory-container slot (36-44 are the
     * hotbar). The local inventory already holds it, so there is nothing more to do here.
     */
    public void func_78761_a(ItemStack stack, int slotId) {
    }

    /** Swaps the given main-inventory slot with the selected hotbar slot, as pick-block does. */
    public void func_187100_a(int slot) {
        // The game only sends a packet, and the server picks the hotbar slot and swaps; here the
        // swap happens at once.
        PlayerEntity player = this.minecraft.field_71439_g;
        if (player != null) {
            int current = player.field_71071_by.field_70461_c;
            ItemStack held = player.field_71071_by.field_70462_a.get(current);
            player.field_71071_by.field_70462_a.set(current, player.field_71071_by.field_70462_a.get(slot));
            player.field_71071_by.field_70462_a.set(slot, held);
        }
    }
}
