// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common.util;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * An optional whose value is made on first use (by a non-null supplier) and that can be
 * invalidated: after invalidate() it reads as empty.
 */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable
    private final NonNullSupplier<T> supplier;
    private final Object lock = new Object();
    @Nullable
    private T resolved;
    private boolean isValid = true;

    private LazyOptional(@Nullable NonNullSupplier<T> instanceSupplier) {
        this.supplier = instanceSupplier;
    }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> instanceSupplier) {
        return instanceSupplier == null ? LazyOptional.<T>empty() : new LazyOptional<T>(instanceSupplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    /** The same optional seen as another type (no check: the caller knows it matches). */
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    @Nullable
    private T getValue() {
        if (!isValid || supplier == null) {
            return null;
        }
        synchronized (lock) {
            if (resolved == null) {
                resolved = Objects.requireNonNull(supplier.get(), "Supplier should not return null value");
            }
            return resolved;
        }
    }

    public boolean isPresent() {
        return supplier != null && isValid;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        Objects.requireNonNull(consumer);
        T val = getValue();
        if (isValid && val != null) {
            consumer.accept(val);
        }
    }

    public T orElse(T other) {
        T val = getValue();
        return val != null ? val : other;
    }

    public Optional<T> resolve() {
        return isPresent() ? Optional.of(getValue()) : Optional.<T>empty();
    }

    /** Makes this optional empty from now on. */
    public void invalidate() {
        // Forge also runs the listeners added with addListener here; this stub keeps none, so
        // invalidation notifies nobody.
        if (this.isValid) {
            this.isValid = false;
        }
    }
}
