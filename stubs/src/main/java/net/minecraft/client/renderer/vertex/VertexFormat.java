// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.vertex;

import com.google.common.collect.ImmutableList;

/** The ordered elements of a vertex. */
public class VertexFormat {
    private final ImmutableList<VertexFormatElement> elements;

    public VertexFormat(ImmutableList<VertexFormatElement> elements) {
        this.elements = elements;
    }

    public ImmutableList<VertexFormatElement> func_227894_c_() {
        return this.elements;
    }

    @Override
    public String toString() {
        return "format: " + this.elements;
    }
}
