// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;

/** The features of a biome, per generation step. */
public class BiomeGenerationSettings {
    public static class Builder {
        /** The features added, one list per generation step (by the step's ordinal). */
        protected final List<List<Supplier<ConfiguredFeature<?, ?>>>> field_242510_d = new ArrayList<>();

        /** Adds a feature to the step. */
        public Builder func_242513_a(GenerationStage.Decoration stage, ConfiguredFeature<?, ?> feature) {
            while (field_242510_d.size() <= stage.ordinal()) {
                field_242510_d.add(new ArrayList<Supplier<ConfiguredFeature<?, ?>>>());
            }
            field_242510_d.get(stage.ordinal()).add(() -> feature);
            return this;
        }
    }
}
