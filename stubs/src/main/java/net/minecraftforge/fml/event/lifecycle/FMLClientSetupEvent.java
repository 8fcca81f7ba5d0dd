// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.event.lifecycle;

/** Posted on the mod bus after FMLCommonSetupEvent, on the client only. */
public class FMLClientSetupEvent extends ModLifecycleEvent {
    public FMLClientSetupEvent() {
    }
}
