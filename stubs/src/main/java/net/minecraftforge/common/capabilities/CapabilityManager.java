// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Registers capability types and fills CapabilityInject fields. Without a classpath scan, the
 * classes looked at for CapabilityInject static fields/methods are: the class that calls
 * register (its nest too: enclosing and nested classes), the capability type's enclosing
 * classes, and any class given to addInjectionTarget. A class given after a capability was
 * registered is filled at once.
 */
public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new java.util.HashMap<>();
    private final Map<Class<?>, Boolean> targets = new IdentityHashMap<>();

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        if (type == null || storage == null || factory == null) {
            throw new IllegalArgumentException("Type, storage and factory must all be given");
        }
        String realName = type.getName().intern();
        Capability<T> cap;
        List<Class<?>> scan;
        synchronized (this) {
            if (providers.containsKey(realName)) {
                throw new IllegalArgumentException("Cannot register a capability implementation multiple times : " + realName);
            }
            cap = new Capability<T>(realName, storage, factory);
            providers.put(realName, cap);
            Set<Class<?>> nest = new LinkedHashSet<>();
            Class<?> caller = callerClass();
            if (caller != null) {
                addNest(nest, caller);
            }
            addNest(nest, type);
            for (Class<?> c : nest) {
                targets.put(c, Boolean.TRUE);
            }
            scan = new ArrayList<>(targets.keySet());
        }
        for (Class<?> c : scan) {
            inject(c, cap);
        }
    }

    /** Host: also look at cls's CapabilityInject members (filled now for capabilities already registered). */
    public void addInjectionTarget(Class<?> cls) {
        List<Capability<?>> caps;
        synchronized (this) {
            targets.put(cls, Boolean.TRUE);
            caps = new ArrayList<>(providers.values());
        }
        for (Capability<?> cap : caps) {
            inject(cls, cap);
        }
    }

    /** The registered capability of a type name, or null. */
    public synchronized Capability<?> getCapability(Class<?> type) {
        return providers.get(type.getName());
    }

    private static void addNest(Set<Class<?>> out, Class<?> cls) {
        Class<?> top = cls;
        while (top.getEnclosingClass() != null) {
            top = top.getEnclosingClass();
        }
        addWithNested(out, top);
    }

    private static void addWithNested(Set<Class<?>> out, Class<?> cls) {
        if (!out.add(cls)) {
            return;
        }
        try {
            for (Class<?> inner : cls.getDeclaredClasses()) {
                addWithNested(out, inner);
            }
        } catch (Throwable ignored) {
            // a nested class that cannot load is skipped
        }
    }

    /**
     * Forge finds CapabilityInject targets by scanning the classes of every mod for the
     * annotation. This stub instead takes the registering class from the stack, skipping frames of
     * this class and of java., jdk. and sun. packages, and gives null when that class cannot be
     * loaded.
     */
    private static Class<?> callerClass() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement e : trace) {
            String n = e.getClassName();
            if (n.equals(CapabilityManager.class.getName()) || n.startsWith("java.") || n.startsWith("jdk.") || n.startsWith("sun.")) {
                continue;
            }
            try {
                return Class.forName(n, false, CapabilityManager.class.getClassLoader());
            } catch (ClassNotFoundException ex) {
                try {
                    return Class.forName(n, false, Thread.currentThread().getContextClassLoader());
                } catch (ClassNotFoundException ex2) {
                    return null;
                }
            }
        }
        return null;
    }

    private static void inject(Class<?> cls, Capability<?> cap) {
        Field[] fields;
        Method[] methods;
        try {
            fields = cls.getDeclaredFields();
            methods = cls.getDeclaredMethods();
        } catch (Throwable t) {
            return;
        }
        for (Field f : fields) {
            CapabilityInject ann = f.getAnnotation(CapabilityInject.class);
            if (ann == null || !ann.value().getName().equals(cap.getName())) {
                continue;
            }
            // A non-static annotated field makes this stub throw, whereas Forge logs a warning and
            // skips that field.
            if (!Modifier.isStatic(f.getModifiers())) {
                throw new IllegalStateException("CapabilityInject field " + cls.getName() + "." + f.getName() + " must be static");
            }
            try {
                f.setAccessible(true);
                f.set(null, cap);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Could not inject " + cap + " into " + cls.getName() + "." + f.getName(), e);
            }
        }
        for (Method m : methods) {
            CapabilityInject ann = m.getAnnotation(CapabilityInject.class);
            if (ann == null || !ann.value().getName().equals(cap.getName())) {
                continue;
            }
            // Likewise, a non-static annotated method throws here, whereas Forge logs a warning
            // and skips it.
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 1) {
                throw new IllegalStateException("CapabilityInject method " + m + " must be static with one parameter");
            }
            try {
                m.setAccessible(true);
                m.invoke(null, cap);
            } catch (Exception e) {
                throw new IllegalStateException("Could not inject " + cap + " into " + m, e);
            }
        }
    }
}
