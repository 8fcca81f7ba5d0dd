// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.vertex;

/** One element of a vertex (position, colour, texture, ...), by name and number of components. */
public class VertexFormatElement {
    private final String name;
    private final int count;

    public VertexFormatElement(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public String toString() {
        return this.count + "," + this.name;
    }
}
