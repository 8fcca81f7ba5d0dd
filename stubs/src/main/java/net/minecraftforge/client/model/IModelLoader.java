// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import net.minecraft.resources.IResourceManager;
import net.minecraftforge.client.model.geometry.IModelGeometry;

/** Reads a model geometry from the model file's JSON. */
public interface IModelLoader<T extends IModelGeometry<T>> {

    /** The resources were (re)loaded; drop anything cached from them. */
    void func_195410_a(IResourceManager resourceManager);

    T read(JsonDeserializationContext deserializationContext, JsonObject modelContents);
}
