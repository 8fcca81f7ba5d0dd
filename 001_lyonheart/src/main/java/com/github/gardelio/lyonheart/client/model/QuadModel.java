/*
 * Holds a quad model's vertex attributes as flat primitive arrays and writes them into a vertex
 * builder. The builder collects positions, colors, texture coordinates, normals and textures, then
 * calls the constructor, which packs each list at a fixed stride. Each render call copies its
 * light, overlay and matrix stack into the one renderInfo instance and passes it to the inherited
 * render. That render then calls the apply methods for each vertex. A vertex int[] holds
 * per-vertex indices, laid out by VertexElementIndices, and a face int[] holds the texture, normal
 * and packed flag data, laid out by AdditionalFaceDataIndices.
 */
package com.github.gardelio.lyonheart.client.model;

import com.github.gardelio.lyonheart.client.texture.SimpleTexture;
import com.github.gardelio.lyonheart.client.util.handler.StitchedTextureHandler;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.github.gardelio.lyonheart.common.util.other.Color;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector4f;

public class QuadModel extends QuadModelPart {
	/**
	 * One instance is reused across calls, and render overwrites its fields every time, so values
	 * from an earlier call never persist into the next.
	 */
	private final QuadModelPart.RenderInfo renderInfo = new QuadModelPart.RenderInfo(this);
	
	private final QuadModelTexture[] textures;
	
	protected Function<int[][], Integer> brightnessOverrideFunction;
	
	/**
	 * Packed at stride 3, so position index 2 occupies positions[6..8].
	 */
	private final float[] positions;
	/**
	 * Four chars per color (red, green, blue, alpha), so color index n starts at 4n.
	 */
	private final char[] colors;
	/**
	 * Stride 2, so UV index n is at 2n and 2n + 1.
	 */
	private final float[] texPositions;
	private final float[] normals;
	
	/**
	 * Each list is flattened in iteration order. The counter i is reset before each array so that
	 * every array starts at 0.
	 */
	protected QuadModel(String name, QuadModelPart[] childModels, List<Vec3f> positionList, List<Color> colorList, List<Vec2f> texPositionList, List<Vec3f> normalList, List<QuadModelTexture> textureList, List<List<int[]>> faceList) {
		super(name, childModels, faceList);
		int i = 0;
		positions = new float[positionList.size() * 3];
		for(Vec3f vec : positionList) {
			positions[i++] = vec.x;
			positions[i++] = vec.y;
			positions[i++] = vec.z;
		}
		i = 0;
		colors = new char[colorList.size() * 4];
		for(Color color : colorList) {
			colors[i++] = (char)color.getRed();
			colors[i++] = (char)color.getGreen();
			colors[i++] = (char)color.getBlue();
			colors[i++] = (char)color.getAlpha();
		}
		i = 0;
		texPositions = new float[texPositionList.size() * 2];
		for(Vec2f vec : texPositionList) {
			texPositions[i++] = vec.x;
			texPositions[i++] = vec.y;
		}
		i = 0;
		normals = new float[normalList.size() * 3];
		for(Vec3f vec : normalList) {
			normals[i++] = vec.x;
			normals[i++] = vec.y;
			normals[i++] = vec.z;
		}
		textures = textureList.toArray(new QuadModelTexture[0]);
	}
	
	/**
	 * Ambient sky and block light are split out of combinedLight here once, and later reused for
	 * every vertex by applyLightCoord.
	 */
	public void render(MatrixStack matrixStack, IRenderTypeBuffer renderTypeBuffer, RenderType renderType, int combinedLight, int combinedOverlay) {
		IVertexBuilder vertexBuilder = renderTypeBuffer.getBuffer(renderType);
		renderInfo.matrixStack = matrixStack;
	    renderInfo.ambientSkyLight = LightTexture.func_228454_b_(combinedLight);
	    renderInfo.ambientBlockLight = LightTexture.func_228450_a_(combinedLight);
	    renderInfo.combinedOverlay = combinedOverlay;
		renderInfo.prepareForVertexFormat(renderType.func_228663_p_());
		render(vertexBuilder, renderInfo);
	}
	
