// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

/**
 * A config definition: values by dotted path, each with a default, a comment and a check. Values
 * live in memory: get() gives the default until set() (or load) gives another valid value.
 */
public class ForgeConfigSpec {
    private final Map<String, ValueSpec> specs;
    /**
     * Values live only in this map; in Forge they live in a config object that the mod loader
     * reads from and saves to a file.
     */
    private final Map<String, Object> values = new HashMap<>();

    private ForgeConfigSpec(Map<String, ValueSpec> specs) {
        this.specs = specs;
    }

    /** The definitions by dotted path, in definition order. */
    public Map<String, ValueSpec> getSpec() {
        return Collections.unmodifiableMap(specs);
    }

    /** True when value is acceptable at path (a defined path and a value passing its check). */
    public boolean isCorrect(String path, Object value) {
        ValueSpec spec = specs.get(path);
        return spec != null && spec.test(value);
    }

    synchronized Object read(String path) {
        Object v = values.get(path);
        return v != null ? v : specs.get(path).getDefault();
    }

    /** Host: sets the value at path (the loader checks it first). */
    public synchronized void write(String path, Object value) {
        values.put(path, value);
    }

    /** One definition: its default, comment, check and whether a change needs a world restart. */
    public static class ValueSpec {
        private final Object defaultValue;
        private final String comment;
        private final boolean worldRestart;
        private final Predicate<Object> validator;
        private final Class<?> clazz;

        ValueSpec(Object defaultValue, String comment, boolean worldRestart, Predicate<Object> validator, Class<?> clazz) {
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.worldRestart = worldRestart;
            this.validator = validator;
            this.clazz = clazz;
        }

        public Object getDefault() {
            return defaultValue;
        }

        public String getComment() {
            return comment;
        }

        public boolean needsWorldRestart() {
            return worldRestart;
        }

        public Class<?> getClazz() {
            return clazz;
        }

        public boolean test(Object value) {
            return value != null && validator.test(value);
        }
    }

    /** Collects definitions; push/pop nest them in sections. */
    public static class Builder {
        private final Map<String, ValueSpec> specs = new java.util.LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> created = new ArrayList<>();
        private String comment = null;
        private boolean worldRestart = false;

        public Builder() {
        }

        public Builder comment(String... lines) {
            this.comment = String.join("\n", lines);
            return this;
        }

        public Builder worldRestart() {
            this.worldRestart = true;
            return this;
        }

        /**
         * A pending comment is discarded; Forge keeps it as the section's comment.
         */
        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            comment = null;
            worldRestart = false;
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalArgumentException("Attempted to pop with no pushed section");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private String fullPath(String path) {
            List<String> all = new ArrayList<>(currentPath);
            all.addAll(Arrays.asList(path.split("\\.")));
            return String.join(".", all);
        }

        private <T, V extends ConfigValue<T>> V add(String path, Object def, Predicate<Object> check, Class<?> clazz, V value) {
            String full = ((ConfigValue<?>) value).path;
            if (specs.containsKey(full)) {
                throw new IllegalArgumentException("Duplicate config value " + full);
            }
            specs.put(full, new ValueSpec(def, comment, worldRestart, check, clazz));
            comment = null;
            worldRestart = false;
            created.add(value);
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, defaultValue, o -> o instanceof Boolean, Boolean.class, new BooleanValue(fullPath(path), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            checkRange(path, defaultValue, min, max);
            return add(path, defaultValue, o -> o instanceof Integer && (Integer) o >= min && (Integer) o <= max, Integer.class, new IntValue(fullPath(path), defaultValue));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            checkRange(path, defaultValue, min, max);
            return add(path, defaultValue, o -> o instanceof Number && ((Number) o).doubleValue() >= min && ((Number) o).doubleValue() <= max, Double.class, new DoubleValue(fullPath(path), defaultValue));
        }

        private static <N extends Comparable<N>> void checkRange(String path, N def, N min, N max) {
            if (min.compareTo(max) > 0 || def.compareTo(min) < 0 || def.compareTo(max) > 0) {
                throw new IllegalArgumentException("Default of " + path + " (" + def + ") is outside " + min + ".." + max);
            }
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return defineEnum(path, defaultValue, defaultValue.getDeclaringClass().getEnumConstants());
        }

        @SafeVarargs
        public final <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue, V... acceptableValues) {
            final EnumSet<V> ok = EnumSet.noneOf(defaultValue.getDeclaringClass());
            ok.addAll(Arrays.asList(acceptableValues));
            if (!ok.contains(defaultValue)) {
                throw new IllegalArgumentException("Default of " + path + " is not acceptable");
            }
            final Class<V> cls = defaultValue.getDeclaringClass();
            // Only enum instances pass; Forge's check also converts other values, such as names,
            // to the enum before testing them.
            return add(path, defaultValue, o -> cls.isInstance(o) && ok.contains(o), cls, new EnumValue<V>(fullPath(path), defaultValue));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalStateException("Missing pop() for " + currentPath);
            }
            ForgeConfigSpec spec = new ForgeConfigSpec(new java.util.LinkedHashMap<>(specs));
            for (ConfigValue<?> v : created) {
                v.spec = spec;
            }
            return spec;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }
    }

    /** A handle to one value of a built spec. */
    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private ForgeConfigSpec spec;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public List<String> getPath() {
            return Arrays.asList(path.split("\\."));
        }

        @SuppressWarnings("unchecked")
        public T get() {
            // Without a built spec this gives the default; Forge throws instead.
            if (spec == null) {
                return defaultValue;
            }
            return (T) spec.read(path);
        }

        public T getDefault() {
            return defaultValue;
        }

        /** Sets the value (must pass the definition's check). */
        public void set(T value) {
            if (spec == null) {
                throw new IllegalStateException("Cannot set a config value before its spec is built");
            }
            // Forge's set skips this check and stores the value in the loaded config; here an
            // invalid value throws, and no loaded config is needed.
            if (!spec.isCorrect(path, value)) {
                throw new IllegalArgumentException("Invalid value " + value + " for " + path);
            }
            spec.write(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, Integer defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, Double defaultValue) {
            super(path, defaultValue);
        }

        @Override
        public Double get() {
            Object v = super.get();
            return ((Number) v).doubleValue();
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(String path, T defaultValue) {
            super(path, defaultValue);
        }
    }
}
