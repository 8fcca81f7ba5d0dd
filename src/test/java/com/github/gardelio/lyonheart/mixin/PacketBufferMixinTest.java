package com.github.gardelio.lyonheart.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.common.item.base.IAlwaysSendCap;

import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.Unpooled;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class PacketBufferMixinTest {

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

    /**
     * A PacketBuffer carrying the mixin's handler, as the woven class does: the mixin class is
     * loaded again with PacketBuffer as its superclass, so its {@code this} is the buffer.
     */
    private static PacketBuffer wovenBuffer() throws Exception {
        String name = PacketBufferMixin.class.getName();
        byte[] bytes;
        try (InputStream in = PacketBufferMixin.class.getResourceAsStream("PacketBufferMixin.class")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0;) {
                out.write(chunk, 0, n);
            }
            bytes = out.toByteArray();
        }
        ByteBuffer b = ByteBuffer.wrap(bytes);
        int count = b.getShort(8) & 0xFFFF;
        int[] offsets = new int[count];
        String[] utf8 = new String[count];
        int pos = 10;
        for (int i = 1; i < count; i++) {
            offsets[i] = pos;
            int tag = bytes[pos];
            if (tag == 1) {
                int length = b.getShort(pos + 1) & 0xFFFF;
                utf8[i] = new String(bytes, pos + 3, length, StandardCharsets.UTF_8);
                pos += 3 + length;
            } else {
                pos += tag == 5 || tag == 6 ? 9 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 3 : tag == 15 ? 4 : 5;
                i += tag == 5 || tag == 6 ? 1 : 0;
            }
        }
        int packetBuffer = 0;
        for (int i = 1; i < count; i++) {
            if (offsets[i] != 0 && bytes[offsets[i]] == 7 && "net/minecraft/network/PacketBuffer".equals(utf8[b.getShort(offsets[i] + 1)])) {
                packetBuffer = i;
            }
        }
        // The superclass, and the super constructor call (never run: the instance is allocated).
        b.putShort(pos + 4, (short) packetBuffer);
        for (int i = 1; i < count; i++) {
            if (offsets[i] != 0 && bytes[offsets[i]] == 10) {
                int owner = b.getShort(offsets[i] + 1);
                if ("java/lang/Object".equals(utf8[b.getShort(offsets[owner] + 1)])) {
                    b.putShort(offsets[i] + 1, (short) packetBuffer);
                }
            }
        }
        Class<?> woven = new ClassLoader(PacketBufferMixinTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                return className.equals(name) ? defineClass(name, bytes, 0, bytes.length) : super.loadClass(className, resolve);
            }
        }.loadClass(name);
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        PacketBuffer buffer = (PacketBuffer) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, woven);
        Field wrapped = PacketBuffer.class.getDeclaredField("buf");
        wrapped.setAccessible(true);
        wrapped.set(buffer, Unpooled.buffer());
        return buffer;
    }

    /** PacketBuffer.writeItemStack(stack, limitedTag) as woven: the handler at HEAD; true if it cancelled the method. */
    private static boolean writeItemStack(PacketBuffer buffer, ItemStack stack, boolean limitedTag, CallbackInfoReturnable<PacketBuffer> info) throws Exception {
        Method handler = buffer.getClass().getMethod("onWriteItemStack", ItemStack.class, boolean.class, CallbackInfoReturnable.class);
        handler.invoke(buffer, stack, limitedTag, info);
        return info.isCancelled();
    }

    @Test
    void alwaysSendCapItemsAreWrittenWithTheirShareTag() throws Exception {
        TestGame.start();
        PacketBuffer buffer = wovenBuffer();
        ItemStack stack = new ItemStack(SHARING_ITEM, 3);
        stack.func_196082_o().func_74768_a("Own", 1);
        CallbackInfoReturnable<PacketBuffer> info = new CallbackInfoReturnable<>("writeItemStack", true);

        assertTrue(writeItemStack(buffer, stack, false, info));
        assertSame(buffer, info.getReturnValue());
        ItemStack read = buffer.func_150791_c();
        assertSame(SHARING_ITEM, read.func_77973_b());
        assertEquals(3, read.func_190916_E());
        assertEquals(SHARING_ITEM.getShareTag(stack), read.func_77978_p());
    }

    @Test
    void limitedTagsAndOtherItemsKeepTheVanillaPath() throws Exception {
        TestGame.start();
        PacketBuffer buffer = wovenBuffer();
        ItemStack sharing = new ItemStack(SHARING_ITEM, 1);
        ItemStack plain = new ItemStack(PLAIN_ITEM, 1);

        assertFalse(writeItemStack(buffer, sharing, true, new CallbackInfoReturnable<>("writeItemStack", true)));
        assertFalse(writeItemStack(buffer, plain, false, new CallbackInfoReturnable<>("writeItemStack", true)));
        assertEquals(0, buffer.readableBytes());
    }
}
