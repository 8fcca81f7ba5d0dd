// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.gen.feature.template;

import java.util.Random;
import net.minecraft.block.BlockState;

/** Matches every state. */
public class AlwaysTrueRuleTest extends RuleTest {
    public static final AlwaysTrueRuleTest field_215190_a = new AlwaysTrueRuleTest();

    private AlwaysTrueRuleTest() {
    }

    @Override
    public boolean func_215181_a(BlockState state, Random rand) {
        return true;
    }
}