	protected void applyPosition(int[] vertex, int[] faceData, IVertexBuilder vertexBuilder, RenderInfo renderInfo) {
        // The stored index is scaled by stride 3. The xyz values are then transformed by the pose
        // matrix of the stack's last entry before being emitted.
        int correctIndex = vertex[VertexElementIndices.POSITION.getIndex()] * 3;
        Vector4f vector4f = new Vector4f(positions[correctIndex++], positions[correctIndex++], positions[correctIndex], 1.0F);
        vector4f.func_229372_a_(renderInfo.matrixStack.func_227866_c_().func_227870_a_());
        vertexBuilder.func_225582_a_(vector4f.func_195910_a(), vector4f.func_195913_b(), vector4f.func_195914_c());
	}
	protected void applyColor(int[] vertex, int[] faceData, IVertexBuilder vertexBuilder, RenderInfo renderInfo) {
        int correctIndex = vertex[VertexElementIndices.COLOR.getIndex()] * 4;
        vertexBuilder.func_225586_a_(colors[correctIndex++], colors[correctIndex++], colors[correctIndex++], colors[correctIndex]);
	}
	protected void applyTexPosition(int[] vertex, int[] faceData, IVertexBuilder vertexBuilder, RenderInfo renderInfo) {
        int correctIndex = vertex[VertexElementIndices.TEX_POSITION.getIndex()] * 2;
        // The texture comes from the face, not the vertex, so all vertices of a face share one
        // texture.
        QuadModelTexture quadModelTexture = textures[faceData[AdditionalFaceDataIndices.TEXTURE.getIndex()]];
        TextureAtlasSprite sprite = quadModelTexture.getSprite();
        // The animation bit selects which offset getTexOffset returns. That offset is then divided
        // by the texture's width and height, so it becomes a 0–1 fraction.
        Vec2f offset = quadModelTexture.texture.getTexOffset(AdditionalFaceFlags.IS_ANIMATED.getBooleanValue(faceData[AdditionalFaceDataIndices.ADDITIONAL_FLAGS.getIndex()]));
        offset = new Vec2f(offset.x / quadModelTexture.texture.getWidth(), offset.y / quadModelTexture.texture.getHeight());
        // UVs map into the sprite's range. For example, with texWidth = 16, a u of 8 and a zero
        // offset, the result is minU + (maxU - minU) × 0.5, the sprite's midpoint. When the sprite
        // is null, no UV is written.
        if(sprite != null) {
        	float uDiff = sprite.func_94212_f() - sprite.func_94209_e();
        	float vDiff = sprite.func_94210_h() - sprite.func_94206_g();
            vertexBuilder.func_225583_a_(sprite.func_94209_e() + (uDiff * ((texPositions[correctIndex++] / (float)quadModelTexture.texWidth) + offset.x)), sprite.func_94206_g() + (vDiff * ((texPositions[correctIndex] / (float)quadModelTexture.texHeight) + offset.y)));
        }
	}
	protected void applyOverlayCoord(int[] vertex, int[] faceData, IVertexBuilder vertexBuilder, RenderInfo renderInfo) {
		vertexBuilder.func_227891_b_(renderInfo.combinedOverlay);
	}
	protected void applyLightCoord(int[] vertex, int[] faceData, IVertexBuilder vertexBuilder, RenderInfo renderInfo) {
		// The LIGHT_COORD slot holds a packed light value directly, not an array index.
		int vertexBlockLight = LightTexture.func_228450_a_(vertex[VertexElementIndices.LIGHT_COORD.getIndex()]);
		int vertexSkyLight = LightTexture.func_228454_b_(vertex[VertexElementIndices.LIGHT_COORD.getIndex()]);
		// Brightness type 0 uses only the ambient light. Type 1 uses the brighter of ambient and
		// per-vertex light. Type 3 uses the brighter of ambient and renderInfo's override values.
		// Type 2, like any other value, keeps the per-vertex light.
		switch(AdditionalFaceFlags.BRIGHTNESS_TYPE.getIntValue(faceData[AdditionalFaceDataIndices.ADDITIONAL_FLAGS.getIndex()])) {
			case 0:
				vertexBlockLight = renderInfo.ambientBlockLight;
				vertexSkyLight = renderInfo.ambientSkyLight;
				break;
			case 1:
				vertexBlockLight = Math.max(renderInfo.ambientBlockLight, vertexBlockLight);
				vertexSkyLight = Math.max(renderInfo.ambientSkyLight, vertexSkyLight);
				break;
			default:
				break;
			case 3:
				vertexBlockLight = Math.max(renderInfo.ambientBlockLight, renderInfo.overrideBlockLight);
				vertexSkyLight = Math.max(renderInfo.ambientSkyLight, renderInfo.overrideSkyLight);
				break;
		}
		// Both light levels are shifted left by 4 when they are emitted.
		vertexBuilder.func_225587_b_(vertexBlockLight << 4, vertexSkyLight << 4);
	}
	protected void applyNormal(int[] vertex, int[] faceData, IVertexBuilder vertexBuilder, RenderInfo renderInfo) {
        // The normal index is taken from face data, so a face has one normal. It is transformed by
        // the last stack entry's normal matrix.
        int correctIndex = faceData[AdditionalFaceDataIndices.NORMAL.getIndex()] * 3;
		vertexBuilder.func_227887_a_(renderInfo.matrixStack.func_227866_c_().func_227872_b_(), normals[correctIndex++], normals[correctIndex++], normals[correctIndex]);
	}
	
