// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

/** The game rules of a world; the boolean rules all start true. */
public class GameRules {
    /** Whether entities drop items. */
    public static final RuleKey<BooleanValue> field_223604_g = new RuleKey<>("doEntityDrops");

    private final Map<RuleKey<?>, BooleanValue> values = new HashMap<>();

    public BooleanValue func_223585_a(RuleKey<BooleanValue> key) {
        BooleanValue value = values.get(key);
        if (value == null) {
            value = new BooleanValue(true);
            values.put(key, value);
        }
        return value;
    }

    /** The value of a boolean rule. */
    public boolean func_223586_b(RuleKey<BooleanValue> key) {
        return func_223585_a(key).func_223572_a();
    }

    public static final class RuleKey<T> {
        private final String name;

        public RuleKey(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class BooleanValue {
        private boolean value;

        public BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean func_223572_a() {
            return value;
        }
    }
}
