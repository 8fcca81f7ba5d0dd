// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

/** The shared immediate-mode buffer. */
public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return this.buffer;
    }

    /** Ends the batch and "draws" it (nothing to draw without a window). */
    public void func_78381_a() {
        this.buffer.func_178977_d();
    }
}
