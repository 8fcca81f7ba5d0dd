// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.IVertexBuilder;

/** Hands out a vertex builder per render type. */
public interface IRenderTypeBuffer {

    IVertexBuilder getBuffer(RenderType renderType);

    /** A buffer source with one builder per render type, drawn (emptied) by finish. */
    class Impl implements IRenderTypeBuffer {
        private final Map<RenderType, BufferBuilder> buffers = new HashMap<>();

        @Override
        public IVertexBuilder getBuffer(RenderType renderType) {
            BufferBuilder builder = this.buffers.get(renderType);
            if (builder == null) {
                builder = new BufferBuilder();
                builder.func_181668_a(renderType.func_228664_q_(), renderType.func_228663_p_());
                this.buffers.put(renderType, builder);
            }
            return builder;
        }

        /** Draws and clears every batch. */
        public void func_228461_a_() {
            for (BufferBuilder builder : this.buffers.values()) {
                builder.func_178977_d();
            }
            // Builders are dropped here; the game keeps and reuses them.
            this.buffers.clear();
        }
    }
}
