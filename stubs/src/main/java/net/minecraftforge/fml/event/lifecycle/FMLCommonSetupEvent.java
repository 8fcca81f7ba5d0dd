// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.event.lifecycle;

/** Posted on the mod bus after registration, on both dists. */
public class FMLCommonSetupEvent extends ModLifecycleEvent {
    public FMLCommonSetupEvent() {
    }
}
