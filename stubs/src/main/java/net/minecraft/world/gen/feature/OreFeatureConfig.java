// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.block.BlockState;
import net.minecraft.world.gen.feature.template.RuleTest;

/** An ore vein: which blocks it replaces, the ore, and the vein size. */
public class OreFeatureConfig implements IFeatureConfig {
    public static final Codec<OreFeatureConfig> field_236566_a_ = Codec.simple(OreFeatureConfig.class);

    public final RuleTest field_202442_a;
    public final int field_202443_c;
    public final BlockState field_202444_d;

    public OreFeatureConfig(RuleTest target, BlockState state, int size) {
        this.field_202442_a = target;
        this.field_202443_c = size;
        this.field_202444_d = state;
    }

    public static final class FillerBlockType {
        /** The stone of the overworld: any rock block. */
        public static final RuleTest field_241882_a = new RuleTest() {
            @Override
            public boolean func_215181_a(BlockState state, java.util.Random rand) {
                // Matches any rock material here; the game uses the base_stone_overworld tag.
                return state.func_185904_a() == net.minecraft.block.material.Material.field_151576_e;
            }
        };
    }
}
