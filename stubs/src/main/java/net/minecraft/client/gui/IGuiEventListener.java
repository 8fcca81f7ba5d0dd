// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.gui;

/** Something on a screen that takes mouse input. */
public interface IGuiEventListener {

    /** A mouse button pressed at the position; true when handled. */
    default boolean func_231044_a_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** A mouse button released at the position; true when handled. */
    default boolean func_231048_c_(double mouseX, double mouseY, int button) {
        return false;
    }
}
