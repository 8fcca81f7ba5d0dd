// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util.math.shapes;

/** Who asks for a block's shape (an entity or nobody). */
public interface ISelectionContext {
    /** The context of no entity. */
    static ISelectionContext func_216377_a() {
        return EmptyContext.INSTANCE;
    }

    /** The context of no entity. */
    final class EmptyContext implements ISelectionContext {
        static final EmptyContext INSTANCE = new EmptyContext();

        private EmptyContext() {
        }
    }
}
