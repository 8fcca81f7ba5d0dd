/*
 * Checks the client side of the tabbed inventory. When the client opens the vanilla inventory
 * screen, no screen appears and the server opens a TabbedInventoryContainer for serverPlayer
 * instead, unless USE_VANILLA_INVENTORY is set. With that setting the vanilla screen stays, and a
 * button on it opens the tabbed container. Tab screens are registered per tab type and built
 * together with the tabbed screen. A click on a tab selects it on the screen, on the client
 * container and, through a message, on the server container. The config value and any tab types
 * registered here are reset after each test, because both are static.
 */
package com.github.gardelio.lyonheart.client.gui.tabbed_inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.screen.inventory.CreativeScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J18 (client part): the inventory key, the inventory buttons and the tabbed screen. */
class TabbedInventoryScreenTest {
    @TempDir
    Path saves;

    private Minecraft minecraft;
    private ClientPlayerEntity player;
    private ServerPlayerEntity serverPlayer;

    @BeforeEach
    void setUp() {
        // The server world is needed only for the server player, whose open container the tests
        // inspect.
        serverPlayer = TestGame.serverPlayer(TestGame.serverWorld(saves));
        player = TestGame.clientPlayer();
        minecraft = Minecraft.func_71410_x();
        minecraft.field_71462_r = null;
    }

    @AfterEach
    void tearDown() {
        // The config value is static, so it is set back to false for later tests, which expect the
        // tabbed inventory to open.
        LyonheartConfigHandler.CLIENT.USE_VANILLA_INVENTORY.set(false);
        minecraft.field_71462_r = null;
    }

    /**
     * Fails with a readable message, rather than a ClassCastException, when the server did not
     * open the tabbed container.
     */
    private TabbedInventoryContainer serverContainer() {
        assertTrue(serverPlayer.field_71070_bA instanceof TabbedInventoryContainer, "the server opened the tabbed inventory");
        return (TabbedInventoryContainer) serverPlayer.field_71070_bA;
    }

    @Test
    void inventoryKeyAndInventoryButtonsOpenTheTabbedInventory() {
        // Opening the vanilla screen is intercepted: no screen is shown, and the server opens the
        // tabbed container without forceOpen.
        minecraft.func_147108_a(new InventoryScreen(player));
        assertNull(minecraft.field_71462_r, "the vanilla inventory is not opened");
        assertFalse(serverContainer().forceOpen());

        // Reset between the three parts, so that each assertion sees only the opening done by its
        // own part.
        serverPlayer.func_71053_j();
        LyonheartConfigHandler.CLIENT.USE_VANILLA_INVENTORY.set(true);
        minecraft.func_147108_a(new InventoryScreen(player));
        ContainerScreen<?> screen = (ContainerScreen<?>) minecraft.field_71462_r;
        assertSame(serverPlayer.field_71069_bz, serverPlayer.field_71070_bA, "use_vanilla_inventory keeps the vanilla one");
        // The button sits 162 pixels right of the panel's left edge and 9 pixels above its top; a
        // click there is handled and opens the tabbed container.
        assertTrue(screen.func_231044_a_(screen.getGuiLeft() + 162, screen.getGuiTop() - 9, 0), "button above the survival inventory");
        assertFalse(serverContainer().forceOpen());

        serverPlayer.func_71053_j();
        // Creative mode on the server and a stack on the client's cursor, to check that the
        // creative button carries the stack across.
        serverPlayer.field_71075_bZ.field_75098_d = true;
        player.field_71071_by.func_70437_b(new ItemStack(Items.field_151133_ar));
        minecraft.func_147108_a(new CreativeScreen(player));
        screen = (ContainerScreen<?>) minecraft.field_71462_r;
        // The creative button sits 196 pixels right of the panel's corner and 5 pixels down.
        assertTrue(screen.func_231044_a_(screen.getGuiLeft() + 196, screen.getGuiTop() + 5, 0), "button on the creative inventory");
        // Of the three routes, only the creative button opens the container with forceOpen true.
        assertTrue(serverContainer().forceOpen());
        assertSame(Items.field_151133_ar, serverPlayer.field_71071_by.func_70445_o().func_77973_b(), "the creative cursor stack goes along");
    }

