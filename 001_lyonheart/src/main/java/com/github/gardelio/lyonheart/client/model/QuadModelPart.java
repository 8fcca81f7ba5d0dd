/*
 * Builds and renders a tree of model parts whose faces each hold four vertices of integer data.
 * QuadModelPartBuilder, with its nested FaceBuilder and VertexBuilder, collects faces and child
 * builders, and build() turns that tree depth-first into QuadModelPart objects carrying the same
 * transforms. At render time one RenderInfo is shared by the whole tree. It holds the matrix
 * stack, the light values and the vertex consumer list that prepareForVertexFormat fills, which
 * must happen before render or the list is null. render() applies the part's transform, passes
 * every vertex of every face through the consumers, then recurses into the children inside that
 * same transform.
 */
package com.github.gardelio.lyonheart.client.model;

import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.math.vector.Quaternion;

public class QuadModelPart {
	
	protected final String name;
	
	/**
	 * Built children, rendered after this part's own faces and while its transform is still
	 * applied.
	 */
	protected final QuadModelPart[] childModels;
	
	private float x = 0,
				  y = 0,
				  z = 0;
	
	/**
	 * Handed to Quaternion with its degrees flag set, so these angles are in degrees.
	 */
	private float xRot = 0,
				  yRot = 0,
				  zRot = 0;
	
	/**
	 * Scale factors default to 1 so an untouched part keeps its size.
	 */
	private float xScale = 1,
				  yScale = 1,
				  zScale = 1;
	
	/**
	 * Indexed as faces[face][entry]: entry 0 is the face data array with its texture, normal and
	 * flags slots, and entries 1 onward are vertex arrays.
	 */
	protected final int[][][] faces;
	
	/**
	 * Copies the nested lists into arrays of the same shape, but the inner int arrays are the
	 * builder's own objects, not copies, so writes to them through the builder still show up here.
	 */
	protected QuadModelPart(String name, QuadModelPart[] childModels, List<List<int[]>> faces) {
		this.name = name;
		this.childModels = childModels;
		int faceIndex = 0;
		this.faces = new int[faces.size()][][];
		for(List<int[]> face : faces) {
			this.faces[faceIndex] = new int[face.size()][];
			int vertexIndex = 0;
			for(int[] vertex : face)
				this.faces[faceIndex][vertexIndex++] = vertex;
			faceIndex++;
		}
	}
	
	/**
	 * The first and last matrix stack calls push and pop, so the translation, rotation and scale
	 * applied here reach this part and its children but not siblings rendered afterwards.
	 */
	protected void render(IVertexBuilder builder, RenderInfo renderInfo) {
		renderInfo.matrixStack.func_227860_a_();
		renderInfo.matrixStack.func_227861_a_(x, y, z);
		renderInfo.matrixStack.func_227863_a_(new Quaternion(xRot, yRot, zRot, true));
		renderInfo.matrixStack.func_227862_a_(xScale, yScale, zScale);
		for(int[][] face : faces) {
			// The override function sees the whole face, including the face data at index 0, and
			// returns one packed light value for all its vertices; the two LightTexture calls
			// store its block and sky parts in RenderInfo for the consumers to read.
			int lightOverride = renderInfo.parentModel.brightnessOverrideFunction.apply(face);
			renderInfo.overrideBlockLight = LightTexture.func_228450_a_(lightOverride);
			renderInfo.overrideSkyLight = LightTexture.func_228454_b_(lightOverride);
			// face[0] holds the per-face data, the vertices start at index 1
			for(int i = 1; i < face.length; i++) {
				// Consumers run in list order, so each vertex's elements reach the builder in the
				// order prepareForVertexFormat added them; the builder call after this loop then
				// ends that vertex.
				for(IVertexConsumer vertexConsumer : renderInfo.vertexConsumers)
					vertexConsumer.applyVertexElement(face[i], face[0], builder, renderInfo);
				builder.func_181675_d();
			}
		}
		// Children render before the stack is popped, so their own transforms stack on top of this
		// part's.
		for(QuadModelPart childModel : childModels)
			childModel.render(builder, renderInfo);
		renderInfo.matrixStack.func_227865_b_();
	}
	
