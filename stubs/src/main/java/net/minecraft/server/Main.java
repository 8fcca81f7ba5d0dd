// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.server;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.RegistryManager;

/** Dedicated-server start: loads the mod as Forge would, prints what each registry holds, exits. */
public class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.loadMod(Dist.DEDICATED_SERVER);
        printRegistries();
    }

    public static void printRegistries() {
        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.getRegistries()) {
            printRegistry(registry);
        }
    }

    private static <V extends IForgeRegistryEntry<V>> void printRegistry(ForgeRegistry<V> registry) {
        System.out.println(registry.getRegistryName() + ":");
        registry.getValues().stream().map(registry::getKey).map(String::valueOf).sorted()
                .forEach(id -> System.out.println("  " + id));
    }
}
