// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.model.geometry;

/** A named part of a model geometry. */
public interface IModelGeometryPart {

    /**
     * Forge's part also declares addQuads; this stub has only name.
     */
    String name();
}