	/**
	 * Returns a builder whose root part is named "root".
	 */
	public static QuadModelBuilder builder() {
	      return new QuadModelBuilder("root");
	}
	
	//Sub-classes
	public static class QuadModelBuilder extends QuadModelPartBuilder {
		
		protected final List<QuadModelTexture> textures = new LinkedList<>();
		
		/**
		 * Defaults to a function that returns 0 for any face. build copies it onto the model.
		 */
		protected Function<int[][], Integer> brightnessOverrideFunction = (face) -> {return 0;};
		
		protected final List<Vec3f> positions = new LinkedList<>();
		protected final List<Color> colors = new LinkedList<>();
		protected final List<Vec2f> texPositions = new LinkedList<>();
		protected final List<Vec3f> normals = new LinkedList<>();
		
		public QuadModelBuilder(String name) {
			super(null, name);
		}
		
		/**
		 * Child builders are built first. Each empty attribute list then gets one default entry,
		 * so that index 0 is valid in every packed array.
		 */
		@Override
		public QuadModel build() {
			QuadModelPart[] childModels = new QuadModelPart[this.childModels.size()];
			int i = 0;
			for(QuadModelPartBuilder childModel : this.childModels) {
				childModels[i++] = childModel.build();
			}
			if(positions.isEmpty()) {
				positions.add(new Vec3f());
			}
			if(colors.isEmpty()) {
				colors.add(Color.WHITE);
			}
			if(texPositions.isEmpty()) {
				texPositions.add(new Vec2f());
			}
			if(normals.isEmpty()) {
				normals.add(new Vec3f());
			}
			QuadModel builtModel = new QuadModel(this.name, childModels, positions, colors, texPositions, normals, textures, faces);
			builtModel.setPosition(this.x, this.y, this.z);
			builtModel.setRotation(this.xRot, this.yRot, this.zRot);
			builtModel.setScale(this.xScale, this.yScale, this.zScale);
			builtModel.brightnessOverrideFunction = this.brightnessOverrideFunction;
			return builtModel;
		}
		
		public QuadModelBuilder addPosition(float x, float y, float z) {
			this.positions.add(new Vec3f(x, y, z));
			return this;
		}
		/**
		 * Appends one new position for each index given, offset from the existing entry at that
		 * index. An index not yet added makes List.get throw.
		 */
		public QuadModelBuilder addOffsetPositions(float xOff, float yOff, float zOff, int... indices) {
			for(int index : indices) {
				positions.add(positions.get(index).add(xOff, yOff, zOff));
			}
			return this;
		}
		public QuadModelBuilder addColor(int red, int green, int blue, int alpha) {
			this.colors.add(new Color(red, green, blue, alpha));
			return this;
		}
		public QuadModelBuilder addTexPosition(float x, float y) {
			this.texPositions.add(new Vec2f(x, y));
			return this;
		}
		/**
		 * Works like addOffsetPositions but for UVs: one new entry is added per index.
		 */
		public QuadModelBuilder addOffsetTexPositions(float xOff, float yOff, int... indices) {
			for(int index : indices) {
				texPositions.add(texPositions.get(index).add(xOff, yOff));
			}
			return this;
		}
		public QuadModelBuilder addNormal(float x, float y, float z) {
			this.normals.add(new Vec3f(x, y, z));
			return this;
		}
		public QuadModelBuilder addTexture(QuadModelTexture texture) {
			this.textures.add(texture);
			return this;
		}
		
