// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.texture;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * Textures by location. Binding a texture gives it a texture number whose size is read from the
 * PNG header of "assets/<namespace>/<path>" on the classpath (0x0 when there is none).
 */
public class TextureManager {
    private final Map<ResourceLocation, Integer> ids = new HashMap<>();
    private final Map<ResourceLocation, AtlasTexture> atlases = new HashMap<>();
    private int nextId = 1;

    /** Binds the texture at the location. */
    public synchronized void func_110577_a(ResourceLocation location) {
        Integer id = this.ids.get(location);
        if (id == null) {
            id = this.nextId++;
            this.ids.put(location, id);
            // Only the PNG size is read here. The game uploads the image and uses its missing
            // texture when the file is absent.
            int[] size = readPngSize(location);
            GlStateManager.setTextureSize(id, size[0], size[1]);
        }
        GlStateManager.func_227760_t_(id);
    }

    /** The texture atlas at the location, made on first use. */
    public synchronized AtlasTexture getAtlas(ResourceLocation location) {
        AtlasTexture atlas = this.atlases.get(location);
        if (atlas == null) {
            atlas = new AtlasTexture(location);
            this.atlases.put(location, atlas);
        }
        return atlas;
    }

    private static int[] readPngSize(ResourceLocation location) {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = TextureManager.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                return new int[]{0, 0};
            }
            DataInputStream data = new DataInputStream(in);
            byte[] signatureAndChunkHeader = new byte[16];
            data.readFully(signatureAndChunkHeader);
            int width = data.readInt();
            int height = data.readInt();
            return new int[]{width, height};
        } catch (IOException e) {
            return new int[]{0, 0};
        }
    }
}
