// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

/**
 * A registry: entries by name in registration order, each with a numeric id. Registering a name
 * again replaces the entry (the add callback gets the old one). A registry of vanilla objects may
 * name the game class whose static fields create them ("defaults holder"); the first lookup loads
 * that class, so its entries are present before anything reads the registry: the holder's
 * initializer may register them itself, and any named entry left in its public static fields is
 * registered then.
 */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistryInternal<V> {
    private final ResourceLocation name;
    private final Class<V> superType;
    private final int maxId;
    @Nullable
    private final AddCallback<V> addCallback;
    @Nullable
    private final String defaultsHolder;
    private volatile boolean defaultsLoaded;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    private final Map<V, Integer> ids = new IdentityHashMap<>();
    private int nextId;

    ForgeRegistry(ResourceLocation name, Class<V> superType, int maxId, @Nullable AddCallback<V> addCallback, @Nullable String defaultsHolder) {
        this.name = name;
        this.superType = superType;
        this.maxId = maxId;
        this.addCallback = addCallback;
        this.defaultsHolder = defaultsHolder;
        RegistryManager.ACTIVE.add(this);
    }

    private void loadDefaults() {
        if (defaultsLoaded || defaultsHolder == null) {
            return;
        }
        defaultsLoaded = true;
        Class<?> holder;
        try {
            holder = Class.forName(defaultsHolder, true, ForgeRegistry.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        // Named objects in the holder's public static fields that its initializer did not
        // register itself are registered here, in field order.
        for (java.lang.reflect.Field f : holder.getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || !superType.isAssignableFrom(f.getType()) && !f.getType().isAssignableFrom(superType)) {
                continue;
            }
            Object value;
            try {
                value = f.get(null);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (superType.isInstance(value)) {
                V entry = superType.cast(value);
                if (entry.getRegistryName() != null && !keys.containsKey(entry) && !entries.containsKey(entry.getRegistryName())) {
                    register(entry);
                }
            }
        }
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    @Override
    public void register(V value) {
        if (value == null) {
            throw new NullPointerException("Can't register a null object in " + name);
        }
        ResourceLocation key = value.getRegistryName();
        if (key == null) {
            throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        }
        if (!superType.isInstance(value)) {
            throw new IllegalArgumentException("Object " + value + " is not a " + superType.getName() + " for registry " + name);
        }
        V old;
        int id;
        synchronized (this) {
            old = entries.get(key);
            if (old == value) {
                return;
            }
            if (keys.containsKey(value)) {
                throw new IllegalArgumentException("The object " + value + " has been registered twice for the same name " + keys.get(value) + " in " + name);
            }
            if (old != null) {
                keys.remove(old);
                id = ids.remove(old);
            } else {
                if (nextId > maxId) {
                    throw new IllegalStateException("Registry " + name + " is full (max id " + maxId + ")");
                }
                id = nextId++;
            }
            entries.put(key, value);
            keys.put(value, key);
            ids.put(value, id);
        }
        if (addCallback != null) {
            addCallback.onAdd(this, RegistryManager.ACTIVE, id, value, old);
        }
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        loadDefaults();
        synchronized (this) {
            return entries.containsKey(key);
        }
    }

    @Override
    @Nullable
    public V getValue(ResourceLocation key) {
        loadDefaults();
        synchronized (this) {
            // A missing or null key gives null in this stub. Forge's registries that have a
            // default value return that default instead.
            return key == null ? null : entries.get(key);
        }
    }

    @Override
    @Nullable
    public ResourceLocation getKey(V value) {
        loadDefaults();
        synchronized (this) {
            return keys.get(value);
        }
    }

    @Override
    public int getID(V value) {
        loadDefaults();
        synchronized (this) {
            Integer id = ids.get(value);
            // An unknown value gives -1 here. Forge's registries that have a default value give
            // the default entry's id instead.
            return id == null ? -1 : id;
        }
    }

    @Override
    public Collection<V> getValues() {
        loadDefaults();
        synchronized (this) {
            return Collections.unmodifiableList(new ArrayList<>(entries.values()));
        }
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
