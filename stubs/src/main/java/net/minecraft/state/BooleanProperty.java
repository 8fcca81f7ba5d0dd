// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.state;

import com.google.common.collect.ImmutableList;
import java.util.Collection;
import java.util.Optional;

/**
 * No equals is defined in this stub, so two instances never match as map keys; in the game,
 * properties with equal names and values are equal.
 */
public class BooleanProperty extends Property<Boolean> {
    private static final Collection<Boolean> VALUES = ImmutableList.of(true, false);

    protected BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    public static BooleanProperty func_177716_a(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public Collection<Boolean> func_177700_c() {
        return VALUES;
    }

    @Override
    public String func_177702_a(Boolean value) {
        return value.toString();
    }

    @Override
    public Optional<Boolean> func_185929_b(String value) {
        if ("true".equals(value)) {
            return Optional.of(Boolean.TRUE);
        }
        if ("false".equals(value)) {
            return Optional.of(Boolean.FALSE);
        }
        return Optional.empty();
    }
}
