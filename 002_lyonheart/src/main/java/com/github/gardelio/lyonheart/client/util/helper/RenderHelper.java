/*
 * Collects static client-side rendering helpers. They write a list of VertexData as vertices
 * offset from a base position and texture coordinate, read a texture's pixel size from GL, copy
 * the top of a MatrixStack, shift world coordinates to camera-relative ones, and build texture
 * paths. The nested enum pairs a fixed render type name with a partly configured state builder.
 * Each getRenderType call adds the texture and finishes the state, so the texture is the only
 * per-call input. The two transparency states defined here are shared by those builders.
 */
package com.github.gardelio.lyonheart.client.util.helper;

import com.github.gardelio.lyonheart.client.render.VertexData;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.RenderState;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import org.lwjgl.opengl.GL11;

@OnlyIn(Dist.CLIENT)
public class RenderHelper {
    
    /**
     * Setup enables blending, with colour weighted by source alpha and alpha added as one plus
     * one; teardown disables blending again.
     */
    protected static final RenderState.TransparencyState TRANSLUCENT_TRANSPARENCY = new RenderState.TransparencyState("translucent_transparency", () -> {
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
    }, RenderSystem::disableBlend);
    /**
     * Setup disables blending, and teardown does nothing.
     */
    protected static final RenderState.TransparencyState NO_TRANSPARENCY = new RenderState.TransparencyState("no_transparency", RenderSystem::disableBlend, () -> {
    });
    
    /**
     * Each vertex position and texture coordinate is relative, added to pos and texPos, while
     * every vertex gets the same colour, overlay, light and normal. Positions are transformed by
     * the pose matrix at the top of the stack. An empty list writes nothing. For example, pos (1,
     * 0, 0) with a vertex offset of (0.5, 1, 0) writes (1.5, 1, 0).
     */
    public static void renderVertices(MatrixStack matrixStackIn, IVertexBuilder vertexBuilder, List<VertexData> vertices, Vec3f pos, Vec2f texPos, Vec3f normal, float red, float green, float blue, float alpha, int combinedLightIn, int overlay) {
        for (VertexData vertexData : vertices) {
            vertexBuilder.func_227888_a_(matrixStackIn.func_227866_c_().func_227870_a_(), pos.x + vertexData.getPos().x, pos.y + vertexData.getPos().y, pos.z + vertexData.getPos().z).func_227885_a_(red, green, blue, alpha).func_225583_a_(texPos.x + vertexData.getTexPos().x, texPos.y + vertexData.getTexPos().y).func_227891_b_(overlay).func_227886_a_(combinedLightIn).func_225584_a_(normal.x, normal.y, normal.z).func_181675_d();
        }
    }
    
    /**
     * The texture is bound first because the GL query reads whatever is bound to GL_TEXTURE_2D, at
     * mip level 0; that binding stays in place after the call. The result is (width, height) in
     * pixels.
     */
    public static Tuple<Integer, Integer> getTextureDimensions(ITexture texture) {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(texture.getResourceLocation());
        int texWidth = GlStateManager.func_227692_c_(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
        int texHeight = GlStateManager.func_227692_c_(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
        return new Tuple<>(texWidth, texHeight);
    }
    
    /**
     * The new stack starts with the same pose and normal matrices as the top entry of toCopy. The
     * push and pop on toCopy around the read leave its depth as it was.
     */
    public static MatrixStack getMatrixStackCopy(MatrixStack toCopy) {
        toCopy.func_227860_a_();
        MatrixStack copy = new MatrixStack();
        copy.func_227866_c_().func_227870_a_().set(toCopy.func_227866_c_().func_227870_a_());
        copy.func_227866_c_().func_227872_b_().func_226114_a_(toCopy.func_227866_c_().func_227872_b_());
        toCopy.func_227865_b_();
        return copy;
    }
    
    /**
     * Subtracting the camera position turns world coordinates into camera-relative ones. For
     * example, x = 10 with the camera at x = 8 translates by 2. When there is no player, the stack
     * is left unchanged.
     */
    public static void translateTo(MatrixStack matrixStack, double x, double y, double z) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        Vector3d projectedView = Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216785_c();
        if (player != null)
            matrixStack.func_227861_a_(x - projectedView.field_72450_a, y - projectedView.field_72448_b, z - projectedView.field_72449_c);
    }
    
    /**
     * The namespace is kept and "textures/" is put before the path, so "mod:block/stone" becomes
     * "mod:textures/block/stone". A null location falls through to the fallback below.
     */
    public static ResourceLocation getTextureLocation(ResourceLocation location) {
        if (location != null)
            return new ResourceLocation(location.func_110624_b() + ":textures/" + location.func_110623_a());
        return new ResourceLocation("");
    }
    
    public enum EnumLyonheartRenderTypes {
        /**
         * DEFAULT and both TRANSLUCENT types enable diffuse lighting, and the
         * WITHOUT_DIFFUSE_LIGHT variants leave it out. Only DEFAULT_ITEM and the TRANSLUCENT types
         * set a transparency state, using the ones defined above.
         */
        DEFAULT("lyonheart:default", RenderType.State.func_228694_a_().func_228713_a_(new RenderState.AlphaState(0.003921569F)).func_228719_a_(new RenderState.LightmapState(true)).func_228716_a_(new RenderState.DiffuseLightingState(true))),
        DEFAULT_WITHOUT_DIFFUSE_LIGHT("lyonheart:default_without_diffuse_light", RenderType.State.func_228694_a_().func_228713_a_(new RenderState.AlphaState(0.003921569F)).func_228719_a_(new RenderState.LightmapState(true))),
        DEFAULT_ITEM("lyonheart:default_item", RenderType.State.func_228694_a_().func_228726_a_(NO_TRANSPARENCY).func_228713_a_(new RenderState.AlphaState(0.003921569F)).func_228719_a_(new RenderState.LightmapState(true)).func_228716_a_(new RenderState.DiffuseLightingState(true))),
        TRANSLUCENT("lyonheart:translucent", RenderType.State.func_228694_a_().func_228726_a_(TRANSLUCENT_TRANSPARENCY).func_228713_a_(new RenderState.AlphaState(0.003921569F)).func_228719_a_(new RenderState.LightmapState(true)).func_228716_a_(new RenderState.DiffuseLightingState(true))),
        TRANSLUCENT_WITHOUT_DIFFUSE_LIGHT("lyonheart:translucent_without_diffuse_light", RenderType.State.func_228694_a_().func_228726_a_(TRANSLUCENT_TRANSPARENCY).func_228713_a_(new RenderState.AlphaState(0.003921569F)).func_228719_a_(new RenderState.LightmapState(true)));
        
        private final String name;
        /**
         * One builder is kept per constant and is reused on every getRenderType call, so each call
         * sets its texture on the same builder object.
         */
        private final RenderType.State.Builder builder;
        
        EnumLyonheartRenderTypes(String name, RenderType.State.Builder builder) {
            this.name = name;
            this.builder = builder;
        }
        
        /**
         * The name, vertex format, quad mode and a buffer size of 256 are fixed for every call.
         * Only the texture location varies, and it is passed with its two flags set to false.
         */
        public RenderType getRenderType(ResourceLocation location) {
            return RenderType.func_228633_a_(name, DefaultVertexFormats.field_227849_i_, GL11.GL_QUADS, 256, true, true, builder.func_228724_a_(new RenderState.TextureState(location, false, false)).func_228728_a_(true));
        }
        
        /**
         * Delegates to the location overload using the texture's own resource location.
         */
        public RenderType getRenderType(ITexture texture) {
            return getRenderType(texture.getResourceLocation());
        }
    }
}