	public void setPosition(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public void setRotation(float x, float y, float z) {
		this.xRot = x;
		this.yRot = y;
		this.zRot = z;
	}
	
	public void setScale(float x, float y, float z) {
		this.xScale = x;
		this.yScale = y;
		this.zScale = z;
	}
	
	private interface IVertexConsumer {
		
		/**
		 * Receives one vertex array plus the face data array of the face it belongs to, and writes
		 * its element for that vertex to the builder.
		 */
		void applyVertexElement(int[] vertex, int[] face, IVertexBuilder builder, RenderInfo renderInfo);
		
	}
	
	/**
	 * Per-render state shared by every part in a tree; the six consumers are method references to
	 * the parent model's apply methods, created once per instance.
	 */
	protected static class RenderInfo {
		protected final QuadModel parentModel;
		
		protected final IVertexConsumer positionConsumer;
		protected final IVertexConsumer colorConsumer;
		protected final IVertexConsumer texPositionConsumer;
		protected final IVertexConsumer overlayCoordConsumer;
		protected final IVertexConsumer lightCoordConsumer;
		protected final IVertexConsumer normalConsumer;
		
		protected MatrixStack matrixStack;
		protected int ambientSkyLight;
		protected int ambientBlockLight;
		/**
		 * Rewritten for each face in render() from the parent model's brightness override function
		 * before that face's vertices are written.
		 */
		protected int overrideSkyLight;
		protected int overrideBlockLight;
		protected int combinedOverlay;
		
		protected VertexFormat lastVertexFormat;
		/**
		 * Null until prepareForVertexFormat first builds it; render() walks it once for every
		 * vertex.
		 */
		protected List<IVertexConsumer> vertexConsumers;
		
		public RenderInfo(QuadModel parentModel) {
			this.parentModel = parentModel;
			this.positionConsumer = this.parentModel::applyPosition;
			this.colorConsumer = this.parentModel::applyColor;
			this.texPositionConsumer = this.parentModel::applyTexPosition;
			this.overlayCoordConsumer = this.parentModel::applyOverlayCoord;
			this.lightCoordConsumer = this.parentModel::applyLightCoord;
			this.normalConsumer = this.parentModel::applyNormal;
		}
		
		/**
		 * Rebuilds the list only when the format is a different object from lastVertexFormat,
		 * adding each consumer whose DefaultVertexFormats element the format contains, always in
		 * the fixed order position, color, texture position, overlay, light, normal.
		 */
		public void prepareForVertexFormat(VertexFormat format) {
			if(format != this.lastVertexFormat) {
				this.vertexConsumers = new LinkedList<>();
				if (format.func_227894_c_().contains(DefaultVertexFormats.field_181713_m)) {
					this.vertexConsumers.add(positionConsumer);
				}
				if (format.func_227894_c_().contains(DefaultVertexFormats.field_181714_n)) {
					this.vertexConsumers.add(colorConsumer);
				}
				if (format.func_227894_c_().contains(DefaultVertexFormats.field_181715_o)) {
					this.vertexConsumers.add(texPositionConsumer);
				}
				if (format.func_227894_c_().contains(DefaultVertexFormats.field_181716_p)) {
					this.vertexConsumers.add(overlayCoordConsumer);
				}
				if (format.func_227894_c_().contains(DefaultVertexFormats.field_227848_e_)) {
					this.vertexConsumers.add(lightCoordConsumer);
				}
				if (format.func_227894_c_().contains(DefaultVertexFormats.field_181717_q)) {
					this.vertexConsumers.add(normalConsumer);
				}
			}
		}
	}
	
	public static class QuadModelPartBuilder {
		
		/**
		 * Shared by every builder in one tree, so all faces add their normals to the same list and
		 * read positions from it.
		 */
		protected QuadModel.QuadModelBuilder parentBuilder;
		
		protected final String name;
		protected final List<QuadModelPartBuilder> childModels = new LinkedList<>();
		
		public float x = 0,
					 y = 0,
					 z = 0;
		
		public float xRot = 0,
					 yRot = 0,
					 zRot = 0;
		
		public float xScale = 1,
					 yScale = 1,
					 zScale = 1;

		/**
		 * One inner list per face, face data array first and then vertex arrays; finishFace only
		 * adds faces with exactly four vertices.
		 */
		protected final List<List<int[]>> faces = new LinkedList<>();
		
		public QuadModelPartBuilder(QuadModel.QuadModelBuilder parentBuilder, String name) {
			// A root passes null and, being a QuadModelBuilder itself, becomes its own parent;
			// children receive the root through addChildModel.
			this.parentBuilder = (parentBuilder == null && this instanceof QuadModel.QuadModelBuilder ? (QuadModel.QuadModelBuilder) this : parentBuilder);
			this.name = name;
		}
		
		/**
		 * The returned face is not stored in this part until finishFace is called on it.
		 */
		public FaceBuilder addFace(int texture) {
			return new FaceBuilder(texture);
		}
		
		public QuadModelPartBuilder addChildModel(String name) {
			QuadModelPartBuilder newModel = new QuadModelPartBuilder(this.parentBuilder, name);
			this.childModels.add(newModel);
			return newModel;
		}
		
		/**
		 * Builds the children first, recursively, so the part array keeps childModels order, then
		 * copies this builder's transform onto the new part.
		 */
		protected QuadModelPart build() {
			QuadModelPart[] childModels = new QuadModelPart[this.childModels.size()];
			int i = 0;
			for(QuadModelPartBuilder builder : this.childModels)
				childModels[i++] = builder.build();
			QuadModelPart finishedModel = new QuadModelPart(this.name, childModels, this.faces);
			finishedModel.setPosition(this.x, this.y, this.z);
			finishedModel.setRotation(this.xRot, this.yRot, this.zRot);
			finishedModel.setScale(this.xScale, this.yScale, this.zScale);
			return finishedModel;
		}
		
		public class FaceBuilder {
			
			/**
			 * Slots addressed through AdditionalFaceDataIndices; this array becomes entry 0 of the
			 * face list.
			 */
			private final int[] faceData = new int[3];
			private final List<int[]> face;
			
			public FaceBuilder(int texture) {
				this.face = new LinkedList<>(Collections.singleton(faceData));
				faceData[QuadModel.AdditionalFaceDataIndices.TEXTURE.getIndex()] = texture;
				faceData[QuadModel.AdditionalFaceDataIndices.NORMAL.getIndex()] = -1; // Automatically calculates normal if none is applied
			}
			
			/**
			 * Pads the face to four zero-filled vertices if needed, then writes data[k] into that
			 * element of vertex k+1, stopping after four vertices or at the end of data. For
			 * example pos(4, 5, 6, 7) gives vertices 1 to 4 the positions 4, 5, 6 and 7, while
			 * pos(4, 5) changes only the first two.
			 */
			public FaceBuilder setAll(QuadModel.VertexElementIndices elementIndex, int... data) {
				if(this.face.size() < 5) // In case the user doesn't call pos before calling add vertexElement
					this.fillFace();
				for(int i = 1; i < this.face.size() && i - 1 < data.length; i++)
					this.face.get(i)[elementIndex.getIndex()] = data[i - 1];
				return this;
			}
			
			public FaceBuilder pos(int... data) {
				return this.setAll(QuadModel.VertexElementIndices.POSITION, data);
			}
			
			public FaceBuilder texPos(int... data) {
				return this.setAll(QuadModel.VertexElementIndices.TEX_POSITION, data);
			}
			
			/**
			 * Packs block and sky light once and gives the same value to all four vertices.
			 */
			public FaceBuilder light(int blockLight, int skyLight) {
				int data = LightTexture.func_228451_a_(blockLight, skyLight);
				return this.setAll(QuadModel.VertexElementIndices.LIGHT_COORD, data, data, data, data);
			}
			
			/**
			 * Appends zero-filled vertices until the list holds the face data plus four vertices,
			 * and does nothing once five or more entries exist.
			 */
			protected void fillFace() {
				for(int i = this.face.size(); i < 5; i++)
					this.face.add(new int[QuadModel.VertexElementIndices.values().length]);
			}
			
			/**
			 * Vertices added here go after any already present, so using this after setAll has
			 * padded the face gives more than four vertices and finishFace rejects it.
			 */
			public VertexBuilder addVertex() {
				return new VertexBuilder();
			}
			
			public FaceBuilder setNormal(int normal) {
				this.faceData[QuadModel.AdditionalFaceDataIndices.NORMAL.getIndex()] = normal;
				return this;
			}
			
			/**
			 * Both flag setters pass the current flags slot in and store what comes back, so they
			 * share one packed value.
			 */
			public FaceBuilder setBrightnessType(int type) {
				this.faceData[QuadModel.AdditionalFaceDataIndices.ADDITIONAL_FLAGS.getIndex()] = QuadModel.AdditionalFaceFlags.BRIGHTNESS_TYPE.setIntValue(type, this.faceData[QuadModel.AdditionalFaceDataIndices.ADDITIONAL_FLAGS.getIndex()]);
				return this;
			}
			
			public FaceBuilder setAnimated(boolean animated) {
				this.faceData[QuadModel.AdditionalFaceDataIndices.ADDITIONAL_FLAGS.getIndex()] = QuadModel.AdditionalFaceFlags.IS_ANIMATED.setBooleanValue(animated, this.faceData[QuadModel.AdditionalFaceDataIndices.ADDITIONAL_FLAGS.getIndex()]);
				return this;
			}
			
			/**
			 * A face without exactly four vertices is reported on standard error and dropped, yet
			 * the part builder is still returned so chaining continues. With no normal set, the
			 * normal is the normalized cross product of the edges from vertex 2 to vertex 3 and
			 * from vertex 2 to vertex 1, using each vertex's element 0 as an index into the
			 * parent's positions; it is appended to the shared normals list and its index stored
			 * in the face data.
			 */
			public QuadModelPartBuilder finishFace() {
				if(this.face.size() != 5)
					System.err.println("Every face consist of exactly 4 vertices! This face does only consist of " + this.face.size() + ".");
				else {
					if(this.faceData[QuadModel.AdditionalFaceDataIndices.NORMAL.getIndex()] < 0) {
						Vec3f vec1 = QuadModelPartBuilder.this.parentBuilder.positions.get(this.face.get(3)[0]).subtract(QuadModelPartBuilder.this.parentBuilder.positions.get(this.face.get(2)[0]));
						Vec3f vec2 = QuadModelPartBuilder.this.parentBuilder.positions.get(this.face.get(1)[0]).subtract(QuadModelPartBuilder.this.parentBuilder.positions.get(this.face.get(2)[0]));
						QuadModelPartBuilder.this.parentBuilder.normals.add(vec1.crossProduct(vec2).normalize());
						this.faceData[QuadModel.AdditionalFaceDataIndices.NORMAL.getIndex()] = QuadModelPartBuilder.this.parentBuilder.normals.size() - 1;
					}
					// Stores the list itself, not a copy.
					QuadModelPartBuilder.this.faces.add(this.face);
				}
				return QuadModelPartBuilder.this;
			}
			
			public class VertexBuilder {
				
				/**
				 * One slot per VertexElementIndices value, each zero until set.
				 */
				private final int[] vertex = new int[QuadModel.VertexElementIndices.values().length];
				
				protected VertexBuilder() { }
				
				public VertexBuilder set(QuadModel.VertexElementIndices elementIndex, int data) {
					this.vertex[elementIndex.getIndex()] = data;
					return this;
				}
				
				public VertexBuilder pos(int data) {
					this.set(QuadModel.VertexElementIndices.POSITION, data);
					return this;
				}
				
				public VertexBuilder color(int data) {
					this.set(QuadModel.VertexElementIndices.COLOR, data);
					return this;
				}
				
				public VertexBuilder texPos(int data) {
					this.set(QuadModel.VertexElementIndices.TEX_POSITION, data);
					return this;
				}
				
				public VertexBuilder light(int blockLight, int skyLight) {
					this.set(QuadModel.VertexElementIndices.LIGHT_COORD, LightTexture.func_228451_a_(blockLight, skyLight));
					return this;
				}
				
				/**
				 * Appends this array to its face; calling it twice on one VertexBuilder adds the
				 * same array twice.
				 */
				public FaceBuilder finishVertex() {
					FaceBuilder.this.face.add(this.vertex);
					return FaceBuilder.this;
				}
			}
		}
	}
}