    @Test
    void tabScreensAreBuiltPerTabAndAClickSelectsATab() {
        ResourceLocation name = new ResourceLocation("lyonheart_test", "tab");
        @SuppressWarnings("unchecked")
        InventoryTab.InventoryTabType<InventoryTab>[] type = new InventoryTab.InventoryTabType[1];
        type[0] = InventoryTab.InventoryTabType.registerInventoryTabType(name, container -> new InventoryTab(type[0], container, ItemStack.field_190927_a));
        // The screen factory is registered before the tabbed screen is built, so tabScreens gets
        // an entry for this type.
        InventoryTabScreen.registerTabScreen(type[0], (screen, tab) -> new InventoryTabScreen<>(screen, tab, null));
        try {
            minecraft.func_147108_a(new InventoryScreen(player));
            int windowId = serverContainer().field_75152_c;
            ScreenManager.func_216909_a(LyonheartInit.ContainerType.TABBED_INVENTORY, minecraft, windowId, new StringTextComponent("Crafting"));
            TabbedInventoryScreen screen = (TabbedInventoryScreen) minecraft.field_71462_r;
            assertTrue(screen.selectedTabScreen instanceof VanillaTabScreen, "the vanilla tab comes first");
            // Two: the vanilla tab and the tab registered here.
            assertEquals(2, screen.tabScreens.size());

            // The second tab sits 28 pixels right of the first, above the panel.
            assertTrue(screen.func_231044_a_(screen.getGuiLeft() + 40, screen.getGuiTop() - 10, 0));
            // The selection is checked on the screen, on the client container and on the server
            // container.
            assertSame(type[0], screen.selectedTabScreen.tab.getType());
            assertSame(type[0], screen.func_212873_a_().getSelectedTab().getType());
            assertSame(type[0], serverContainer().getSelectedTab().getType(), "SelectTabMessage reached the server");
        } finally {
            // Unregistered even when an assertion fails, so the extra tab type does not appear in
            // other tests.
            InventoryTab.InventoryTabType.INVENTORY_TAB_TYPES.remove(name);
        }
    }

    @Test
    void aTabWithoutAScreenStillLetsThePanelBeClicked() {
        ResourceLocation name = new ResourceLocation("lyonheart_test", "bare_tab");
        @SuppressWarnings("unchecked")
        InventoryTab.InventoryTabType<InventoryTab>[] type = new InventoryTab.InventoryTabType[1];
        type[0] = InventoryTab.InventoryTabType.registerInventoryTabType(name, container -> new InventoryTab(type[0], container, ItemStack.field_190927_a));
        try {
            minecraft.func_147108_a(new InventoryScreen(player));
            ScreenManager.func_216909_a(LyonheartInit.ContainerType.TABBED_INVENTORY, minecraft, serverContainer().field_75152_c, new StringTextComponent("Crafting"));
            TabbedInventoryScreen screen = (TabbedInventoryScreen) minecraft.field_71462_r;
            // The click still selects the second tab, although no screen is registered for its
            // type.
            assertTrue(screen.func_231044_a_(screen.getGuiLeft() + 40, screen.getGuiTop() - 10, 0));
            assertNull(screen.selectedTabScreen, "no screen is registered for this tab type");
            // A click inside the panel while no tab screen is selected must not throw; its result
            // is not checked.
            screen.func_231044_a_(screen.getGuiLeft() + 40, screen.getGuiTop() + 50, 0);
            // The first tab, at +10, brings back the vanilla tab screen.
            assertTrue(screen.func_231044_a_(screen.getGuiLeft() + 10, screen.getGuiTop() - 10, 0));
            assertTrue(screen.selectedTabScreen instanceof VanillaTabScreen);
        } finally {
            InventoryTab.InventoryTabType.INVENTORY_TAB_TYPES.remove(name);
        }
    }
}
