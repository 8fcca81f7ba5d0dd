// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus when particle factories may be registered with the particle manager. */
public class ParticleFactoryRegisterEvent extends Event {
}
