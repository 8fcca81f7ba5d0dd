/*
 * Shared client rendering utilities: emitting vertex lists through a vertex builder, reading
 * texture sizes, copying a matrix stack's current entry, offsetting a translation by a vector from
 * the game renderer, building texture paths, and reading the first-person renderer's held items by
 * reflection. The two transparency states set up or tear down GL blending. The render-type enum
 * uses them; each of its constants holds a state builder that getRenderType completes with a
 * texture for a given location.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexturedRenderType;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.github.gardelio.lyonheart.common.util.other.Tuple;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.lang.reflect.Field;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.RenderState;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
public class RenderHelper
{
    /**
     * Read reflectively by getFirstPersonItemStack, for the main hand and the off hand
     * respectively.
     */
    private static final Field MAIN_HAND_ITEM = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class, "field_187467_d");
    private static final Field OFF_HAND_ITEM = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class, "field_187468_e");
    
    /**
     * Setup enables blending, weighting colour by source alpha and adding alpha at full weight
     * (ONE, ONE); teardown disables blending again. Both TRANSLUCENT render types use it.
     */
    protected static final RenderState.TransparencyState TRANSLUCENT_TRANSPARENCY = new RenderState.TransparencyState("translucent_transparency", () ->
    {
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
    }, RenderSystem::disableBlend);
    /**
     * Setup only disables blending and teardown does nothing; in this class only DEFAULT_ITEM uses
     * it.
     */
    protected static final RenderState.TransparencyState NO_TRANSPARENCY = new RenderState.TransparencyState("no_transparency", RenderSystem::disableBlend, () ->
    {
    });
    
    /**
     * Each vertex is placed at pos plus its own offset, passed with the stack's current matrix,
     * and its texture coordinate is texPos plus its own. Colour, overlay, light and normal are the
     * same for every vertex, and an empty list emits nothing. Example: pos (1, 0, 0) and a vertex
     * at (0, 2, 0) give (1, 2, 0).
     */
    public static void renderVertices(final MatrixStack matrixStackIn, final IVertexBuilder vertexBuilder, final List<VertexData> vertices, final Vec3f pos, final Vec2f texPos, final Vec3f normal, float red, float green, float blue, float alpha, int combinedLightIn, int overlay)
    {
        for (VertexData vertexData : vertices)
        {
            vertexBuilder.func_227888_a_(matrixStackIn.func_227866_c_().func_227870_a_(), pos.x + vertexData.getPos().x, pos.y + vertexData.getPos().y, pos.z + vertexData.getPos().z).func_227885_a_(red, green, blue, alpha).func_225583_a_(texPos.x + vertexData.getTexPos().x, texPos.y + vertexData.getTexPos().y).func_227891_b_(overlay).func_227886_a_(combinedLightIn).func_225584_a_(normal.x, normal.y, normal.z).func_181675_d();
        }
    }
    
    /**
     * A null texture gives (0, 0) without touching GL. Otherwise the texture's location is bound,
     * and stays bound after return, before width and height are read by two GlStateManager
     * queries.
     */
    public static Tuple<Integer, Integer> getTextureDimensions(@Nullable final ITexture texture)
    {
        if (texture != null)
        {
            Minecraft.func_71410_x().field_71446_o.func_110577_a(texture.getResourceLocation());
            final int texWidth = GlStateManager.func_227692_c_(3553, 0, 4096);
            final int texHeight = GlStateManager.func_227692_c_(3553, 0, 4097);
            return new Tuple<>(texWidth, texHeight);
        }
        else
        {
            return new Tuple<>(0, 0);
        }
    }
    
    /**
     * Returns a new stack whose current entry takes both matrices from toCopy's current entry. The
     * read sits between a matching pair of calls on toCopy.
     */
    public static MatrixStack getMatrixStackCopy(MatrixStack toCopy)
    {
        toCopy.func_227860_a_();
        final MatrixStack copy = new MatrixStack();
        copy.func_227866_c_().func_227870_a_().set(toCopy.func_227866_c_().func_227870_a_());
        copy.func_227866_c_().func_227872_b_().func_226114_a_(toCopy.func_227866_c_().func_227872_b_());
        toCopy.func_227865_b_();
        return copy;
    }
    
    /**
     * Translates by (x, y, z) minus the vector from func_215316_n().func_216785_c(), so x 10
     * against 7.5 gives 2.5. The vector is read even without a player, but the translation happens
     * only when one exists.
     */
    public static void translateTo(final MatrixStack matrixStack, final double x, final double y, final double z)
    {
        final ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        final Vector3d projectedView = Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216785_c();
        if (player != null)
        {
            matrixStack.func_227861_a_(x - projectedView.field_72450_a, y - projectedView.field_72448_b, z - projectedView.field_72449_c);
        }
    }
    
    /**
     * Joins location's two parts around ":textures/", so parts "a" and "b.png" give
     * "a:textures/b.png".
     */
    public static ResourceLocation getTextureLocation(final ResourceLocation location)
    {
        if (location != null)
        {
            return new ResourceLocation(location.func_110624_b() + ":textures/" + location.func_110623_a());
        }
        else
        {
            return new ResourceLocation("");
        }
    }
    
    /**
     * A null hand returns null; MAIN_HAND reads one reflected field and any other hand reads the
     * other. An access failure here is rethrown as a RuntimeException, unlike the hand-height
     * reads in RenderArmHelper, which are printed.
     */
    public static ItemStack getFirstPersonItemStack(final Hand hand)
    {
        if (hand == null)
        {
            return null;
        }
        else
        {
            try
            {
                return hand == Hand.MAIN_HAND ? (ItemStack)MAIN_HAND_ITEM.get(Minecraft.func_71410_x().func_175597_ag()) : (ItemStack)OFF_HAND_ITEM.get(Minecraft.func_71410_x().func_175597_ag());
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
        }
    }
    
    /**
     * Every constant shares the same AlphaState value and an enabled LightmapState. DEFAULT and
     * DEFAULT_WITHOUT_DIFFUSE_LIGHT set no transparency state, DEFAULT_ITEM uses NO_TRANSPARENCY,
     * and the two TRANSLUCENT constants use TRANSLUCENT_TRANSPARENCY. The WITHOUT_DIFFUSE_LIGHT
     * constants omit the diffuse lighting state.
     */
    public enum EnumLyonheartRenderTypes implements ITexturedRenderType
    {
        DEFAULT("lyonheart:default", RenderType.State.func_228694_a_().func_228713_a_(new RenderState.AlphaState(0.003921569F)).func_228719_a_(new RenderState.LightmapState(true)).func_228716_a_(new RenderState.DiffuseLightingState(true))),
        DEFAULT_WITHOUT_DIFFUSE_LIGHT("lyonheart:default_without_diffuse_light", RenderType.State.func_228694_a_().func_228713_a_(new RenderState.AlphaState(0.003921569F)).func_228719_a_(new RenderState.LightmapState(true))),
        DEFAULT_ITEM("lyonheart:default_item", RenderType.State.func_228694_a_().func_228726_a_(RenderHelper.NO_TRANSPARENCY).func_228713_a_(new RenderState.AlphaState(0.003921569F)).func_228719_a_(new RenderState.LightmapState(true)).func_228716_a_(new RenderState.DiffuseLightingState(true))),
        TRANSLUCENT("lyonheart:translucent", RenderType.State.func_228694_a_().func_228726_a_(RenderHelper.TRANSLUCENT_TRANSPARENCY).func_228713_a_(new RenderState.AlphaState(0.003921569F)).func_228719_a_(new RenderState.LightmapState(true)).func_228716_a_(new RenderState.DiffuseLightingState(true))),
        TRANSLUCENT_WITHOUT_DIFFUSE_LIGHT("lyonheart:translucent_without_diffuse_light", RenderType.State.func_228694_a_().func_228726_a_(RenderHelper.TRANSLUCENT_TRANSPARENCY).func_228713_a_(new RenderState.AlphaState(0.003921569F)).func_228719_a_(new RenderState.LightmapState(true)));
        
        private final String name;
        /**
         * One builder per constant, created once and extended by every getRenderType call.
         */
        private final RenderType.State.Builder builder;
        
        EnumLyonheartRenderTypes(String name, RenderType.State.Builder builder)
        {
            this.name = name;
            this.builder = builder;
        }
        
        /**
         * Adds a texture state for location to this constant's builder and calls
         * func_228728_a_(true) on it. The result goes to func_228633_a_ along with the constant's
         * name and a fixed vertex format. The same builder is reused across calls, so each call
         * applies its texture state to it again.
         */
        @Override
        public RenderType getRenderType(final ResourceLocation location)
        {
            return RenderType.func_228633_a_(name, DefaultVertexFormats.field_227849_i_, 7, 256, true, true, builder.func_228724_a_(new RenderState.TextureState(location, false, false)).func_228728_a_(true));
        }
    }
}
