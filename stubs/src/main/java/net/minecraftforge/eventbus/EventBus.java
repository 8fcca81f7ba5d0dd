// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Plain event bus. Listeners run by priority (HIGHEST first), then in the order they were added.
 * A listener's event type comes from the method parameter (register) or the given class; for a
 * lambda or method reference without a given class the type is found on first use: a posted
 * event that the lambda's parameter type cannot take fails the lambda's own cast, and that
 * listener is then skipped for that event class.
 */
public class EventBus implements IEventBus {
    private static final class Listener {
        final Object owner;
        final EventPriority priority;
        final boolean receiveCanceled;
        /** Null when the type is unknown (a lambda): probed on post. */
        final Class<?> eventType;
        /** Null for no generic filter. */
        final Type genericFilter;
        final Consumer<Event> invoker;
        final long order;
        final Map<Class<?>, Boolean> accepts = new IdentityHashMap<>();

        Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> eventType, Type genericFilter, Consumer<Event> invoker, long order) {
            this.owner = owner;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.invoker = invoker;
            this.order = order;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private long counter;

    public EventBus() {
    }

    @Override
    public void register(Object target) {
        if (target instanceof Class) {
            Class<?> cls = (Class<?>) target;
            for (Method m : allMethods(cls)) {
                if (Modifier.isStatic(m.getModifiers()) && m.isAnnotationPresent(SubscribeEvent.class)) {
                    addMethod(cls, null, m);
                }
            }
        } else {
            for (Method m : allMethods(target.getClass())) {
                if (!Modifier.isStatic(m.getModifiers()) && m.isAnnotationPresent(SubscribeEvent.class)) {
                    addMethod(target, target, m);
                }
            }
        }
    }

    private static List<Method> allMethods(Class<?> cls) {
        List<Method> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isBridge() || m.isSynthetic()) {
                    continue;
                }
                String key = m.getName() + java.util.Arrays.toString(m.getParameterTypes());
                if (seen.contains(key)) {
                    continue;
                }
                seen.add(key);
                out.add(m);
            }
        }
        return out;
    }

    private void addMethod(Object owner, final Object instance, final Method m) {
        Class<?>[] params = m.getParameterTypes();
        if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
            throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
        }
        SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
        Type filter = null;
        if (GenericEvent.class.isAssignableFrom(params[0])) {
            Type t = m.getGenericParameterTypes()[0];
            if (t instanceof ParameterizedType) {
                filter = rawType(((ParameterizedType) t).getActualTypeArguments()[0]);
            }
        }
        m.setAccessible(true);
        Consumer<Event> invoker = event -> {
            try {
                m.invoke(instance, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        };
        add(new Listener(owner, ann.priority(), ann.receiveCanceled(), params[0], filter, invoker, counter++));
    }

    private static Type rawType(Type t) {
        if (t instanceof ParameterizedType) {
            return ((ParameterizedType) t).getRawType();
        }
        if (t instanceof WildcardType) {
            Type[] upper = ((WildcardType) t).getUpperBounds();
            return upper.length > 0 ? rawType(upper[0]) : Object.class;
        }
        return t;
    }

    private synchronized void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= l.priority.ordinal()) {
            i++;
        }
        listeners.add(i, l);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        // When typeOf cannot read a lambda's type, this stub leaves the event type null and works
        // it out on the first post of each event class. Forge's bus instead resolves the lambda's
        // event type when the listener is added, and throws IllegalStateException if it cannot.
        add(new Listener(consumer, priority, receiveCancelled, typeOf(consumer), null, cast(consumer), counter++));
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(consumer, priority, receiveCancelled, eventType, null, cast(consumer), counter++));
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        addGenericListener(genericClassFilter, EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, EventPriority priority, Consumer<T> consumer) {
        Class<?> type = typeOf(consumer);
        // Generic lambda listeners get the same late probing, plus the genericClassFilter check on
        // post. Forge resolves their event type when they are added, just as it does for plain
        // listeners.
        add(new Listener(consumer, priority, false, type != null ? type : null, genericClassFilter, cast(consumer), counter++));
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(consumer, priority, receiveCancelled, eventType, genericClassFilter, cast(consumer), counter++));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> Consumer<Event> cast(Consumer<T> consumer) {
        return (Consumer<Event>) (Consumer<?>) consumer;
    }

    /** The event type of a Consumer implemented by a named or anonymous class; null for lambdas. */
    private static Class<?> typeOf(Consumer<?> consumer) {
        for (Class<?> c = consumer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Consumer.class) {
                    Type arg = rawType(((ParameterizedType) t).getActualTypeArguments()[0]);
                    if (arg instanceof Class && Event.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public synchronized void unregister(Object object) {
        listeners.removeIf(l -> l.owner == object);
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener l : snapshot) {
            if (l.eventType != null && !l.eventType.isInstance(event)) {
                continue;
            }
            if (l.genericFilter != null) {
                if (!(event instanceof GenericEvent) || l.genericFilter != ((GenericEvent<?>) event).getGenericType()) {
                    continue;
                }
            }
            if (event.isCanceled() && !l.receiveCanceled) {
                continue;
            }
            if (l.eventType != null) {
                l.invoker.accept(event);
            } else {
                // For a listener of unknown type, the answer is cached per event class. The first
                // post of a class runs probe, which delivers the event if the cast succeeds. If
                // the cast fails, the class is marked as refused, so later posts of that class
                // skip the listener.
                Boolean known = l.accepts.get(event.getClass());
                if (known == null) {
                    boolean took = probe(l.invoker, event);
                    l.accepts.put(event.getClass(), took);
                } else if (known) {
                    l.invoker.accept(event);
                }
            }
        }
        return event.isCanceled();
    }

    /**
     * Calls a lambda listener whose parameter type is unknown. A ClassCastException raised by the
     * lambda's own argument cast (top frame: this method or the lambda class) means the listener
     * takes another event type; any other exception belongs to the listener and is rethrown.
     */
    private static boolean probe(Consumer<Event> invoker, Event event) {
        // Unlike Forge, a listener whose cast fails is skipped silently for that event class
        // rather than being rejected when it is added.
        try {
            invoker.accept(event);
            return true;
        } catch (ClassCastException e) {
            StackTraceElement[] trace = e.getStackTrace();
            if (trace.length > 0) {
                StackTraceElement top = trace[0];
                boolean ours = top.getClassName().equals(EventBus.class.getName()) && top.getMethodName().equals("probe");
                boolean lambda = top.getClassName().equals(invoker.getClass().getName()) || top.getClassName().contains("$$Lambda");
                if (ours || lambda) {
                    return false;
                }
            }
            throw e;
        }
    }
}
