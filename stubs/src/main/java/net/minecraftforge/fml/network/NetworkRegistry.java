// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/** Makes the mod's network channels. */
public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    /**
     * A new channel. Both sides of the loopback run the same code, so the version is checked once
     * here against both predicates, as a connection handshake would.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        // This throws at creation; Forge checks versions during the connection handshake.
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + " does not accept its own version " + version);
        }
        synchronized (CHANNELS) {
            if (CHANNELS.containsKey(name)) {
                throw new IllegalArgumentException("Network channel " + name + " already registered");
            }
            SimpleChannel channel = new SimpleChannel(name, version);
            CHANNELS.put(name, channel);
            return channel;
        }
    }
}
