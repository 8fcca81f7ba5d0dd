// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Direction;

/** Collects baked quads (per side and unsided) into a baked model. */
public interface IModelBuilder<T extends IModelBuilder<T>> {

    /** A builder of a plain baked model with the owner's settings, the overrides and the particle sprite. */
    static IModelBuilder<?> of(IModelConfiguration owner, ItemOverrideList overrides, TextureAtlasSprite particle) {
        // The owner argument is ignored here, and a null particle sprite is accepted; Forge
        // instead builds through the game's simple baked model builder, which takes its settings
        // from the owner and throws when the particle is missing.
        return new Simple(overrides, particle);
    }

    T addFaceQuad(Direction facing, BakedQuad quad);

    T addGeneralQuad(BakedQuad quad);

    IBakedModel build();

    /** Builds a baked model that returns the collected quads. */
    class Simple implements IModelBuilder<Simple> {
        private final ItemOverrideList overrides;
        private final TextureAtlasSprite particle;
        private final List<BakedQuad> generalQuads = new ArrayList<>();
        private final Map<Direction, List<BakedQuad>> faceQuads = new EnumMap<>(Direction.class);

        private Simple(ItemOverrideList overrides, TextureAtlasSprite particle) {
            this.overrides = overrides;
            this.particle = particle;
        }

        @Override
        public Simple addFaceQuad(Direction facing, BakedQuad quad) {
            this.faceQuads.computeIfAbsent(facing, d -> new ArrayList<>()).add(quad);
            return this;
        }

        @Override
        public Simple addGeneralQuad(BakedQuad quad) {
            this.generalQuads.add(quad);
            return this;
        }

        @Override
        public IBakedModel build() {
            final List<BakedQuad> general = new ArrayList<>(this.generalQuads);
            final Map<Direction, List<BakedQuad>> faces = new EnumMap<>(Direction.class);
            for (Map.Entry<Direction, List<BakedQuad>> e : this.faceQuads.entrySet()) {
                faces.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            final ItemOverrideList overrideList = this.overrides;
            final TextureAtlasSprite particleSprite = this.particle;
            return new IBakedModel() {
                @Override
                public List<BakedQuad> func_200117_a(BlockState state, Direction side, Random rand) {
                    if (side == null) {
                        return Collections.unmodifiableList(general);
                    }
                    List<BakedQuad> quads = faces.get(side);
                    return quads == null ? Collections.<BakedQuad>emptyList() : Collections.unmodifiableList(quads);
                }

                @Override
                public boolean func_177555_b() {
                    // This is fixed to true here, like the next two flags, while in Forge all
                    // three come from the owner's settings.
                    return true;
                }

                @Override
                public boolean func_177556_c() {
                    return true;
                }

                @Override
                public boolean func_230044_c_() {
                    return true;
                }

                @Override
                public boolean func_188618_c() {
                    return false;
                }

                @Override
                public TextureAtlasSprite func_177554_e() {
                    return particleSprite;
                }

                @Override
                public ItemOverrideList func_188617_f() {
                    return overrideList;
                }
            };
        }
    }
}
