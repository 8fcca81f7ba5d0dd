/*
 * Drives a container screen with a client and a server player in one JVM. Two cartridges are
 * carried and released over a bucket in hotbar slot 0, the release is posted as an event, and both
 * inventories are checked. The server player is made first, so the message the client sends over
 * the loopback has a player to act on. A second round with an item the cartridge declines checks
 * that nothing is cancelled or sent.
 */
package com.github.gardelio.lyonheart.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IInGuiClickable;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J32: dropping a carried item onto another in a container screen. */
class GuiClickWithItemHandlerTest {
    /** Loads itself into a bucket: one cartridge used, the bucket marked. */
    static final Item CARTRIDGE = new Cartridge();

    static class Cartridge extends Item implements IInGuiClickable {
        Cartridge() {
            super(new Item.Properties());
        }

        @Override
        public boolean onClickedWith(ItemStack stack, ItemStack heldStack) {
            // Only a bucket in the slot is accepted; any other item leaves both stacks untouched
            // and gets false.
            if (heldStack.func_77973_b() != Items.field_151133_ar) {
                return false;
            }
            // Here stack is the carried cartridges and heldStack is the slot's item, as the
            // assertions show: the carried count drops by one and the slot's Loaded count rises by
            // one.
            stack.func_190918_g(1);
            heldStack.func_196082_o().func_74768_a("Loaded", heldStack.func_196082_o().func_74762_e("Loaded") + 1);
            return true;
        }
    }

    @TempDir
    Path saves;

    private static void give(PlayerEntity player, Item hovered) {
        player.field_71071_by.field_70462_a.set(0, new ItemStack(hovered));
        // Each call resets the carried stack to two cartridges, so every round starts from the
        // same count.
        player.field_71071_by.func_70437_b(new ItemStack(CARTRIDGE, 2));
    }

    /** Releases the left button over hotbar slot 0 (container slot 36); true when the handler took it. */
    private static boolean releaseOverHotbarSlot(ContainerScreen<?> screen) {
        // Hotbar slot 0 is 8 pixels in and 142 down from the panel's corner; adding 8 more aims at
        // the centre of the 16 pixel slot.
        int x = screen.getGuiLeft() + 8 + 8, y = screen.getGuiTop() + 142 + 8;
        screen.func_230430_a_(new MatrixStack(), x, y, 0);
        return MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseReleasedEvent.Pre(screen, x, y, 0));
    }

    @Test
    void carriedItemClickedOntoAnotherIsAppliedOnBothSides() {
        // The server side comes first, so the loopback already has a player when the client sends
        // its message.
        ServerPlayerEntity serverPlayer = TestGame.serverPlayer(TestGame.serverWorld(saves));
        ClientPlayerEntity player = TestGame.clientPlayer();
        Minecraft minecraft = Minecraft.func_71410_x();
        // Turned on for the test and off again in the finally block, so later tests see it off.
        LyonheartConfigHandler.CLIENT.USE_VANILLA_INVENTORY.set(true);
        try {
            give(player, Items.field_151133_ar);
            give(serverPlayer, Items.field_151133_ar);
            minecraft.func_147108_a(new InventoryScreen(player));
            assertTrue(releaseOverHotbarSlot((ContainerScreen<?>) minecraft.field_71462_r), "release cancelled");
            assertEquals(1, player.field_71071_by.func_70445_o().func_190916_E());
            assertEquals(1, serverPlayer.field_71071_by.func_70445_o().func_190916_E(), "GuiClickedWithItemMessage applied on the server");
            assertEquals(1, serverPlayer.field_71071_by.field_70462_a.get(0).func_196082_o().func_74762_e("Loaded"));

            // An item that declines leaves the click to the screen and sends nothing.
            give(player, Items.field_151033_d);
            give(serverPlayer, Items.field_151033_d);
            assertFalse(releaseOverHotbarSlot((ContainerScreen<?>) minecraft.field_71462_r));
            // The count is still 2: give reset it, and a declined click sends no message that
            // could take one away.
            assertEquals(2, serverPlayer.field_71071_by.func_70445_o().func_190916_E());
        } finally {
            LyonheartConfigHandler.CLIENT.USE_VANILLA_INVENTORY.set(false);
            // Clears the open screen so it does not carry over into other tests.
            minecraft.field_71462_r = null;
        }
    }
}
