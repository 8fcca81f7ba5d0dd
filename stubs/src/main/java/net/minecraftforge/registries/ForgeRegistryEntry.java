// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import com.google.common.reflect.TypeToken;

import net.minecraft.util.ResourceLocation;

/** Base of registry entries: holds the name, settable once. */
public abstract class ForgeRegistryEntry<V extends IForgeRegistryEntry<V>> implements IForgeRegistryEntry<V> {
    @SuppressWarnings("serial")
    private final TypeToken<V> token = new TypeToken<V>(getClass()) {
    };
    private ResourceLocation registryName = null;

    @SuppressWarnings("unchecked")
    public final V setRegistryName(String name) {
        if (getRegistryName() != null) {
            throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + getRegistryName());
        }
        // A name without a colon gets the minecraft namespace in this stub, unlike Forge, which
        // prefixes it with the namespace of the mod now loading.
        this.registryName = name.indexOf(':') >= 0 ? new ResourceLocation(name) : new ResourceLocation("minecraft", name);
        return (V) this;
    }

    public final V setRegistryName(ResourceLocation name) {
        return setRegistryName(name.toString());
    }

    public final V setRegistryName(String modID, String name) {
        return setRegistryName(modID + ":" + name);
    }

    @Nullable
    public final ResourceLocation getRegistryName() {
        return registryName;
    }

    @SuppressWarnings("unchecked")
    public final Class<V> getRegistryType() {
        return (Class<V>) token.getRawType();
    }
}
