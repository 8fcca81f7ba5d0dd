// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

/** Packing of block and sky light (0-15 each) into one int: block in bits 4-7, sky in bits 20-23. */
public class LightTexture {

    /** The block light of a packed value. */
    public static int func_228450_a_(int packedLight) {
        return (packedLight & 0xFFFF) >> 4;
    }

    /** The sky light of a packed value. */
    public static int func_228454_b_(int packedLight) {
        return packedLight >> 20 & 0xFFFF;
    }

    /** Packs block and sky light. */
    public static int func_228451_a_(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }
}
