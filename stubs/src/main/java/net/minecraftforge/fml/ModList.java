// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

/**
 * The loaded mods. The host may add a mod with its resource folder (addMod); any other id counts
 * as loaded when the class path has assets/<id> or data/<id>.
 */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModFileInfo> mods = new HashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /** Host: a mod whose resources are under root (null: on the class path). */
    public synchronized void addMod(String modId, @Nullable Path root) {
        mods.put(modId, new ModFileInfo(new ModFile(modId, root)));
    }

    @Nullable
    public synchronized ModFileInfo getModFileById(String modId) {
        ModFileInfo info = mods.get(modId);
        if (info == null) {
            ModFile probe = new ModFile(modId, null);
            if (probe.exists("data/" + modId) || probe.exists("assets/" + modId)) {
                info = new ModFileInfo(probe);
                mods.put(modId, info);
            }
        }
        return info;
    }
}
