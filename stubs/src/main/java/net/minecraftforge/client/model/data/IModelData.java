// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.model.data;

/** Extra per-block data a baked model can draw with. */
public interface IModelData {

    /**
     * Unlike Forge, this stub has no setData.
     */
    boolean hasProperty(ModelProperty<?> prop);

    <T> T getData(ModelProperty<T> prop);
}
