// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.state;

import com.google.common.collect.ImmutableList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Optional;
import net.minecraft.util.Direction;

public class DirectionProperty extends Property<Direction> {
    private final ImmutableList<Direction> values;

    protected DirectionProperty(String name, Collection<Direction> values) {
        super(name, Direction.class);
        // Duplicate directions are kept here, while the game's property rejects two values with
        // the same name.
        this.values = ImmutableList.copyOf(values);
    }

    /** A property holding the given directions. */
    public static DirectionProperty func_196962_a(String name, Direction... values) {
        return new DirectionProperty(name, Arrays.asList(values));
    }

    @Override
    public Collection<Direction> func_177700_c() {
        return values;
    }

    @Override
    public String func_177702_a(Direction value) {
        return value.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public Optional<Direction> func_185929_b(String value) {
        for (Direction d : values) {
            if (func_177702_a(d).equals(value)) {
                return Optional.of(d);
            }
        }
        return Optional.empty();
    }
}
