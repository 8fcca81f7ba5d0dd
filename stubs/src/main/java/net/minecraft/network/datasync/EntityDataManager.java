// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;

/** The synchronised data entries of one entity. */
public class EntityDataManager {
    private static final Map<Class<? extends Entity>, Integer> NEXT_ID = new HashMap<Class<? extends Entity>, Integer>();

    private final Entity entity;
    private final Map<Integer, Entry<?>> entries = new HashMap<Integer, Entry<?>>();
    private boolean dirty;

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    /** A new key for the entity class; ids continue after those of its superclasses. */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, IDataSerializer<T> serializer) {
        synchronized (NEXT_ID) {
            int id;
            if (NEXT_ID.containsKey(clazz)) {
                id = NEXT_ID.get(clazz);
            } else {
                id = 0;
                for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                    Integer next = NEXT_ID.get(c);
                    if (next != null) {
                        id = next;
                        break;
                    }
                }
            }
            if (id > 254) {
                throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            }
            NEXT_ID.put(clazz, id + 1);
            return new DataParameter<T>(id, serializer);
        }
    }

    /** Adds an entry with its first value; fails if the id is taken. */
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        // Unlike the game, a key whose serializer was never registered is not refused here.
        if (entries.containsKey(key.func_187155_a())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + "!");
        }
        entries.put(key.func_187155_a(), new Entry<T>(key, value));
    }

    /** The value of the entry. */
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        Entry<?> entry = entries.get(key.func_187155_a());
        if (entry == null) {
            throw new NullPointerException("Unknown data entry " + key + " of " + entity);
        }
        return (T) entry.value;
    }

    /** Sets the value of the entry; marks it dirty if it changed. */
    @SuppressWarnings("unchecked")
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        Entry<T> entry = (Entry<T>) entries.get(key.func_187155_a());
        if (entry == null) {
            throw new NullPointerException("Unknown data entry " + key + " of " + entity);
        }
        // Unlike the game, the entity is not told of the change.
        if (!java.util.Objects.equals(value, entry.value)) {
            entry.value = value;
            entry.dirty = true;
            dirty = true;
        }
    }

    private static final class Entry<T> {
        final DataParameter<T> key;
        T value;
        boolean dirty;

        Entry(DataParameter<T> key, T value) {
            this.key = key;
            this.value = value;
        }
    }
}
