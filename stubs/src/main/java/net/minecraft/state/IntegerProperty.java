// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.state;

import com.google.common.collect.ImmutableList;
import java.util.Collection;
import java.util.Optional;

/**
 * Equality here is identity, as no equals is defined; in the game, properties with the same name
 * and range are equal.
 */
public class IntegerProperty extends Property<Integer> {
    private final ImmutableList<Integer> values;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0 || max <= min) {
            throw new IllegalArgumentException("Bad range for property " + name + ": " + min + ".." + max);
        }
        ImmutableList.Builder<Integer> builder = ImmutableList.builder();
        for (int i = min; i <= max; i++) {
            builder.add(i);
        }
        this.values = builder.build();
    }

    /** A property holding the whole numbers from min to max, both included. */
    public static IntegerProperty func_177719_a(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Collection<Integer> func_177700_c() {
        return values;
    }

    @Override
    public String func_177702_a(Integer value) {
        return value.toString();
    }

    @Override
    public Optional<Integer> func_185929_b(String value) {
        try {
            Integer i = Integer.valueOf(value);
            return values.contains(i) ? Optional.of(i) : Optional.<Integer>empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
