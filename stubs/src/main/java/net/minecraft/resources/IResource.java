// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.resources;

import java.io.Closeable;
import java.io.InputStream;
import net.minecraft.util.ResourceLocation;

/** One opened file of a pack. */
public interface IResource extends Closeable {
    /** The location of the file. */
    ResourceLocation func_199029_a();

    /** The file's content. */
    InputStream func_199027_b();
}
