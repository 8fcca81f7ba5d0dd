/*
 * Exercises ItemStorageContainer through its one-, three- and six-row factories, each opened on a
 * server player around an ItemStackHandler. The open helper maps a row count to a factory, hands
 * it to the player inside a named container provider, and reads back the player's open container.
 * Slot indices used in quick-move clicks list the storage slots first, then 27 main-inventory
 * slots, then 9 hotbar slots. The tests cover moves in both directions, dirty marking of the
 * syncing handler, handler size checks and merging into a full storage.
 */
package com.github.gardelio.lyonheart.common.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.util.handler.SyncItemStackHandler;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ItemStorageContainerTest {
    @TempDir
    Path save;

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("lyonheart", name));
    }

    private static ItemStorageContainer open(ServerPlayerEntity player, int rows, ItemStackHandler handler) {
        player.func_213829_a(new SimpleNamedContainerProvider((id, inventory, p) -> {
            switch (rows) {
                case 1: return ItemStorageContainer.oneRow(id, inventory, handler);
                case 3: return ItemStorageContainer.threeRows(id, inventory, handler);
                // Any row count other than 1 or 3 falls through to six rows.
                default: return ItemStorageContainer.sixRows(id, inventory, handler);
            }
        }, new StringTextComponent("Crate")));
        // The cast assumes the container the provider built is now the player's open one.
        return (ItemStorageContainer) player.field_71070_bA;
    }

    @Test
    public void storageOpensAroundAHandlerAndShiftClicksBothWays() {
        ServerPlayerEntity player = TestGame.serverPlayer(TestGame.serverWorld(save));
        // 27 slots fill three rows of nine, matching the threeRows factory used below.
        SyncItemStackHandler crate = new SyncItemStackHandler(27);
        player.field_71071_by.func_70299_a(0, new ItemStack(item("copper_ingot"), 20));
        ItemStorageContainer container = open(player, 3, crate);
        assertSame(LyonheartInit.ContainerType.GENERIC_STORAGE_9x3, container.func_216957_a());

        // The hotbar's first slot comes after 27 storage and 27 main-inventory slots.
        container.func_184996_a(54, 0, ClickType.QUICK_MOVE, player);
        assertEquals(20, crate.getStackInSlot(0).func_190916_E());
        assertTrue(player.field_71071_by.func_70301_a(0).func_190926_b());
        // A move into the crate made through the container leaves the syncing handler marked
        // dirty.
        assertTrue(crate.isDirty());

        // Back out, into the player's slots from the last hotbar slot on.
        container.func_184996_a(0, 0, ClickType.QUICK_MOVE, player);
        assertTrue(crate.getStackInSlot(0).func_190926_b());
        assertEquals(20, player.field_71071_by.func_70301_a(8).func_190916_E());
    }

    @Test
    public void handlerSizeAndFullStorage() {
        ServerPlayerEntity player = TestGame.serverPlayer(TestGame.serverWorld(save));
        // Six rows need 54 slots, so a 53-slot handler is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ItemStorageContainer.sixRows(1, player.field_71071_by, new ItemStackHandler(53)));

        // A larger handler shows only its first rows; a full storage takes only what merges.
        ItemStackHandler crate = new ItemStackHandler(18);
        crate.setStackInSlot(0, new ItemStack(item("copper_ingot"), 60));
        for (int i = 1; i < 18; i++) crate.setStackInSlot(i, new ItemStack(item("tin_ingot"), 64));
        player.field_71071_by.func_70299_a(0, new ItemStack(item("copper_ingot"), 10));
        ItemStorageContainer container = open(player, 1, crate);
        // 9 storage slots plus 36 player slots make 45, so handler slots 9 to 17 get no container
        // slot.
        assertEquals(9 + 36, container.field_75151_b.size());
        // Index 9 + 27 = 36 is the first hotbar slot, which holds the 10 copper ingots.
        container.func_184996_a(9 + 27, 0, ClickType.QUICK_MOVE, player);
        assertEquals(64, crate.getStackInSlot(0).func_190916_E());
        // Only 4 ingots fit onto the 60 to reach 64, and every other storage slot is full of tin,
        // so 6 stay in the hotbar.
        assertEquals(6, player.field_71071_by.func_70301_a(0).func_190916_E());
    }
}
