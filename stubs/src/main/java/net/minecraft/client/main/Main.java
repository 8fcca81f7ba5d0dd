// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.main;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Physical-client start: loads the mod as Forge would, prints what each registry holds, exits. No game loop. */
public class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.loadMod(Dist.CLIENT);
        net.minecraft.server.Main.printRegistries();
    }
}
