// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Base of everything posted on an event bus. */
public class Event {
    /** Marks an event type that carries a Result. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HasResult {
    }

    public enum Result {
        DENY,
        DEFAULT,
        ALLOW
    }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {
    }

    /** True when the event's class (or a superclass) is annotated with Cancelable. */
    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null && c != Event.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) {
                return true;
            }
        }
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (cancel && !isCancelable()) {
            throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event: " + getClass().getName());
        }
        this.canceled = cancel;
    }

    /** True when the event's class (or a superclass) is annotated with HasResult. */
    public boolean hasResult() {
        for (Class<?> c = getClass(); c != null && c != Event.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(HasResult.class)) {
                return true;
            }
        }
        return false;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        this.result = value;
    }
}
