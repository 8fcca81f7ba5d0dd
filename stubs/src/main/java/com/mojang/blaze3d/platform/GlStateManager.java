// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

/**
 * GL state without GL: no native call is made. Texture objects are only numbers with the size
 * that their image has, so that reading a texture's width or height answers as GL would.
 */
public class GlStateManager {
    private static final int GL_TEXTURE_WIDTH = 4096;
    private static final int GL_TEXTURE_HEIGHT = 4097;
    private static final Map<Integer, int[]> TEXTURE_SIZES = new HashMap<>();
    private static int boundTexture;

    /** Source blend factors. */
    public enum SourceFactor {
        ONE,
        SRC_ALPHA
    }

    /** Destination blend factors. */
    public enum DestFactor {
        ONE,
        ONE_MINUS_SRC_ALPHA
    }

    /** Binds the texture object. */
    public static synchronized void func_227760_t_(int textureId) {
        boundTexture = textureId;
    }

    /** Records the image size of a texture object, as uploading its image would. */
    public static synchronized void setTextureSize(int textureId, int width, int height) {
        TEXTURE_SIZES.put(textureId, new int[]{width, height});
    }

    /** Reads a level parameter of the bound texture: its width (4096) or height (4097), else 0. */
    public static synchronized int func_227692_c_(int target, int level, int parameterName) {
        int[] size = TEXTURE_SIZES.get(boundTexture);
        // Only level 0 answers here; real GL also reports the size of each uploaded mipmap level.
        if (size == null || level != 0) {
            return 0;
        }
        if (parameterName == GL_TEXTURE_WIDTH) {
            return size[0];
        }
        if (parameterName == GL_TEXTURE_HEIGHT) {
            return size[1];
        }
        return 0;
    }
}
