// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.packs;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import net.minecraft.resources.IResourcePack;
import net.minecraft.resources.ResourcePackType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;

/** A resource pack over a mod's file: "assets|data/namespace/path" inside it. */
public class ModFileResourcePack implements IResourcePack {
    private final ModFile modFile;

    public ModFileResourcePack(ModFile modFile) {
        this.modFile = modFile;
    }

    private static String path(ResourcePackType type, ResourceLocation location) {
        return type.func_198956_a() + "/" + location.func_110624_b() + "/" + location.func_110623_a();
    }

    @Override
    public InputStream func_195761_a(ResourcePackType type, ResourceLocation location) throws IOException {
        InputStream in = modFile.open(path(type, location));
        if (in == null) {
            throw new FileNotFoundException(path(type, location));
        }
        return in;
    }

    @Override
    public boolean func_195764_b(ResourcePackType type, ResourceLocation location) {
        return modFile.exists(path(type, location));
    }

    @Override
    public Set<String> func_195759_a(ResourcePackType type) {
        // Only the mod id is given as a namespace. Forge lists each folder found under the pack
        // type's directory of the mod file, so other namespaces shipped in the file are not seen
        // here.
        return Collections.singleton(modFile.getModId());
    }

    @Override
    public String func_195762_a() {
        return "mod:" + modFile.getModId();
    }

    @Override
    public void close() {
    }
}
