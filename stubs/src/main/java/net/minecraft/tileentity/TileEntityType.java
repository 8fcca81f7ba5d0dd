// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.tileentity;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.types.Type;
import java.util.Set;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** Makes tile entities of one kind and names the blocks that may hold them. */
public class TileEntityType<T extends TileEntity> extends ForgeRegistryEntry<TileEntityType<?>> {
    private final Supplier<? extends T> factory;
    private final Set<Block> validBlocks;
    private final Type<?> datafixerType;

    public TileEntityType(Supplier<? extends T> factory, Set<Block> validBlocks, @Nullable Type<?> datafixerType) {
        this.factory = factory;
        this.validBlocks = validBlocks;
        this.datafixerType = datafixerType;
    }

    /** A new tile entity of this kind. */
    @Nullable
    public T func_200968_a() {
        return this.factory.get();
    }

    public static final class Builder<T extends TileEntity> {
        private final Supplier<? extends T> factory;
        private final Set<Block> blocks;

        private Builder(Supplier<? extends T> factory, Set<Block> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        public static <T extends TileEntity> Builder<T> func_223042_a(Supplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, ImmutableSet.copyOf(blocks));
        }

        public TileEntityType<T> func_206865_a(@Nullable Type<?> datafixerType) {
            return new TileEntityType<>(this.factory, this.blocks, datafixerType);
        }
    }
}
