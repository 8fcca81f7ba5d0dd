// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The running physical side. The host sets it before the mod class loads (default: CLIENT). */
public class FMLEnvironment {
    /**
     * Settable here; the loader fixes it in Forge.
     */
    public static volatile Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }

    public static void setDist(Dist value) {
        dist = value;
    }
}
