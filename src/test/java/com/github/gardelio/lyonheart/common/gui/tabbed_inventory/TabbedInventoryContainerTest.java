/*
 * Tests the tabbed inventory container end to end, with a server and a client player in one test
 * game. It covers opening by message, keeping the selected tab in step between the two sides,
 * creative-mode opening, armour quick-moves gated by a cancellable event, extra slots added from
 * outside, and 2x2 crafting. Two tab types are registered once before all tests and removed from
 * the static registry afterwards. The armour test likewise adds an extra slot and an event
 * listener to static state and undoes both in a finally block.
 */
package com.github.gardelio.lyonheart.common.gui.tabbed_inventory;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.TabbedInventoryScreen;
import com.github.gardelio.lyonheart.client.util.interfaces.IToggleableSlot;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.intern.OpenTabbedInventoryMessage;
import com.github.gardelio.lyonheart.common.message.intern.SelectTabMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TabbedInventoryContainerTest {
    private static final ResourceLocation BAG_NAME = new ResourceLocation("lyonheart_test", "bag");
    private static final ResourceLocation LOCKED_NAME = new ResourceLocation("lyonheart_test", "locked");
    /** Another mod's tab. */
    private static InventoryTab.InventoryTabType<InventoryTab> bag;
    /** A tab the client offers but the server refuses. */
    private static InventoryTab.InventoryTabType<InventoryTab> locked;

    @TempDir
    Path save;

    @BeforeAll
    public static void registerTabTypes() {
        // Started in the once-per-class setup, since the tab types below are registered only once
        // for all tests.
        TestGame.start();
        // The factory reads the static field bag, which is assigned before any container calls the
        // factory, so each tab carries the registered type.
        bag = InventoryTab.InventoryTabType.registerInventoryTabType(BAG_NAME, container -> new InventoryTab(bag, container, ItemStack.field_190927_a));
        locked = InventoryTab.InventoryTabType.registerInventoryTabType(LOCKED_NAME, container -> new InventoryTab(locked, container, ItemStack.field_190927_a) {
            @Override
            public boolean isActive() {
                // The answer comes from the owner's world, so the same tab answers differently on
                // client and server, which the selection steps below rely on.
                return container.getOwner().field_70170_p.field_72995_K;
            }
        });
    }

    @AfterAll
    public static void removeTabTypes() {
        // Removal by name restores the static registry, which matters because the open test counts
        // tabs against its size.
        InventoryTab.InventoryTabType.INVENTORY_TAB_TYPES.remove(BAG_NAME);
        InventoryTab.InventoryTabType.INVENTORY_TAB_TYPES.remove(LOCKED_NAME);
    }

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("lyonheart", name));
    }

    @Test
    public void theTabbedInventoryOpensWithEveryTabAndTabsStayInStep() {
        ServerPlayerEntity server = TestGame.serverPlayer(TestGame.serverWorld(save));
        ClientPlayerEntity client = TestGame.clientPlayer();
        Minecraft minecraft = Minecraft.func_71410_x();

        // Sent with the creative flag off and no carried stack; the server player's open container
        // is read right after the send.
        LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new OpenTabbedInventoryMessage(false, null));
        TabbedInventoryContainer onServer = (TabbedInventoryContainer) server.field_71070_bA;
        assertSame(LyonheartInit.ContainerType.TABBED_INVENTORY, onServer.func_216957_a());
        InventoryTab[] tabs = onServer.getTabs();
        assertTrue(tabs[0] instanceof VanillaTab);
        // One tab per registered type with the vanilla tab first, so both test types are included.
        assertEquals(InventoryTab.InventoryTabType.INVENTORY_TAB_TYPES.size(), tabs.length);
        assertTrue(java.util.Arrays.stream(tabs).anyMatch(tab -> tab.getType() == bag));
        assertSame(tabs[0], onServer.getSelectedTab());

        // The client builds the same container when the server's open-window packet arrives.
        ScreenManager.func_216909_a(LyonheartInit.ContainerType.TABBED_INVENTORY, minecraft, onServer.field_75152_c, new StringTextComponent("Crafting"));
        assertTrue(minecraft.field_71462_r instanceof TabbedInventoryScreen);
        TabbedInventoryContainer onClient = (TabbedInventoryContainer) client.field_71070_bA;

        // With true, a choice made on the client reaches the server, as the server's selected tab
        // shows next.
        assertTrue(onClient.selectTab(bag, true));
        assertSame(bag, onServer.getSelectedTab().getType());
        // The client accepts the locked tab, but the server refuses it and stays on bag, and the
        // client is put back to bag too.
        assertTrue(onClient.selectTab(locked, true));
        assertSame(bag, onServer.getSelectedTab().getType());
        assertSame(bag, onClient.getSelectedTab().getType());
        // Selecting from the server works the same way, and the client follows.
        assertTrue(onServer.selectTab(InventoryTab.InventoryTabType.VANILLA_TAB_TYPE, true));
        assertSame(InventoryTab.InventoryTabType.VANILLA_TAB_TYPE, onClient.getSelectedTab().getType());

        // No tab closes the inventory.
        LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new SelectTabMessage(null));
        // After closing, the open container is the same object as the player's default container.
        assertSame(server.field_71069_bz, server.field_71070_bA);
        // Clears the client screen so it does not linger into later tests.
        minecraft.func_147108_a(null);
    }

    @Test
    public void onlyCreativePlayersKeepTheCarriedStackAndLoseTheCraftingGrid() {
        ServerPlayerEntity server = TestGame.serverPlayer(TestGame.serverWorld(save));
        // One message is sent for two players, and only the creative-mode player gets the carried
        // stack and the forced container.
        OpenTabbedInventoryMessage fromCreativeScreen = new OpenTabbedInventoryMessage(true, new ItemStack(item("tin_ingot"), 5));

        // Creative mode is set on this player only; the second player created below stays in
        // survival.
        server.field_71075_bZ.field_75098_d = true;
        LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(fromCreativeScreen);
        TabbedInventoryContainer container = (TabbedInventoryContainer) server.field_71070_bA;
        // A creative opening uses the forced container type, keeps the 5 carried ingots and
        // disables the crafting result and grid slots.
        assertSame(LyonheartInit.ContainerType.TABBED_INVENTORY_FORCED, container.func_216957_a());
        assertEquals(5, server.field_71071_by.func_70445_o().func_190916_E());
        assertFalse(container.craftResultSlot.func_111238_b());
        assertFalse(container.func_75139_a(1).func_111238_b());

        ServerPlayerEntity survival = TestGame.serverPlayer(TestGame.serverWorld(save));
        // For the survival player the carried stack is not kept and the crafting result slot stays
        // enabled.
        LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(fromCreativeScreen);
        assertTrue(survival.field_71070_bA instanceof TabbedInventoryContainer);
        assertTrue(survival.field_71071_by.func_70445_o().func_190926_b());
        assertTrue(((TabbedInventoryContainer) survival.field_71070_bA).craftResultSlot.func_111238_b());
    }

    @Test
    public void armourExtraSlotsAndTheCraftingGrid() throws Exception {
        ItemStackHandler pouch = new ItemStackHandler(1);
        // Each container gets a slot over the same one-slot pouch, so whatever lands in the pouch
        // outlives the container.
        Function<TabbedInventoryContainer, IToggleableSlot<?>> extraSlot = c -> new TabbedInventoryContainer.ToggleableSlotItemHandler(pouch, 0, 0, 0);
        List<TabbedInventoryContainer.TryEquippingArmorEvent> tries = new ArrayList<>();
        // An array so the listener lambda can read a flag that the test changes midway.
        boolean[] refuse = {true};
        // Records every armour try and cancels it while refuse[0] is true.
        Consumer<TabbedInventoryContainer.TryEquippingArmorEvent> refuseHelmets = event -> {
            tries.add(event);
            event.setCanceled(refuse[0]);
        };
        VanillaTab.addExtraSlot(extraSlot);
        // With false the listener is skipped for events that are already cancelled.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TabbedInventoryContainer.TryEquippingArmorEvent.class, refuseHelmets);
        try {
            ServerPlayerEntity server = TestGame.serverPlayer(TestGame.serverWorld(save));
            // Inventory index 9 is container slot 5, index 10 is slot 6 and index 11 is slot 7, by
            // the slot layout below.
            server.field_71071_by.func_70299_a(9, new ItemStack(new ArmorItem(slot -> 100, EquipmentSlotType.HEAD, new Item.Properties())));
            server.field_71071_by.func_70299_a(10, new ItemStack(item("copper_ingot"), 3));
            LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new OpenTabbedInventoryMessage(false, null));
            TabbedInventoryContainer container = (TabbedInventoryContainer) server.field_71070_bA;

            // Slots: 0 result, 1-4 grid, 5-31 main, 32-40 hotbar, 41-44 armour, 45 off-hand, 46 extra.
            // A refused helmet moves on to the hotbar; from there, with the refusal lifted, it is worn.
            container.func_184996_a(5, 0, ClickType.QUICK_MOVE, server);
            // Index 39 is where the worn helmet is checked below; it stays empty while hotbar
            // index 0 takes the refused helmet.
            assertTrue(server.field_71071_by.func_70301_a(39).func_190926_b());
            assertFalse(server.field_71071_by.func_70301_a(0).func_190926_b());
            // The recorded event carries the head slot and the clicking player.
            assertSame(EquipmentSlotType.HEAD, tries.get(0).equipmentSlotType);
            assertSame(server, tries.get(0).player);
            // Lifting the refusal before the second move lets the same helmet, now in container
            // slot 32, be worn.
            refuse[0] = false;
            container.func_184996_a(32, 0, ClickType.QUICK_MOVE, server);
            assertTrue(server.field_71071_by.func_70301_a(39).func_77973_b() instanceof ArmorItem);

            // Anything else goes to the extra slot first.
            server.field_71071_by.func_70299_a(11, new ItemStack(item("tin_ingot"), 4));
            // Container slot 7 holds the 4 tin ingots from index 11, and all of them go into the
            // pouch.
            container.func_184996_a(7, 0, ClickType.QUICK_MOVE, server);
            assertEquals(4, pouch.getStackInSlot(0).func_190916_E());

            // One copper ingot in the 2x2 grid crafts nine nuggets.
            server.field_70170_p.func_199532_z().addRecipe(new NuggetRecipe());
            // Picks up the 3 ingots from slot 6, drops one into grid slot 1 with button 1, then
            // puts the other 2 back.
            container.func_184996_a(6, 0, ClickType.PICKUP, server);
            container.func_184996_a(1, 1, ClickType.PICKUP, server);
            container.func_184996_a(6, 0, ClickType.PICKUP, server);
            // The result slot shows 9 nuggets for the single ingot.
            assertEquals(9, container.func_75139_a(0).func_75211_c().func_190916_E());
            // Quick-moving the result crafts once: the grid's only ingot is used up, the result
            // empties and the 9 nuggets go to the player.
            container.func_184996_a(0, 0, ClickType.QUICK_MOVE, server);
            assertTrue(container.craftInventory.func_191420_l());
            assertTrue(container.func_75139_a(0).func_75211_c().func_190926_b());
            assertEquals(2, server.field_71071_by.func_70301_a(10).func_190916_E());
            // Nuggets are summed over the whole inventory list, so the check does not depend on
            // which slots they merged into.
            assertEquals(9, server.field_71071_by.field_70462_a.stream().filter(stack -> stack.func_77973_b() == item("copper_nugget")).mapToInt(ItemStack::func_190916_E).sum());
        } finally {
            // Done in finally so a failed assertion still restores the event bus and the static
            // extra-slot list for other tests.
            MinecraftForge.EVENT_BUS.unregister(refuseHelmets);
            // The list is private, so reflection is used to remove the exact function instance
            // added above.
            Field registered = VanillaTab.class.getDeclaredField("REGISTERED_EXTRA_SLOTS");
            registered.setAccessible(true);
            ((List<?>) registered.get(null)).remove(extraSlot);
        }
    }

    /** A shapeless recipe of a data pack: one copper ingot gives nine copper nuggets. */
    private static class NuggetRecipe implements ICraftingRecipe {
        @Override
        public boolean func_77569_a(CraftingInventory grid, World world) {
            // Matches only when exactly one stack is present and it is a copper ingot: any other
            // item fails at once, and an empty grid fails on the count.
            int ingots = 0;
            for (int i = 0; i < grid.func_70302_i_(); i++) {
                ItemStack stack = grid.func_70301_a(i);
                if (stack.func_190926_b()) continue;
                if (stack.func_77973_b() != item("copper_ingot")) return false;
                ingots++;
            }
            return ingots == 1;
        }

        @Override
        public ItemStack func_77572_b(CraftingInventory grid) {
            // The result does not depend on the grid's contents; each call builds a new 9-nugget
            // stack.
            return func_77571_b();
        }

        @Override
        public boolean func_194133_a(int width, int height) {
            // Fits any grid size, so the 2x2 grid of the player's inventory qualifies.
            return true;
        }

        @Override
        public ItemStack func_77571_b() {
            return new ItemStack(item("copper_nugget"), 9);
        }

        @Override
        public ResourceLocation func_199560_c() {
            return new ResourceLocation("lyonheart_test", "copper_nuggets");
        }

        @Override
        public IRecipeSerializer<?> func_199559_b() {
            return null;
        }
    }
}
