// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.model;

import java.util.function.Function;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.ResourceLocation;

/** A model made of parts, drawn with the render type its texture gets. */
public abstract class Model {
    protected final Function<ResourceLocation, RenderType> field_228281_a_;

    public Model(Function<ResourceLocation, RenderType> renderType) {
        this.field_228281_a_ = renderType;
    }

    /** The render type for the texture. */
    public RenderType func_228282_a_(ResourceLocation texture) {
        return this.field_228281_a_.apply(texture);
    }

    /** Draws the model. */
    public abstract void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha);
}
