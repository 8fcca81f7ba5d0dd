// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;

/** Draws blocks; block models are the empty baked model unless put in models (no block model files are loaded). */
public class BlockRendererDispatcher {
    /** A model without quads. */
    static final IBakedModel EMPTY_MODEL = new IBakedModel() {
        private final TextureAtlasSprite particle = new AtlasTexture(AtlasTexture.field_110575_b).func_195424_a(new ResourceLocation("missingno"));

        @Override
        public List<BakedQuad> func_200117_a(BlockState state, Direction side, Random rand) {
            return Collections.emptyList();
        }

        @Override
        public boolean func_177555_b() {
            return true;
        }

        @Override
        public boolean func_177556_c() {
            return false;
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
            return this.particle;
        }

        @Override
        public ItemOverrideList func_188617_f() {
            return ItemOverrideList.field_188022_a;
        }
    };

    private final BlockModelRenderer blockModelRenderer = new BlockModelRenderer();

    public BlockModelRenderer func_175019_b() {
        return this.blockModelRenderer;
    }

    /** The models baked for block states: none are loaded from files, so only those put here (host/test). */
    public final Map<BlockState, IBakedModel> models = new HashMap<>();

    /** The model of the block state. */
    public IBakedModel func_184389_a(BlockState state) {
        // Unknown states get the empty model; the game returns its missing model.
        return this.models.getOrDefault(state, EMPTY_MODEL);
    }
}
