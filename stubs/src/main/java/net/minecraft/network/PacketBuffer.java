// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTSizeTracker;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

/**
 * A byte buffer for network messages: a netty ByteBuf (all its methods go to the wrapped buffer)
 * plus writers and readers of the game's types.
 */
public class PacketBuffer extends ByteBuf {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf wrapped) {
        this.buf = wrapped;
    }

    /** Writes an int in 1 to 5 bytes, 7 bits each, low bits first. */
    public PacketBuffer func_150787_b(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    /** Reads an int written by {@link #func_150787_b}. */
    public int func_150792_a() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) != 0);
        return value;
    }

    /** Writes a string (at most 32767 characters): the UTF-8 length, then the bytes. */
    public PacketBuffer func_180714_a(String value) {
        return writeString(value, 32767);
    }

    private PacketBuffer writeString(String value, int maxLength) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength) {
            // Throws a plain RuntimeException, where the game throws netty's EncoderException;
            // both are unchecked, but a catch written for the codec type will not see this one.
            throw new RuntimeException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength + ")");
        }
        func_150787_b(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** Reads a string of at most 32767 characters. */
    public String func_218666_n() {
        return func_150789_c(32767);
    }

    /** Reads a string of at most maxLength characters. */
    public String func_150789_c(int maxLength) {
        int length = func_150792_a();
        if (length > maxLength * 4) {
            // Here and in the two checks below the stub throws plain RuntimeExceptions, where the
            // game throws netty's DecoderException.
            throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        }
        if (length < 0) {
            throw new RuntimeException("The received encoded string buffer length is less than zero! Weird string!");
        }
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        if (s.length() > maxLength) {
            throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        }
        return s;
    }

    /** Writes an id. */
    public PacketBuffer func_192572_a(ResourceLocation location) {
        return func_180714_a(location.toString());
    }

    /** Reads an id. */
    public ResourceLocation func_192575_l() {
        return new ResourceLocation(func_150789_c(32767));
    }

    /** Writes a UUID as two longs. */
    public PacketBuffer func_179252_a(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    /** Reads a UUID. */
    public UUID func_179253_g() {
        return new UUID(readLong(), readLong());
    }

    /** Writes a block position as three ints. */
    public PacketBuffer func_179255_a(BlockPos pos) {
        // Writes x, y and z as three 4-byte ints, 12 bytes in all, unlike the game's buffer, which
        // packs the position into one 8-byte long; bytes written here therefore do not match what
        // the game writes or expects to read.
        writeInt(pos.func_177958_n());
        writeInt(pos.func_177956_o());
        writeInt(pos.func_177952_p());
        return this;
    }

    /** Reads a block position. */
    public BlockPos func_179259_c() {
        // Reads the three ints the writer above puts out, where the game reads one packed long;
        // each readInt moves the reader index by four, so x, y and z must be read in this order.
        int x = readInt();
        int y = readInt();
        int z = readInt();
        return new BlockPos(x, y, z);
    }

    /** Writes an enum constant by its ordinal. */
    public PacketBuffer func_179249_a(Enum<?> value) {
        return func_150787_b(value.ordinal());
    }

    /** Reads an enum constant of the class. */
    public <T extends Enum<T>> T func_179257_a(Class<T> enumClass) {
        return enumClass.getEnumConstants()[func_150792_a()];
    }

    /** Writes a compound tag, or a 0 byte for null. */
    public PacketBuffer func_150786_a(@Nullable CompoundNBT nbt) {
        if (nbt == null) {
            writeByte(0);
        } else {
            try {
                ByteBufOutputStream out = new ByteBufOutputStream(this);
                out.writeByte(10);
                out.writeUTF("");
                nbt.func_74734_a(out);
            } catch (IOException e) {
                // Wraps the IOException in a plain RuntimeException, where the game wraps it in
                // netty's EncoderException.
                throw new RuntimeException(e);
            }
        }
        return this;
    }

    /** Reads a compound tag, or null. */
    @Nullable
    public CompoundNBT func_150793_b() {
        int start = readerIndex();
        byte type = readByte();
        if (type == 0) {
            return null;
        }
        readerIndex(start);
        try {
            ByteBufInputStream in = new ByteBufInputStream(this);
            // The tag type byte is read and discarded, and the body is always parsed as a
            // compound, whatever that byte says; the game chooses the parser by the type byte and
            // rejects a root that is not a compound with an IOException.
            in.readByte();
            in.readUTF();
            return CompoundNBT.field_229675_a_.func_225649_b_(in, 0, new NBTSizeTracker(2097152L));
        } catch (IOException e) {
            // Plain RuntimeException here, where the game throws a netty codec exception.
            throw new RuntimeException(e);
        }
    }

    /** Writes an item stack: present flag, item id, count and shared tag. */
    public PacketBuffer func_150788_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            writeBoolean(false);
        } else {
            writeBoolean(true);
            func_150787_b(Item.func_150891_b(stack.func_77973_b()));
            writeByte(stack.func_190916_E());
            // Always sends the stack's share tag, unlike the game, which sends it only when the
            // item is damageable or asks for its tag to be synced and otherwise writes null, a
            // single 0 byte.
            func_150786_a(stack.getShareTag());
        }
        return this;
    }

    /** Reads an item stack. */
    public ItemStack func_150791_c() {
        if (!readBoolean()) {
            return ItemStack.field_190927_a;
        }
        Item item = Item.func_150899_d(func_150792_a());
        int count = readByte();
        ItemStack stack = new ItemStack(item, count);
        stack.readShareTag(func_150793_b());
        return stack;
    }

    @Override
    public io.netty.buffer.ByteBufAllocator alloc() {
        return buf.alloc();
    }

    @Override
    public int arrayOffset() {
        return buf.arrayOffset();
    }

    @Override
    public byte[] array() {
        return buf.array();
    }

    @Override
    public io.netty.buffer.ByteBuf asReadOnly() {
        return buf.asReadOnly();
    }

    @Override
    public int bytesBefore(byte p0) {
        return buf.bytesBefore(p0);
    }

    @Override
    public int bytesBefore(int p0, byte p1) {
        return buf.bytesBefore(p0, p1);
    }

    @Override
    public int bytesBefore(int p0, int p1, byte p2) {
        return buf.bytesBefore(p0, p1, p2);
    }

    @Override
    public int capacity() {
        return buf.capacity();
    }

    @Override
    public io.netty.buffer.ByteBuf capacity(int p0) {
        return buf.capacity(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf clear() {
        return buf.clear();
    }

    @Override
    public int compareTo(io.netty.buffer.ByteBuf p0) {
        return buf.compareTo(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf copy() {
        return buf.copy();
    }

    @Override
    public io.netty.buffer.ByteBuf copy(int p0, int p1) {
        return buf.copy(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf discardReadBytes() {
        return buf.discardReadBytes();
    }

    @Override
    public io.netty.buffer.ByteBuf discardSomeReadBytes() {
        return buf.discardSomeReadBytes();
    }

    @Override
    public io.netty.buffer.ByteBuf duplicate() {
        return buf.duplicate();
    }

    @Override
    public int ensureWritable(int p0, boolean p1) {
        return buf.ensureWritable(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf ensureWritable(int p0) {
        return buf.ensureWritable(p0);
    }

    @Override
    public boolean equals(java.lang.Object p0) {
        return buf.equals(p0);
    }

    @Override
    public int forEachByteDesc(int p0, int p1, io.netty.util.ByteProcessor p2) {
        return buf.forEachByteDesc(p0, p1, p2);
    }

    @Override
    public int forEachByteDesc(io.netty.util.ByteProcessor p0) {
        return buf.forEachByteDesc(p0);
    }

    @Override
    public int forEachByte(int p0, int p1, io.netty.util.ByteProcessor p2) {
        return buf.forEachByte(p0, p1, p2);
    }

    @Override
    public int forEachByte(io.netty.util.ByteProcessor p0) {
        return buf.forEachByte(p0);
    }

    @Override
    public boolean getBoolean(int p0) {
        return buf.getBoolean(p0);
    }

    @Override
    public byte getByte(int p0) {
        return buf.getByte(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, byte[] p1, int p2, int p3) {
        return buf.getBytes(p0, p1, p2, p3);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, byte[] p1) {
        return buf.getBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1, int p2, int p3) {
        return buf.getBytes(p0, p1, p2, p3);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1, int p2) {
        return buf.getBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, io.netty.buffer.ByteBuf p1) {
        return buf.getBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, java.io.OutputStream p1, int p2) throws java.io.IOException {
        return buf.getBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int p0, java.nio.ByteBuffer p1) {
        return buf.getBytes(p0, p1);
    }

    @Override
    public int getBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException {
        return buf.getBytes(p0, p1, p2, p3);
    }

    @Override
    public int getBytes(int p0, java.nio.channels.GatheringByteChannel p1, int p2) throws java.io.IOException {
        return buf.getBytes(p0, p1, p2);
    }

    @Override
    public java.lang.CharSequence getCharSequence(int p0, int p1, java.nio.charset.Charset p2) {
        return buf.getCharSequence(p0, p1, p2);
    }

    @Override
    public char getChar(int p0) {
        return buf.getChar(p0);
    }

    @Override
    public double getDouble(int p0) {
        return buf.getDouble(p0);
    }

    @Override
    public float getFloat(int p0) {
        return buf.getFloat(p0);
    }

    @Override
    public int getIntLE(int p0) {
        return buf.getIntLE(p0);
    }

    @Override
    public int getInt(int p0) {
        return buf.getInt(p0);
    }

    @Override
    public long getLongLE(int p0) {
        return buf.getLongLE(p0);
    }

    @Override
    public long getLong(int p0) {
        return buf.getLong(p0);
    }

    @Override
    public int getMediumLE(int p0) {
        return buf.getMediumLE(p0);
    }

    @Override
    public int getMedium(int p0) {
        return buf.getMedium(p0);
    }

    @Override
    public short getShortLE(int p0) {
        return buf.getShortLE(p0);
    }

    @Override
    public short getShort(int p0) {
        return buf.getShort(p0);
    }

    @Override
    public short getUnsignedByte(int p0) {
        return buf.getUnsignedByte(p0);
    }

    @Override
    public long getUnsignedIntLE(int p0) {
        return buf.getUnsignedIntLE(p0);
    }

    @Override
    public long getUnsignedInt(int p0) {
        return buf.getUnsignedInt(p0);
    }

    @Override
    public int getUnsignedMediumLE(int p0) {
        return buf.getUnsignedMediumLE(p0);
    }

    @Override
    public int getUnsignedMedium(int p0) {
        return buf.getUnsignedMedium(p0);
    }

    @Override
    public int getUnsignedShortLE(int p0) {
        return buf.getUnsignedShortLE(p0);
    }

    @Override
    public int getUnsignedShort(int p0) {
        return buf.getUnsignedShort(p0);
    }

    @Override
    public boolean hasArray() {
        return buf.hasArray();
    }

    @Override
    public boolean hasMemoryAddress() {
        return buf.hasMemoryAddress();
    }

    @Override
    public int hashCode() {
        return buf.hashCode();
    }

    @Override
    public int indexOf(int p0, int p1, byte p2) {
        return buf.indexOf(p0, p1, p2);
    }

    @Override
    public java.nio.ByteBuffer internalNioBuffer(int p0, int p1) {
        return buf.internalNioBuffer(p0, p1);
    }

    @Override
    public boolean isDirect() {
        return buf.isDirect();
    }

    @Override
    public boolean isReadOnly() {
        return buf.isReadOnly();
    }

    @Override
    public boolean isReadable() {
        return buf.isReadable();
    }

    @Override
    public boolean isReadable(int p0) {
        return buf.isReadable(p0);
    }

    @Override
    public boolean isWritable() {
        return buf.isWritable();
    }

    @Override
    public boolean isWritable(int p0) {
        return buf.isWritable(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf markReaderIndex() {
        return buf.markReaderIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf markWriterIndex() {
        return buf.markWriterIndex();
    }

    @Override
    public int maxCapacity() {
        return buf.maxCapacity();
    }

    @Override
    public int maxWritableBytes() {
        return buf.maxWritableBytes();
    }

    @Override
    public long memoryAddress() {
        return buf.memoryAddress();
    }

    @Override
    public int nioBufferCount() {
        return buf.nioBufferCount();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer() {
        return buf.nioBuffer();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer(int p0, int p1) {
        return buf.nioBuffer(p0, p1);
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers() {
        return buf.nioBuffers();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers(int p0, int p1) {
        return buf.nioBuffers(p0, p1);
    }

    @Override
    public java.nio.ByteOrder order() {
        return buf.order();
    }

    @Override
    public io.netty.buffer.ByteBuf order(java.nio.ByteOrder p0) {
        return buf.order(p0);
    }

    @Override
    public boolean readBoolean() {
        return buf.readBoolean();
    }

    @Override
    public byte readByte() {
        return buf.readByte();
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(byte[] p0, int p1, int p2) {
        return buf.readBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(byte[] p0) {
        return buf.readBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf p0, int p1, int p2) {
        return buf.readBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf p0, int p1) {
        return buf.readBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf p0) {
        return buf.readBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(java.io.OutputStream p0, int p1) throws java.io.IOException {
        return buf.readBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(java.nio.ByteBuffer p0) {
        return buf.readBytes(p0);
    }

    @Override
    public int readBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException {
        return buf.readBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(int p0) {
        return buf.readBytes(p0);
    }

    @Override
    public int readBytes(java.nio.channels.GatheringByteChannel p0, int p1) throws java.io.IOException {
        return buf.readBytes(p0, p1);
    }

    @Override
    public java.lang.CharSequence readCharSequence(int p0, java.nio.charset.Charset p1) {
        return buf.readCharSequence(p0, p1);
    }

    @Override
    public char readChar() {
        return buf.readChar();
    }

    @Override
    public double readDouble() {
        return buf.readDouble();
    }

    @Override
    public float readFloat() {
        return buf.readFloat();
    }

    @Override
    public int readIntLE() {
        return buf.readIntLE();
    }

    @Override
    public int readInt() {
        return buf.readInt();
    }

    @Override
    public long readLongLE() {
        return buf.readLongLE();
    }

    @Override
    public long readLong() {
        return buf.readLong();
    }

    @Override
    public int readMediumLE() {
        return buf.readMediumLE();
    }

    @Override
    public int readMedium() {
        return buf.readMedium();
    }

    @Override
    public io.netty.buffer.ByteBuf readRetainedSlice(int p0) {
        return buf.readRetainedSlice(p0);
    }

    @Override
    public short readShortLE() {
        return buf.readShortLE();
    }

    @Override
    public short readShort() {
        return buf.readShort();
    }

    @Override
    public io.netty.buffer.ByteBuf readSlice(int p0) {
        return buf.readSlice(p0);
    }

    @Override
    public short readUnsignedByte() {
        return buf.readUnsignedByte();
    }

    @Override
    public long readUnsignedIntLE() {
        return buf.readUnsignedIntLE();
    }

    @Override
    public long readUnsignedInt() {
        return buf.readUnsignedInt();
    }

    @Override
    public int readUnsignedMediumLE() {
        return buf.readUnsignedMediumLE();
    }

    @Override
    public int readUnsignedMedium() {
        return buf.readUnsignedMedium();
    }

    @Override
    public int readUnsignedShortLE() {
        return buf.readUnsignedShortLE();
    }

    @Override
    public int readUnsignedShort() {
        return buf.readUnsignedShort();
    }

    @Override
    public int readableBytes() {
        return buf.readableBytes();
    }

    @Override
    public int readerIndex() {
        return buf.readerIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf readerIndex(int p0) {
        return buf.readerIndex(p0);
    }

    @Override
    public int refCnt() {
        return buf.refCnt();
    }

    @Override
    public boolean release() {
        return buf.release();
    }

    @Override
    public boolean release(int p0) {
        return buf.release(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf resetReaderIndex() {
        return buf.resetReaderIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf resetWriterIndex() {
        return buf.resetWriterIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf retain() {
        return buf.retain();
    }

    @Override
    public io.netty.buffer.ByteBuf retain(int p0) {
        return buf.retain(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf retainedDuplicate() {
        return buf.retainedDuplicate();
    }

    @Override
    public io.netty.buffer.ByteBuf retainedSlice() {
        return buf.retainedSlice();
    }

    @Override
    public io.netty.buffer.ByteBuf retainedSlice(int p0, int p1) {
        return buf.retainedSlice(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setBoolean(int p0, boolean p1) {
        return buf.setBoolean(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setByte(int p0, int p1) {
        return buf.setByte(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, byte[] p1, int p2, int p3) {
        return buf.setBytes(p0, p1, p2, p3);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, byte[] p1) {
        return buf.setBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1, int p2, int p3) {
        return buf.setBytes(p0, p1, p2, p3);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1, int p2) {
        return buf.setBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, io.netty.buffer.ByteBuf p1) {
        return buf.setBytes(p0, p1);
    }

    @Override
    public int setBytes(int p0, java.io.InputStream p1, int p2) throws java.io.IOException {
        return buf.setBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int p0, java.nio.ByteBuffer p1) {
        return buf.setBytes(p0, p1);
    }

    @Override
    public int setBytes(int p0, java.nio.channels.FileChannel p1, long p2, int p3) throws java.io.IOException {
        return buf.setBytes(p0, p1, p2, p3);
    }

    @Override
    public int setBytes(int p0, java.nio.channels.ScatteringByteChannel p1, int p2) throws java.io.IOException {
        return buf.setBytes(p0, p1, p2);
    }

    @Override
    public int setCharSequence(int p0, java.lang.CharSequence p1, java.nio.charset.Charset p2) {
        return buf.setCharSequence(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf setChar(int p0, int p1) {
        return buf.setChar(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setDouble(int p0, double p1) {
        return buf.setDouble(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setFloat(int p0, float p1) {
        return buf.setFloat(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setIndex(int p0, int p1) {
        return buf.setIndex(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setIntLE(int p0, int p1) {
        return buf.setIntLE(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setInt(int p0, int p1) {
        return buf.setInt(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setLongLE(int p0, long p1) {
        return buf.setLongLE(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setLong(int p0, long p1) {
        return buf.setLong(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setMediumLE(int p0, int p1) {
        return buf.setMediumLE(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setMedium(int p0, int p1) {
        return buf.setMedium(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setShortLE(int p0, int p1) {
        return buf.setShortLE(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setShort(int p0, int p1) {
        return buf.setShort(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf setZero(int p0, int p1) {
        return buf.setZero(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf skipBytes(int p0) {
        return buf.skipBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf slice() {
        return buf.slice();
    }

    @Override
    public io.netty.buffer.ByteBuf slice(int p0, int p1) {
        return buf.slice(p0, p1);
    }

    @Override
    public java.lang.String toString() {
        return buf.toString();
    }

    @Override
    public java.lang.String toString(java.nio.charset.Charset p0) {
        return buf.toString(p0);
    }

    @Override
    public java.lang.String toString(int p0, int p1, java.nio.charset.Charset p2) {
        return buf.toString(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf touch() {
        return buf.touch();
    }

    @Override
    public io.netty.buffer.ByteBuf touch(java.lang.Object p0) {
        return buf.touch(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf unwrap() {
        return buf.unwrap();
    }

    @Override
    public int writableBytes() {
        return buf.writableBytes();
    }

    @Override
    public io.netty.buffer.ByteBuf writeBoolean(boolean p0) {
        return buf.writeBoolean(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeByte(int p0) {
        return buf.writeByte(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(byte[] p0, int p1, int p2) {
        return buf.writeBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(byte[] p0) {
        return buf.writeBytes(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf p0, int p1, int p2) {
        return buf.writeBytes(p0, p1, p2);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf p0, int p1) {
        return buf.writeBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf p0) {
        return buf.writeBytes(p0);
    }

    @Override
    public int writeBytes(java.io.InputStream p0, int p1) throws java.io.IOException {
        return buf.writeBytes(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(java.nio.ByteBuffer p0) {
        return buf.writeBytes(p0);
    }

    @Override
    public int writeBytes(java.nio.channels.FileChannel p0, long p1, int p2) throws java.io.IOException {
        return buf.writeBytes(p0, p1, p2);
    }

    @Override
    public int writeBytes(java.nio.channels.ScatteringByteChannel p0, int p1) throws java.io.IOException {
        return buf.writeBytes(p0, p1);
    }

    @Override
    public int writeCharSequence(java.lang.CharSequence p0, java.nio.charset.Charset p1) {
        return buf.writeCharSequence(p0, p1);
    }

    @Override
    public io.netty.buffer.ByteBuf writeChar(int p0) {
        return buf.writeChar(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeDouble(double p0) {
        return buf.writeDouble(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeFloat(float p0) {
        return buf.writeFloat(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeIntLE(int p0) {
        return buf.writeIntLE(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeInt(int p0) {
        return buf.writeInt(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeLongLE(long p0) {
        return buf.writeLongLE(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeLong(long p0) {
        return buf.writeLong(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeMediumLE(int p0) {
        return buf.writeMediumLE(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeMedium(int p0) {
        return buf.writeMedium(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeShortLE(int p0) {
        return buf.writeShortLE(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeShort(int p0) {
        return buf.writeShort(p0);
    }

    @Override
    public io.netty.buffer.ByteBuf writeZero(int p0) {
        return buf.writeZero(p0);
    }

    @Override
    public int writerIndex() {
        return buf.writerIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf writerIndex(int p0) {
        return buf.writerIndex(p0);
    }
}
