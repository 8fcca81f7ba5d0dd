// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.nbt;

/** Counts the bytes read for tags and fails once a limit is passed. */
public class NBTSizeTracker {
    /** A tracker without limit. */
    public static final NBTSizeTracker field_152451_a = new NBTSizeTracker(Long.MAX_VALUE);

    private final long max;
    private long read;

    public NBTSizeTracker(long max) {
        this.max = max;
    }

    /** Counts a number of bits read; throws if the limit is passed. */
    public void account(long bits) {
        read += bits / 8L;
        if (read > max) {
            throw new RuntimeException("Tried to read NBT tag that was too big; tried to allocate: " + read + " bytes where max allowed: " + max);
        }
    }

    static void checkDepth(int depth) {
        if (depth > 512) {
            throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        }
    }
}
