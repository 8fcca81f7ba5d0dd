// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.placement;

import com.mojang.serialization.Codec;
import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.feature.WorldDecoratingHelper;

/** A placement together with its settings. */
public class ConfiguredPlacement<DC extends IPlacementConfig> {
    /** Codec of configured placements (the stand-in keeps the values as they are). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<ConfiguredPlacement<?>> field_236952_a_ = (Codec) Codec.simple(ConfiguredPlacement.class);

    private final Placement<DC> placement;
    private final DC config;

    public ConfiguredPlacement(Placement<DC> placement, DC config) {
        this.placement = placement;
        this.config = config;
    }

    /** The positions the placement gives for pos. */
    public Stream<BlockPos> func_242876_a(WorldDecoratingHelper helper, Random rand, BlockPos pos) {
        return placement.func_241857_a(helper, rand, config, pos);
    }

    @Override
    public String toString() {
        return "ConfiguredPlacement{" + placement.getRegistryName() + "}";
    }
}
