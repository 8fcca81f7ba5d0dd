// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.model;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Direction;
import net.minecraftforge.client.model.data.IModelData;

/** A model ready to draw: its quads per side and how it is lit and shown. */
public interface IBakedModel {

    /** The quads facing the side (null: the quads not tied to a side). */
    List<BakedQuad> func_200117_a(@Nullable BlockState state, @Nullable Direction side, Random rand);

    /** Whether ambient occlusion applies. */
    boolean func_177555_b();

    /** Whether it is 3D in GUIs. */
    boolean func_177556_c();

    /** Whether it is lit from the side in GUIs. */
    boolean func_230044_c_();

    /** Whether a special renderer draws it. */
    boolean func_188618_c();

    /** The sprite of its break particles. */
    TextureAtlasSprite func_177554_e();

    ItemOverrideList func_188617_f();

    /** The quads with the extra model data (Forge); by default the data is not used. */
    default List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, Random rand, IModelData extraData) {
        return this.func_200117_a(state, side, rand);
    }

    /** Applies the model's transform for the place it is shown in and returns the model to draw (Forge). */
    default IBakedModel handlePerspective(ItemCameraTransforms.TransformType cameraTransformType, MatrixStack matrixStack) {
        // The stack is left untouched here. Forge's default first applies the model's own camera
        // transform.
        return this;
    }
}
