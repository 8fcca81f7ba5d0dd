/*
 * Gathers static helpers between the mod's own textured geometry and the vanilla renderer. Vertex
 * lists are written into a vertex builder under a MatrixStack's current pose. Texture sizes and
 * paths are resolved, and stacks are copied or moved into camera-relative space. Held items are
 * read from the first-person renderer by reflection. The nested enum turns reusable state
 * templates, built from the shared transparency, layering and alpha states declared here, into
 * textured render types.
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
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class RenderHelper {

	
	/**
	 * Private held-item fields of FirstPersonRenderer, read by getFirstPersonItemStack for the
	 * stack currently shown in each hand.
	 */
	private static final Field MAIN_HAND_ITEM = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class, "field_187467_d");
	private static final Field OFF_HAND_ITEM = ObfuscationReflectionHelper.findField(FirstPersonRenderer.class, "field_187468_e");
	   
	/**
	 * Colour is blended by source alpha, while alpha uses ONE, ONE; the second lambda turns
	 * blending off when the state is cleared.
	 */
	protected static final RenderState.TransparencyState TRANSLUCENT_TRANSPARENCY = new RenderState.TransparencyState("translucent_transparency", () -> {
	      RenderSystem.enableBlend();
	      RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
	   }, () -> {
	      RenderSystem.disableBlend();
	   });
	   /**
	    * Setup only disables blending, so clearing has nothing to undo.
	    */
	   protected static final RenderState.TransparencyState NO_TRANSPARENCY = new RenderState.TransparencyState("no_transparency", () -> {
	      RenderSystem.disableBlend();
	   }, () -> {
	   });
	   /**
	    * Scales geometry by 0.99975586 about the origin inside a pushed matrix, pulling it
	    * fractionally toward the origin; the pop on clear restores the previous matrix.
	    */
	   protected static final RenderState.LayerState VIEW_OFFSET_Z_LAYERING = new RenderState.LayerState("view_offset_z_layering", () -> {
	      RenderSystem.pushMatrix();
	      RenderSystem.scalef(0.99975586F, 0.99975586F, 0.99975586F);
	   }, RenderSystem::popMatrix);
	   protected static final RenderState.AlphaState DEFAULT_ALPHA = new RenderState.AlphaState(0.003921569F);


	/**
	 * Writes one vertex per VertexData under the stack's current pose matrix, offsetting its
	 * position by pos and its texture coordinate by texPos. For example, pos (1,0,0) plus a vertex
	 * at (0.5,0.5,0) writes (1.5,0.5,0). Colour, overlay, light and normal are the same for every
	 * vertex, in the order the builder chain expects.
	 */
	public static void renderVertices(MatrixStack matrixStackIn, IVertexBuilder vertexBuilder, List<VertexData> vertices, Vec3f pos, Vec2f texPos, Vec3f normal, float red, float green, float blue, float alpha, int combinedLightIn, int overlay) {
		for (VertexData vertexData : vertices) {
			vertexBuilder.func_227888_a_(matrixStackIn.func_227866_c_().func_227870_a_(), pos.x + vertexData.getPos().x, pos.y + vertexData.getPos().y, pos.z + vertexData.getPos().z).func_227885_a_(red, green, blue, alpha).func_225583_a_(texPos.x + vertexData.getTexPos().x, texPos.y + vertexData.getTexPos().y).func_227891_b_(overlay).func_227886_a_(combinedLightIn).func_225584_a_(normal.x, normal.y, normal.z).func_181675_d();
		}
	}
	
	/**
	 * The texture is bound first because the size query reads whichever texture is currently
	 * bound; a null texture returns (0, 0) without touching GL state.
	 */
	public static Tuple<Integer, Integer> getTextureDimensions(@Nullable ITexture texture) {
		if (texture != null) {
			Minecraft.func_71410_x().field_71446_o.func_110577_a(texture.getResourceLocation());
			// GL_TEXTURE_2D, level 0: GL_TEXTURE_WIDTH / GL_TEXTURE_HEIGHT
			int texWidth = GlStateManager.func_227692_c_(3553, 0, 4096);
			int texHeight = GlStateManager.func_227692_c_(3553, 0, 4097);
			return new Tuple<>(texWidth, texHeight);
		}
		return new Tuple<>(0, 0);
	}
	
	
	
	/**
	 * Builds a fresh one-entry stack whose pose and normal matrices are set from toCopy's top
	 * entry. The push before and pop after leave toCopy at its original depth.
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
	 * Subtracts the view position read from the game renderer, so world coordinates become
	 * view-relative; e.g. x 100 with the view at x 98 translates by 2. Without a local player the
	 * stack is left unchanged.
	 */
	public static void translateTo(MatrixStack matrixStack, double x, double y, double z) {
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		Vector3d projectedView = Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216785_c();
		if (player != null) {
			matrixStack.func_227861_a_(x - projectedView.field_72450_a, y - projectedView.field_72448_b, z - projectedView.field_72449_c);
		}
	}
	
	/**
	 * Inserts textures/ after the namespace, so a location with path block/foo becomes
	 * namespace:textures/block/foo; a null location does not throw here.
	 */
	public static ResourceLocation getTextureLocation(ResourceLocation location) {
	    if(location != null) {
	        return new ResourceLocation(location.func_110624_b() + ":textures/" + location.func_110623_a());
	    }else {
	        return new ResourceLocation("");
	    }
	}

	/**
	 * A null hand returns null. A reflective access failure is rethrown as an unchecked exception,
	 * unlike the helpers in RenderArmHelper, which only print it.
	 */
	public static ItemStack getFirstPersonItemStack(Hand hand) {
		if(hand == null) return null;
	    try {
	        return hand == Hand.MAIN_HAND ? (ItemStack) MAIN_HAND_ITEM.get(Minecraft.func_71410_x().func_175597_ag()) : (ItemStack) OFF_HAND_ITEM.get(Minecraft.func_71410_x().func_175597_ag());
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	 }
	
	/**
	 * Each constant pairs a render-type name with a partly built state, and getRenderType
	 * completes that state with a texture for each call.
	 */
	public enum EnumLyonheartRenderTypes implements ITexturedRenderType{
		DEFAULT("lyonheart:default", RenderType.State.func_228694_a_().func_228713_a_(DEFAULT_ALPHA).func_228719_a_(new RenderState.LightmapState(true)).func_228716_a_(new RenderState.DiffuseLightingState(true))),
		DEFAULT_WITHOUT_DIFFUSE_LIGHT("lyonheart:default_without_diffuse_light", RenderType.State.func_228694_a_().func_228713_a_(DEFAULT_ALPHA).func_228719_a_(new RenderState.LightmapState(true))),
		DEFAULT_ITEM("lyonheart:default_item", RenderType.State.func_228694_a_().func_228726_a_(NO_TRANSPARENCY).func_228713_a_(DEFAULT_ALPHA).func_228719_a_(new RenderState.LightmapState(true)).func_228716_a_(new RenderState.DiffuseLightingState(true))),
		TRANSLUCENT("lyonheart:translucent", RenderType.State.func_228694_a_().func_228726_a_(TRANSLUCENT_TRANSPARENCY).func_228713_a_(DEFAULT_ALPHA).func_228719_a_(new RenderState.LightmapState(true)).func_228716_a_(new RenderState.DiffuseLightingState(true))),
		TRANSLUCENT_WITHOUT_DIFFUSE_LIGHT("lyonheart:translucent_without_diffuse_light", RenderType.State.func_228694_a_().func_228726_a_(TRANSLUCENT_TRANSPARENCY).func_228713_a_(DEFAULT_ALPHA).func_228719_a_(new RenderState.LightmapState(true))),
		HOLO_GUI("lyonheart:translucent_without_diffuse_light", RenderType.State.func_228694_a_().func_228726_a_(TRANSLUCENT_TRANSPARENCY).func_228713_a_(DEFAULT_ALPHA).func_228714_a_(new RenderState.CullState(false)).func_228719_a_(new RenderState.LightmapState(true))),
		ARMOR_TRANSLUCENT_NO_CULL("lyonheart:armor_translucent_no_cull", RenderType.State.func_228694_a_().func_228726_a_(TRANSLUCENT_TRANSPARENCY).func_228716_a_(new RenderState.DiffuseLightingState(true)).func_228713_a_(DEFAULT_ALPHA).func_228714_a_(new RenderState.CullState(false)).func_228719_a_(new RenderState.LightmapState(true)).func_228722_a_(new RenderState.OverlayState(true)).func_228718_a_(VIEW_OFFSET_Z_LAYERING));
		
	      private final String name;
	      private final RenderType.State.Builder builder;
	      
	      EnumLyonheartRenderTypes(String name, RenderType.State.Builder builder) {
	         this.name = name;
	         this.builder = builder;
	      }
	      
	      @Override
	      public RenderType getRenderType(ResourceLocation location) {
	  		// Adds a texture state for location with blur and mipmapping off, then builds the
	  		// state with the true flag. It creates the type in the fixed vertex format with mode
	  		// 7, buffer size 256 and both boolean flags set.
	  		return RenderType.func_228633_a_(name, DefaultVertexFormats.field_227849_i_, 7, 256, true, true, builder.func_228724_a_(new RenderState.TextureState(location, false, false)).func_228728_a_(true));
	      }
	}

}