		public QuadModelBuilder setBrightnessOverrideFunction(Function<int[][], Integer> function) {
			this.brightnessOverrideFunction = function;
			return this;
		}
	}
	
	/**
	 * texWidth and texHeight are the divisors that turn raw UVs into fractions of the sprite.
	 */
	public static class QuadModelTexture {
		protected final ITexture texture;
		protected TextureAtlasSprite sprite;
		protected final int texWidth, texHeight;
		
		public QuadModelTexture(ResourceLocation location, int texWidth, int texHeight) {
			this(new SimpleTexture(location), texWidth, texHeight);
		}
		
		public QuadModelTexture(ITexture texture, int texWidth, int texHeight) {
			this.texture = texture;
			this.texWidth = texWidth;
			this.texHeight = texHeight;
		}
		
		/**
		 * Looks up the sprite lazily from the atlas named by AtlasTexture.field_110575_b and
		 * caches it. A null result is not cached, so the lookup is tried again on the next call.
		 */
		public TextureAtlasSprite getSprite() {
			if(this.sprite == null) {
				sprite = Minecraft.func_71410_x().func_228015_a_(AtlasTexture.field_110575_b).apply(StitchedTextureHandler.toSpriteLocation(texture.getResourceLocation()));
			}
			return sprite;
		}
	}
	
	/**
	 * Positions in a vertex int[]. The first three index attribute arrays, and LIGHT_COORD holds a
	 * packed value.
	 */
	public static enum VertexElementIndices {
		POSITION(0),
		COLOR(1),
		TEX_POSITION(2),
		LIGHT_COORD(3);
		
		private final int index;
		
		private VertexElementIndices(int index) {
			this.index = index;
		}
		
		public int getIndex() {
			return this.index;
		}
	}
	
	/**
	 * Positions in a face int[]: a textures index, a normals index and a packed flag word.
	 */
	public static enum AdditionalFaceDataIndices {
		TEXTURE(0),
		NORMAL(1),
		ADDITIONAL_FLAGS(2);
		
		private final int index;
		
		private AdditionalFaceDataIndices(int index) {
			this.index = index;
		}
		
		public int getIndex() {
			return this.index;
		}
	}
	
	/**
	 * Each constant covers the bit range firstBit..lastBit of a face's flag word. IS_ANIMATED is
	 * bit 0, and BRIGHTNESS_TYPE is bits 1–2, holding values 0–3.
	 */
	public static enum AdditionalFaceFlags {
		IS_ANIMATED(0, 0),
		BRIGHTNESS_TYPE(1, 2);
		
		private final int firstBit;
		private final int mask;
		
		private AdditionalFaceFlags(int firstBit, int lastBit) {
			this.firstBit = firstBit;
			// The mask is width many low one-bits shifted up to firstBit. For BRIGHTNESS_TYPE the
			// width is 2, -1 >>> 30 = 3, and 3 << 1 = 6, which is binary 110.
			this.mask = -1 >>> (32 - ((lastBit - this.firstBit) + 1)) << firstBit;
		}
		
		/**
		 * Clears the field's bits, then ORs in the shifted value masked to the field. Bits that do
		 * not fit are dropped, so setting 5 on BRIGHTNESS_TYPE gives 10 & 6 = 2, which reads back
		 * as 1.
		 */
		public int setIntValue(int value, int flags) {
			return (flags & (~this.mask)) | ((value << firstBit) & mask);
		}
		public int setBooleanValue(boolean value, int flags) {
			return this.setIntValue(value ? 1 : 0, flags);
		}
		public int getIntValue(int flags) {
			return (flags & mask) >> firstBit;
		}
		/**
		 * Any non-zero field value counts as true.
		 */
		public boolean getBooleanValue(int flags) {
			return this.getIntValue(flags) > 0;
		}
	}
}
