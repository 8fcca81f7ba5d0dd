// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.feature.template;

import com.mojang.serialization.Codec;
import java.util.Random;
import net.minecraft.block.BlockState;

/** A test on a block state. */
public abstract class RuleTest {
    /** Codec of rule tests (the stand-in keeps the values as they are). */
    public static final Codec<RuleTest> field_237127_c_ = Codec.simple(RuleTest.class);

    public abstract boolean func_215181_a(BlockState state, Random rand);
}
