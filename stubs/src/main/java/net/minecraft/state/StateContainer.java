// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Holds every state of an owner: one per combination of its properties' values. */
public class StateContainer<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final ImmutableSortedMap<String, Property<?>> properties;
    private final ImmutableList<S> validStates;

    /** Makes a state from its owner and its property values. */
    public interface IFactory<O, S> {
        S create(O owner, ImmutableMap<Property<?>, Comparable<?>> values);
    }

    protected StateContainer(O owner, Map<String, Property<?>> properties, IFactory<O, S> factory) {
        this.owner = owner;
        this.properties = ImmutableSortedMap.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<Property<?>, Comparable<?>>());
        for (Property<?> property : this.properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.func_177700_c()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
        ImmutableList.Builder<S> states = ImmutableList.builder();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            S state = factory.create(owner, ImmutableMap.copyOf(combo));
            table.put(new HashMap<>(combo), state);
            states.add(state);
        }
        for (S state : table.values()) {
            state.setTable(table);
        }
        this.validStates = states.build();
    }

    /** The first state, every property at its first value. */
    public S func_177621_b() {
        return validStates.get(0);
    }

    /** All states. */
    public ImmutableList<S> func_177619_a() {
        return validStates;
    }

    /** The property with the given name, or null. */
    public Property<?> func_185920_a(String name) {
        return properties.get(name);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new HashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** Adds properties to the states being built. */
        public Builder<O, S> func_206894_a(Property<?>... props) {
            // Only duplicate names are rejected here. The game also rejects names other than
            // lower-case letters, digits and underscores, and properties with fewer than two
            // values.
            for (Property<?> p : props) {
                if (properties.containsKey(p.func_177701_a())) {
                    throw new IllegalArgumentException(owner + " has duplicate property " + p.func_177701_a());
                }
                properties.put(p.func_177701_a(), p);
            }
            return this;
        }

        public StateContainer<O, S> create(IFactory<O, S> factory) {
            return new StateContainer<>(owner, properties, factory);
        }
    }
}
