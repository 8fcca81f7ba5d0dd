// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

/** Builds a new registry: name and entry type are required. */
public class RegistryBuilder<T extends IForgeRegistryEntry<T>> {
    private ResourceLocation registryName;
    private Class<T> registryType;
    private int maxId = Integer.MAX_VALUE - 1;
    private boolean saveToDisc = true;
    private boolean sync = true;
    private IForgeRegistry.AddCallback<T> addCallback;

    public RegistryBuilder() {
    }

    public RegistryBuilder<T> setName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    public RegistryBuilder<T> setType(Class<T> type) {
        this.registryType = type;
        return this;
    }

    public RegistryBuilder<T> setMaxID(int max) {
        this.maxId = Math.max(0, max);
        return this;
    }

    public RegistryBuilder<T> disableSaving() {
        this.saveToDisc = false;
        return this;
    }

    public RegistryBuilder<T> disableSync() {
        this.sync = false;
        return this;
    }

    public RegistryBuilder<T> onAdd(IForgeRegistry.AddCallback<T> add) {
        this.addCallback = add;
        return this;
    }

    public IForgeRegistry<T> create() {
        if (registryName == null || registryType == null) {
            throw new IllegalStateException("A registry needs a name and a type");
        }
        // This stub never passes the saving and sync flags to the registry it creates, so they
        // have no effect here, unlike Forge, which applies both.
        return new ForgeRegistry<T>(registryName, registryType, maxId, addCallback, null);
    }
}
