// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

/** The renderer of each tile entity type. */
public class TileEntityRendererDispatcher {
    /** The one dispatcher. */
    public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();

    private final Map<TileEntityType<?>, TileEntityRenderer<?>> renderers = new HashMap<>();

    /** Registers the renderer of a tile entity type. */
    public synchronized <E extends TileEntity> void setSpecialRenderer(TileEntityType<E> type, TileEntityRenderer<? super E> renderer) {
        this.renderers.put(type, renderer);
    }

    /** The renderer of the tile entity's type, or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <E extends TileEntity> TileEntityRenderer<E> func_147547_b(E tileEntity) {
        return (TileEntityRenderer<E>) this.renderers.get(tileEntity.func_200662_C());
    }
}
