/*
 * Opens each of the six generic storage container types on the client, and checks the screen's
 * class, its slot count and its vertical placement for that number of rows.
 */
package com.github.gardelio.lyonheart.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.util.text.StringTextComponent;
import org.junit.jupiter.api.Test;

/** J19: the generic storage containers open their chest-like screen on the client. */
class ItemStorageScreenTest {
    @Test
    void eachStorageSizeOpensItsScreen() {
        TestGame.clientPlayer();
        Minecraft minecraft = Minecraft.func_71410_x();
        // Listed by size, so index rows - 1 gives the type with that many rows.
        List<ContainerType<?>> types = Arrays.asList(LyonheartInit.ContainerType.GENERIC_STORAGE_9x1, LyonheartInit.ContainerType.GENERIC_STORAGE_9x2,
                LyonheartInit.ContainerType.GENERIC_STORAGE_9x3, LyonheartInit.ContainerType.GENERIC_STORAGE_9x4,
                LyonheartInit.ContainerType.GENERIC_STORAGE_9x5, LyonheartInit.ContainerType.GENERIC_STORAGE_9x6);
        try {
            for (int rows = 1; rows <= 6; rows++) {
                // The row count is passed as the container id.
                ScreenManager.func_216909_a(types.get(rows - 1), minecraft, rows, new StringTextComponent("Storage"));
                assertTrue(minecraft.field_71462_r instanceof ItemStorageScreen, rows + " rows");
                ItemStorageScreen screen = (ItemStorageScreen) minecraft.field_71462_r;
                // Nine slots per row plus the player's 36; three rows, for example, give 63.
                assertEquals(rows * 9 + 36, screen.func_212873_a_().field_75151_b.size());
                // The panel is 114 pixels plus 18 per row high, centred on the 240 pixel high screen.
                assertEquals((240 - (114 + 18 * rows)) / 2, screen.getGuiTop(), rows + " rows");
            }
        } finally {
            // Clears the screen so later tests start without one.
            minecraft.field_71462_r = null;
        }
    }
}
