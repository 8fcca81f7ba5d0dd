/*
 * Checks the PacketBuffer mixin's HEAD handler for writing item stacks. Each test weaves the mixin
 * into a real PacketBuffer backed by a Netty heap buffer and calls the handler through Woven.call.
 * The CallbackInfoReturnable then shows whether the handler took over the write. An IAlwaysSendCap
 * item written without a limited tag is expected to be written by the handler with its share tag.
 * Every other case must fall through without touching the buffer. TestGame.start() runs first in
 * each test.
 */
package com.github.gardelio.lyonheart.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.item.base.IAlwaysSendCap;

import io.netty.buffer.Unpooled;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class PacketBufferMixinTest {

    /**
     * Its share tag is always a new compound holding only "Shared", which differs from the "Own"
     * entry the test puts on the stack, so the read-back tag shows which of the two was written.
     */
    static class SharingItem extends Item implements IAlwaysSendCap {
        SharingItem() {
            super(new Item.Properties());
        }

        @Override
        public CompoundNBT getShareTag(ItemStack stack) {
            CompoundNBT nbt = new CompoundNBT();
            nbt.func_74757_a("Shared", true);
            return nbt;
        }
    }

    private static final Item SHARING_ITEM = new SharingItem();
    private static final Item PLAIN_ITEM = new Item(new Item.Properties());

    /** PacketBuffer.writeItemStack(stack, limitedTag) as woven: the handler at HEAD; true if it cancelled the method. */
    private static boolean writeItemStack(PacketBuffer buffer, ItemStack stack, boolean limitedTag, CallbackInfoReturnable<PacketBuffer> info) throws Throwable {
        // The handler is found by name alone, and an exception it throws reaches the caller
        // unwrapped.
        Woven.call(buffer, "onWriteItemStack", stack, limitedTag, info);
        return info.isCancelled();
    }

    @Test
    void alwaysSendCapItemsAreWrittenWithTheirShareTag() throws Throwable {
        TestGame.start();
        PacketBuffer buffer = Woven.of(PacketBufferMixin.class, new PacketBuffer(Unpooled.buffer()));
        ItemStack stack = new ItemStack(SHARING_ITEM, 3);
        // This puts an "Own" entry on the stack's own tag, so that the stack's tag and the share
        // tag differ.
        stack.func_196082_o().func_74768_a("Own", 1);
        // Made cancellable (true), so the handler may cancel it and set a return value.
        CallbackInfoReturnable<PacketBuffer> info = new CallbackInfoReturnable<>("writeItemStack", true);

        assertTrue(writeItemStack(buffer, stack, false, info));
        // The return value must be the buffer itself, which is what the skipped method would have
        // returned.
        assertSame(buffer, info.getReturnValue());
        ItemStack read = buffer.func_150791_c();
        assertSame(SHARING_ITEM, read.func_77973_b());
        assertEquals(3, read.func_190916_E());
        // Compared with equals rather than assertSame, because getShareTag builds a new compound
        // on each call.
        assertEquals(SHARING_ITEM.getShareTag(stack), read.func_77978_p());
    }

    @Test
    void limitedTagsAndOtherItemsKeepTheVanillaPath() throws Throwable {
        TestGame.start();
        PacketBuffer buffer = Woven.of(PacketBufferMixin.class, new PacketBuffer(Unpooled.buffer()));
        ItemStack sharing = new ItemStack(SHARING_ITEM, 1);
        ItemStack plain = new ItemStack(PLAIN_ITEM, 1);

        // Both calls write into the same buffer, so any byte from either call would show in the
        // readableBytes check below.
        assertFalse(writeItemStack(buffer, sharing, true, new CallbackInfoReturnable<>("writeItemStack", true)));
        assertFalse(writeItemStack(buffer, plain, false, new CallbackInfoReturnable<>("writeItemStack", true)));
        assertEquals(0, buffer.readableBytes());
    }
}
