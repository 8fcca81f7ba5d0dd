// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.loot;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.server.ServerWorld;

/** The values a loot computation runs with. */
public class LootContext {
    public static class Builder {
        private final ServerWorld world;
        private final Map<LootParameter<?>, Object> parameters = new HashMap<>();

        public Builder(ServerWorld world) {
            this.world = world;
        }

        public <T> Builder func_216021_b(LootParameter<T> parameter, @Nullable T value) {
            if (value == null) {
                parameters.remove(parameter);
            } else {
                parameters.put(parameter, value);
            }
            return this;
        }

        /** The value of the parameter, or null. */
        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T func_216019_b(LootParameter<T> parameter) {
            return (T) parameters.get(parameter);
        }
    }
}
