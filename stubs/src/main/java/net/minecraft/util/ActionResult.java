// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

/** An interaction outcome with a result value. */
public class ActionResult<T> {
    private final ActionResultType type;
    private final T result;

    public ActionResult(ActionResultType type, T result) {
        this.type = type;
        this.result = result;
    }

    /** The outcome. */
    public ActionResultType func_188397_a() {
        return type;
    }

    /** The value. */
    public T func_188398_b() {
        return result;
    }

    /** A success with the value. */
    public static <T> ActionResult<T> func_226248_a_(T result) {
        return new ActionResult<T>(ActionResultType.SUCCESS, result);
    }

    /** A pass with the value. */
    public static <T> ActionResult<T> func_226250_c_(T result) {
        return new ActionResult<T>(ActionResultType.PASS, result);
    }

}
