// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.KeyConflictContext;

/** Client options with the vanilla key bindings the mod reads. */
public class GameSettings {
    /** Attack / destroy: left mouse button. */
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", KeyConflictContext.IN_GAME, InputMappings.Type.MOUSE, 0, "key.categories.gameplay");
    /** Use item / place block: right mouse button. */
    public final KeyBinding field_74313_G = new KeyBinding("key.use", KeyConflictContext.IN_GAME, InputMappings.Type.MOUSE, 1, "key.categories.gameplay");
    /** Pick block: middle mouse button. */
    public final KeyBinding field_74322_I = new KeyBinding("key.pickItem", KeyConflictContext.IN_GAME, InputMappings.Type.MOUSE, 2, "key.categories.gameplay");
    /** Every key binding; ClientRegistry.registerKeyBinding appends to it. */
    public KeyBinding[] field_74324_K = new KeyBinding[]{field_74312_F, field_74313_G, field_74322_I};
    /** View bobbing. */
    public boolean field_74336_f = true;
}
