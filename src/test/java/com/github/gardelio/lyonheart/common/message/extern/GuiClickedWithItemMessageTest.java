/*
 * Checks that releasing the mouse over an item in the client's inventory screen, while carrying a
 * stack, is handled on the server through the item's IInGuiClickable callback. The client's
 * release event is cancelled, and the server applies onClickedWith to its own copies of the
 * stacks. The last packet sent to the server player's connection accepts or refuses the click, and
 * a container listener records which slots were reported changed. Server and client inventories
 * are filled separately, so the test can make them disagree and check the server's outcome.
 */
package com.github.gardelio.lyonheart.common.message.extern;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IInGuiClickable;
import com.mojang.blaze3d.matrix.MatrixStack;

import it.unimi.dsi.fastutil.ints.Int2ShortMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.IContainerListener;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.server.SConfirmTransactionPacket;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GuiClickedWithItemMessageTest {
    /** A dependent mod's magazine: dropping a copper ingot onto it loads one round, up to three. */
    static class Magazine extends Item implements IInGuiClickable {
        static final Magazine ITEM = register();

        Magazine() {
            super(new Item.Properties().func_200917_a(1));
        }

        /**
         * The game is started before the item registry is used, in case this class is loaded
         * first.
         */
        private static Magazine register() {
            Magazine magazine = new Magazine();
            magazine.setRegistryName("lyonheart_test", "magazine");
            TestGame.start();
            ForgeRegistries.ITEMS.register(magazine);
            return magazine;
        }

        @Override
        public boolean onClickedWith(ItemStack stack, ItemStack heldStack) {
            int rounds = stack.func_196082_o().func_74762_e("rounds");
            // Refuses any held stack that is not a copper ingot, and any magazine already at three
            // rounds. Otherwise it adds one round, takes one ingot from the held stack and returns
            // true.
            if (heldStack.func_77973_b() != ForgeRegistries.ITEMS.getValue(new ResourceLocation("lyonheart", "copper_ingot")) || rounds >= 3) return false;
            stack.func_196082_o().func_74768_a("rounds", rounds + 1);
            heldStack.func_190918_g(1);
            return true;
        }
    }

    /**
     * JUnit injects a fresh save directory for each test.
     */
    @TempDir
    Path save;

    /**
     * Puts a magazine with the given round count in inventory slot 9 and sets five copper ingots
     * with func_70437_b, the stack onClickedWith draws from. Calling it again replaces both
     * stacks, which the test uses to reset the server side.
     */
    private static void give(PlayerEntity player, int rounds) {
        ItemStack magazine = new ItemStack(Magazine.ITEM);
        magazine.func_196082_o().func_74768_a("rounds", rounds);
        player.field_71071_by.func_70299_a(9, magazine);
        player.field_71071_by.func_70437_b(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("lyonheart", "copper_ingot")), 5));
    }

    private static int rounds(PlayerEntity player) {
        return player.field_71071_by.func_70301_a(9).func_196082_o().func_74762_e("rounds");
    }

    /** Releases the mouse over the magazine's slot (player container slot 9) in the client's inventory screen. */
    private static GuiScreenEvent.MouseReleasedEvent releaseOverMagazine(ClientPlayerEntity client) {
        Minecraft minecraft = Minecraft.func_71410_x();
        InventoryScreen screen = new InventoryScreen(client);
        // The screen is sized 400 by 300. The point 9, 85 from the screen's top-left corner must
        // lie over slot 9, and this is asserted before the event is posted, so a layout change
        // fails here first.
        screen.func_231158_b_(minecraft, 400, 300);
        int x = screen.getGuiLeft() + 9, y = screen.getGuiTop() + 85;
        screen.func_230430_a_(new MatrixStack(), x, y, 0);
        assertEquals(9, screen.getSlotUnderMouse().field_75222_d);
        GuiScreenEvent.MouseReleasedEvent event = new GuiScreenEvent.MouseReleasedEvent.Pre(screen, x, y, 0);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * Takes the most recent packet sent to the connection as the click's answer. The cast fails if
     * anything else was sent after it.
     */
    private static SConfirmTransactionPacket lastConfirmation(ServerPlayerEntity player) {
        List<IPacket<?>> sent = player.field_71135_a.getSentPackets();
        return (SConfirmTransactionPacket) sent.get(sent.size() - 1);
    }

    @Test
    public void theServerConfirmsAndSyncsAClickItCanRepeatAndRefusesOneItCannot() throws Exception {
        ServerPlayerEntity server = TestGame.serverPlayer(TestGame.serverWorld(save));
        ClientPlayerEntity client = TestGame.clientPlayer();
        give(server, 0);
        give(client, 0);
        List<Integer> changedSlots = new ArrayList<>();
        // Only the per-slot callback records anything, and slot 9 appearing means the magazine's
        // change was reported.
        server.field_71069_bz.func_75132_a(new IContainerListener() {
            public void func_71110_a(Container container, NonNullList<ItemStack> items) {
            }

            public void func_71111_a(Container container, int slot, ItemStack stack) {
                changedSlots.add(slot);
            }
        });

        // One ingot is used: the server shows one round and four ingots, the click is accepted,
        // and slot 9 is reported.
        assertTrue(releaseOverMagazine(client).isCanceled());
        assertEquals(1, rounds(server));
        assertEquals(4, server.field_71071_by.func_70445_o().func_190916_E());
        assertTrue(lastConfirmation(server).wasAccepted());
        assertTrue(changedSlots.contains(9));

        // The server's magazine is full, the client's is not: refused, and awaiting the client's acknowledgement.
        give(server, 3);
        // The client still sees room in the magazine and sends the click. The server refuses it,
        // changes nothing, and stores the refused action number under key 0 in its connection's
        // field_147372_n map.
        assertTrue(releaseOverMagazine(client).isCanceled());
        SConfirmTransactionPacket refusal = lastConfirmation(server);
        assertFalse(refusal.wasAccepted());
        Int2ShortMap expected = (Int2ShortMap) ObfuscationReflectionHelper.findField(server.field_71135_a.getClass(), "field_147372_n").get(server.field_71135_a);
        assertEquals(refusal.getActionNumber(), expected.get(0));
        assertEquals(3, rounds(server));
        assertEquals(5, server.field_71071_by.func_70445_o().func_190916_E());

        // Until then, further clicks in that container are ignored.
        assertFalse(server.field_71069_bz.func_75129_b(server));
        // Even with room again, the release leaves the rounds at zero, because the container still
        // waits for the acknowledgement.
        give(server, 0);
        releaseOverMagazine(client);
        assertEquals(0, rounds(server));
    }
}
