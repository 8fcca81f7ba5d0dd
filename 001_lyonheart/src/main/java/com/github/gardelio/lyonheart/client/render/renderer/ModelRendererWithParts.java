/*
 * Lets a model part draw extra parts, such as item stacks, attached to its transform. When the
 * base render runs and field_78806_j is set, the matrix stack is copied and a callback is queued
 * instead of drawing the parts at once. renderQueuedModelRendererParts later posts a
 * RenderModelRendererPartEvent carrying one buffer. Each queued callback then draws every part
 * into that buffer, using the captured transform and light. Each part adds its own offset,
 * rotation and scale on top before drawing.
 */
package com.github.gardelio.lyonheart.client.render.renderer;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.util.handler.QueuedRenderHandler;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ModelRendererWithParts extends ModelRenderer
{
    /**
     * Drawn in insertion order; addPart does not check for duplicates, so adding the same part
     * twice draws it twice.
     */
    protected final List<ModelRendererPart> parts = new ArrayList<>();

    public ModelRendererWithParts(Model model)
    {
        super(model);
    }

    public ModelRendererWithParts addPart(ModelRendererPart part)
    {
        parts.add(part);
        return this;
    }

    @Override
    public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder vertexBuilder, int combinedLight, int combinedOverlay, float red, float green, float blue, float alpha)
    {
        super.func_228309_a_(matrixStack, vertexBuilder, combinedLight, combinedOverlay, red, green, blue, alpha);

        if (this.field_78806_j)
        {
            // Parts are rendered later with their own buffer, so the current transform is captured now
            MatrixStack matrixStackCopy = RenderHelper.getMatrixStackCopy(matrixStack);
            // func_228307_a_ is applied to the captured copy, and that copy is the stack each
            // queued part later starts from.
            this.func_228307_a_(matrixStackCopy);
            QueuedRenderHandler.<RenderModelRendererPartEvent>enqueueRender(RenderModelRendererPartEvent.class, event -> {
                // Checked again when the event fires, so clearing field_78806_j between this
                // render and the flush skips the parts. combinedLight is the value from this
                // render call.
                if (this.field_78806_j)
                {
                    this.parts.forEach(part -> part.render(matrixStackCopy, event.getRenderTypeBuffer(), combinedLight));
                }
            });
        }
    }

    public static void renderQueuedModelRendererParts()
    {
        IRenderTypeBuffer.Impl renderTypeBuffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
        MinecraftForge.EVENT_BUS.post(new RenderModelRendererPartEvent(renderTypeBuffer));
        // Runs only after every listener of the post has returned, so anything drawn into the
        // buffer during the event comes before it.
        renderTypeBuffer.func_228461_a_();
    }

    public abstract static class ModelRendererPart
    {
        /**
         * Measured in sixteenths: modifyMatrixStack divides by 16, so x = 8 moves half a unit.
         */
        public float x, y, z;
        /**
         * Held in radians. rot() converts from degrees, but values written straight to these
         * public fields must already be radians.
         */
        public float xRot, yRot, zRot;
        public float xScale = 1;
        public float yScale = 1;
        public float zScale = 1;
        public boolean visible = true;

        public void render(MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int combinedLight)
        {
            // A hidden part skips its transforms as well as its drawing, so the stack is not
            // touched at all.
            if (this.visible)
            {
                matrixStack.func_227860_a_();
                this.modifyMatrixStack(matrixStack);
                this.renderPart(matrixStack, renderTypeBuffer, combinedLight);
                matrixStack.func_227865_b_();
            }
        }

        protected abstract void renderPart(MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int combinedLight);

        public ModelRendererPart pos(float x, float y, float z)
        {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        // Takes degrees, stores radians
        public ModelRendererPart rot(float xRot, float yRot, float zRot)
        {
            this.xRot = AdvancedMathHelper.toRadians(xRot);
            this.yRot = AdvancedMathHelper.toRadians(yRot);
            this.zRot = AdvancedMathHelper.toRadians(zRot);
            return this;
        }

        public ModelRendererPart scale(float xScale, float yScale, float zScale)
        {
            this.xScale = xScale;
            this.yScale = yScale;
            this.zScale = zScale;
            return this;
        }

        protected void modifyMatrixStack(MatrixStack matrixStack)
        {
            // The offset comes before rotation and scale, so neither of them changes where the
            // part is placed.
            matrixStack.func_227861_a_(this.x / 16, this.y / 16, this.z / 16);
            // Rotations apply in the order z, y, x, and a zero angle adds no rotation.
            if (this.zRot != 0)
                matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229193_c_(this.zRot));
            if (this.yRot != 0)
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_(this.yRot));
            if (this.xRot != 0)
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(this.xRot));
            matrixStack.func_227862_a_(this.xScale, this.yScale, this.zScale);
        }
    }

    public static class ItemModelRendererPart extends ModelRendererPart
    {
        protected ItemStack itemStack;
        protected ItemStack currentOverride = null;

        public ItemModelRendererPart(ItemStack itemStack)
        {
            this.itemStack = itemStack;
        }

        /**
         * Passing null cancels a pending override.
         */
        public void setItemOverride(ItemStack override)
        {
            this.currentOverride = override;
        }

        @Override
        protected void renderPart(MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, int combinedLight)
        {
            ItemStack stackToRender = this.itemStack;
            // An override applies to a single render only
            if (this.currentOverride != null)
            {
                stackToRender = this.currentOverride;
                this.currentOverride = null;
            }
            // Uses TransformType.NONE, so only the part's matrix stack places the item.
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(stackToRender, ItemCameraTransforms.TransformType.NONE, combinedLight, OverlayTexture.field_229196_a_, matrixStack, renderTypeBuffer);
        }
    }

    /**
     * Carries the single buffer from renderQueuedModelRendererParts to every queued part callback.
     */
    public static class RenderModelRendererPartEvent extends Event
    {
        private final IRenderTypeBuffer renderTypeBuffer;

        public RenderModelRendererPartEvent(IRenderTypeBuffer renderTypeBuffer)
        {
            this.renderTypeBuffer = renderTypeBuffer;
        }

        public IRenderTypeBuffer getRenderTypeBuffer()
        {
            return this.renderTypeBuffer;
        }
    }
}
