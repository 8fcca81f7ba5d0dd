/*
 * Checks two client handlers against a live test client. Pick-block on the slave half of a double
 * block is cancelled and switches to the main block's item: in survival it selects the hotbar slot
 * holding that item, and in creative it puts the item in hand. The main half is left to vanilla.
 * Movement input is scaled down while the on-block-use capability, filled as a server sync would
 * fill it, reports an item in use.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockMainBlock;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockSlaveBlock;
import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

/** J31 client part (pick-block on a double block) and J26 client part (slow walking while using). */
class DoubleBlockAndOnBlockUseClientTest {
    /**
     * Not final, so the static block can assign it after MAIN exists; MAIN's supplier reads it
     * lazily, which breaks the cycle between the two halves.
     */
    private static DoubleBlockSlaveBlock slave;
    private static final DoubleBlockMainBlock MAIN = new DoubleBlockMainBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e), () -> slave, Direction.UP) {
    };

    static {
        slave = new DoubleBlockSlaveBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e), () -> MAIN);
    }

    @Test
    void pickBlockOnTheSlaveHalfPicksTheMainBlock() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        Minecraft minecraft = Minecraft.func_71410_x();
        Item mainItem = new BlockItem(MAIN, new Item.Properties());
        // Maps MAIN to its item in the shared block-to-item map; the entry is removed in finally
        // so later tests see the map as before.
        Item.field_179220_a.put(MAIN, mainItem);
        try {
            BlockPos mainPos = new BlockPos(0, 64, 0);
            BlockState mainState = MAIN.func_176223_P();
            // The slave goes on the side that getDirectionOtherBlock names for MAIN's default
            // state.
            BlockPos slavePos = mainPos.func_177972_a(MAIN.getDirectionOtherBlock(mainState));
            minecraft.field_71441_e.func_175656_a(mainPos, mainState);
            minecraft.field_71441_e.func_175656_a(slavePos, slave.func_176223_P());
            minecraft.field_71476_x = new BlockRayTraceResult(Vector3d.func_237491_b_(slavePos), Direction.UP, slavePos, false);
            // Slot 5 holds the main block's item for the survival case to find.
            player.field_71071_by.field_70462_a.set(5, new ItemStack(mainItem));

            assertTrue(pick(), "vanilla pick-block is cancelled");
            assertEquals(5, player.field_71071_by.field_70461_c, "survival: the hotbar slot holding the main block is selected");

            player.field_71075_bZ.field_75098_d = true;
            // A new PlayerController is set for the creative case and cleared in finally.
            minecraft.field_71442_b = new PlayerController(minecraft);
            // Slot 5 is emptied and slot 0 selected, so the item can only arrive by being put in
            // hand.
            player.field_71071_by.field_70462_a.set(5, ItemStack.field_190927_a);
            player.field_71071_by.field_70461_c = 0;
            assertTrue(pick());
            assertSame(mainItem, player.func_184586_b(Hand.MAIN_HAND).func_77973_b(), "creative: the main block's item is put in hand");

            minecraft.field_71476_x = new BlockRayTraceResult(Vector3d.func_237491_b_(mainPos), Direction.UP, mainPos, false);
            assertFalse(pick(), "the main half is left to vanilla");
        } finally {
            Item.field_179220_a.remove(MAIN);
            minecraft.field_71476_x = null;
            minecraft.field_71442_b = null;
        }
    }

    private static boolean pick() {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Posts a ClickInputEvent with button 2 and a key binding from the game settings; post
        // returns true when a listener cancelled it.
        return MinecraftForge.EVENT_BUS.post(new InputEvent.ClickInputEvent(2, minecraft.field_71474_y.field_74322_I, Hand.MAIN_HAND));
    }

    @Test
    void usingAnItemOnABlockSlowsWalking() {
        ClientPlayerEntity player = TestGame.clientPlayer();
        player.field_71158_b.field_192832_b = 1;
        player.field_71158_b.field_78902_a = -1;
        // A tick with no use state leaves the forward input at 1.
        Minecraft.func_71410_x().func_71407_l();
        assertEquals(1, player.field_71158_b.field_192832_b, 1e-6);

        // The use state as the server's sync delivers it.
        CompoundNBT use = new CompoundNBT();
        use.func_74768_a("HandInUse", Hand.MAIN_HAND.ordinal());
        use.func_74768_a("UseTicksRemaining", 100);
        use.func_74768_a("UseTicksTotal", 100);
        // 100 of 100 ticks remaining marks the main hand as in use.
        player.getCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP).ifPresent(cap -> cap.deserializeNBT(use));
        Minecraft.func_71410_x().func_71407_l();
        // After the next tick both inputs are scaled to a fifth: 1 becomes 0.2 and -1 becomes
        // -0.2.
        assertEquals(0.2F, player.field_71158_b.field_192832_b, 1e-6);
        assertEquals(-0.2F, player.field_71158_b.field_78902_a, 1e-6);
    }
}
