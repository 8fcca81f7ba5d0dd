// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.event;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;

/** Posts Forge events from game logic, as the mod calls it. */
public class ForgeEventFactory {
    private ForgeEventFactory() {
    }

    /** A player's item broke (no listener in this stand-in: nothing to post). */
    public static void onPlayerDestroyItem(PlayerEntity player, ItemStack stack, Hand hand) {
    }
}
