// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.fml.client.registry;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

/** Client-side registrations: key bindings and tile entity renderers. */
public class ClientRegistry {

    /** Adds the key binding to the options' list of all key bindings. */
    public static synchronized void registerKeyBinding(KeyBinding key) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft == null) {
            throw new IllegalStateException("no Minecraft instance to register key binding on");
        }
        KeyBinding[] old = minecraft.field_71474_y.field_74324_K;
        KeyBinding[] keys = new KeyBinding[old.length + 1];
        System.arraycopy(old, 0, keys, 0, old.length);
        keys[old.length] = key;
        minecraft.field_71474_y.field_74324_K = keys;
    }

    /** Creates the renderer for the tile entity type with the dispatcher and registers it there. */
    public static synchronized <T extends TileEntity> void bindTileEntityRenderer(TileEntityType<T> tileEntityType, Function<? super TileEntityRendererDispatcher, ? extends TileEntityRenderer<? super T>> rendererFactory) {
        TileEntityRendererDispatcher.field_147556_a.setSpecialRenderer(tileEntityType, rendererFactory.apply(TileEntityRendererDispatcher.field_147556_a));
    }
}
