// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

/** The client's shared buffer sources. */
public class RenderTypeBuffers {
    private final IRenderTypeBuffer.Impl bufferSource = new IRenderTypeBuffer.Impl();

    /** The main buffer source. */
    public IRenderTypeBuffer.Impl func_228487_b_() {
        return this.bufferSource;
    }
}
