/*
 * Cuts an OBJ model into a grid of unit cells, each baked as its own model, alongside a bake of
 * the whole model. The constructor fixes the grid corner and size and then calls splitInCubes.
 * That method trims the geometry to the grid's box, slices it along Y, then Z, then X into the
 * cubes list, and moves cell contents between cells as partOverrides direct. bake then turns every
 * cell into a baked model, in cubes order, and pairs them with the full model in a
 * SplitBakedModel.
 */
package com.github.gardelio.lyonheart.client.obj;

import com.github.gardelio.lyonheart.client.model.SplitBakedModel;
import com.github.gardelio.lyonheart.common.util.math.Vec3i;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.IModelTransform;
import net.minecraft.client.renderer.model.IUnbakedModel;
import net.minecraft.client.renderer.model.ItemOverrideList;
import net.minecraft.client.renderer.model.ModelBakery;
import net.minecraft.client.renderer.model.RenderMaterial;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.model.IModelBuilder;
import net.minecraftforge.client.model.IModelConfiguration;
import net.minecraftforge.client.model.geometry.IModelGeometry;
import net.minecraftforge.client.model.geometry.IModelGeometryPart;
import net.minecraftforge.client.model.obj.OBJModel;

public class SplitOBJModel implements IModelGeometry<SplitOBJModel> 
{
	/**
	 * Source geometry: it is cut into cells in splitInCubes, and bake also renders it whole.
	 */
	private final OBJModel model;
	/**
	 * One mesh list per cell, at index x + z*size.x + y*size.x*size.z; the split loops append in
	 * this order and fromIdToVec decodes it.
	 */
	private final List<List<Object>> cubes = new ArrayList<>();
	
	private final Vector3d start;
	private final Vector3d end;
	private final Vec3i size;
	/**
	 * Each row is {from, to} or {from, toA, toB} of cell ids; rows of any other length are
	 * ignored.
	 */
	private final Integer[][] partOverrides;
	private final boolean hasAmbientOcclusion;
	
	public SplitOBJModel(OBJModel model, Vector3d start, Vec3i size, Integer[][] partOverrides, float offset, boolean hasAmbientOcclusion)
	{
		this.model = model;
		this.start = start;
		this.size = size;
		// Opposite corner of the grid, start moved by size, so cell (x,y,z) spans start+(x,y,z) to
		// start+(x+1,y+1,z+1).
		this.end = this.start.func_178787_e(new Vector3d(this.size.x, this.size.y, this.size.z));
		this.partOverrides = partOverrides;
		this.hasAmbientOcclusion = hasAmbientOcclusion;
		
		// Runs last because the split reads start, end, size and partOverrides.
		splitInCubes(offset);
	}

	protected void splitInCubes(float offset) 
	{
		// Cut away everything outside the bounding box
		List<Object> meshes = OBJHelper.getAllMeshes(model);
		// Each axis gets one cut with the negative normal at minus the smaller bound and one with
		// the positive normal at the larger bound, keeping the first half each time; offset moves
		// every plane by the same amount.
		meshes = OBJHelper.cutModel(meshes, model, new Vector3d(-1,0,0), -Math.min(start.field_72450_a, end.field_72450_a) + offset).func_76341_a();
		meshes = OBJHelper.cutModel(meshes, model, new Vector3d(1,0,0), Math.max(start.field_72450_a, end.field_72450_a) + offset).func_76341_a();

		meshes = OBJHelper.cutModel(meshes, model, new Vector3d(0,-1,0), -Math.min(start.field_72448_b, end.field_72448_b) + offset).func_76341_a();
		meshes = OBJHelper.cutModel(meshes, model, new Vector3d(0,1,0), Math.max(start.field_72448_b, end.field_72448_b) + offset).func_76341_a();

		meshes = OBJHelper.cutModel(meshes, model, new Vector3d(0,0,-1), -Math.min(start.field_72449_c, end.field_72449_c) + offset).func_76341_a();
		meshes = OBJHelper.cutModel(meshes, model, new Vector3d(0,0,1), Math.max(start.field_72449_c, end.field_72449_c) + offset).func_76341_a();

		cubes.clear();

		List<Object> curMeshY = meshes;
		// Each Y pass cuts off one slab at start.y + y and carries the second half on; the last
		// pass takes the rest uncut. With size.y = 3 there are cuts at start.y+1 and start.y+2,
		// giving three slabs.
		for(int y = 1;y<=size.y;y++)
		{
			Tuple<List<Object>, List<Object>> cutResultY = null;
			List<Object> curMeshZ;
			if(y==size.y)
				curMeshZ = curMeshY;
			else
			{
				cutResultY = OBJHelper.cutModel(curMeshY, model, new Vector3d(0,1,0), start.field_72448_b + y);
				curMeshZ = cutResultY.func_76341_a();
			}

			for(int z = 1;z<=size.z;z++)
			{
				Tuple<List<Object>, List<Object>> cutResultZ = null;
				List<Object> curMeshX;
				if(z==size.z)
					curMeshX = curMeshZ;
				else
				{
					cutResultZ = OBJHelper.cutModel(curMeshZ, model, new Vector3d(0,0,1), start.field_72449_c + z);
					curMeshX = cutResultZ.func_76341_a();
				}

				// Only size.x - 1 cuts are made; whatever lies past the last one becomes the final
				// cell in the row.
				for(int x = 1;x<size.x;x++)
				{
					Tuple<List<Object>, List<Object>> cutResultX = OBJHelper.cutModel(curMeshX, model, new Vector3d(1,0,0), start.field_72450_a + x);
					cubes.add(cutResultX.func_76341_a());
					curMeshX = cutResultX.func_76340_b();
				}
				cubes.add(curMeshX);
				// Becomes null only after the last Z pass, when the loop is about to end.
				curMeshZ = cutResultZ!=null ? cutResultZ.func_76340_b() : null;
			}
			curMeshY = cutResultY!=null ? cutResultY.func_76340_b() : null;
		}

		for(Integer[] override : partOverrides)
		{
			// An id outside 0 to cubes.size()-1 throws here.
			List<Object> toOverride = cubes.get(override[0]);

			if(override.length == 2)
			{
				cubes.get(override[1]).addAll(toOverride);
				// The source cell stays in the list but is emptied, so cell indices do not shift.
				toOverride.clear();
			}
			else if(override.length == 3)
			{
				// fromIdToVec throws if any id in the row is out of range.
				Vec3i overridePos = fromIdToVec(override[0]);
				Vec3i connectionVec1 = fromIdToVec(override[1]).subtract(overridePos);
				Vec3i connectionVec2 = fromIdToVec(override[2]).subtract(overridePos);

				Vec3i middleVec = connectionVec1.add(connectionVec2);
				// The cut plane goes through the centre of the overridden cell, along its diagonal
				// between the two neighbours. For example, neighbours at (1,0,0) and (0,0,1) give
				// middle (1,0,1) and normal (-1,0,1).
				Vec3i normalVec = connectionVec1.cross(connectionVec2).cross(middleVec);

				Tuple<List<Object>, List<Object>> cutResult = OBJHelper.cutModel(toOverride, model, new Vector3d(normalVec.x, normalVec.y, normalVec.z), start.func_72441_c(overridePos.x + 0.5, overridePos.y + 0.5, overridePos.z + 0.5));
				cubes.get(override[1]).addAll(cutResult.func_76341_a());
				cubes.get(override[2]).addAll(cutResult.func_76340_b());

				toOverride.clear();
			}
		}

		// Uses the box-trimmed list from the first six cuts, not a single cell.
		OBJModel.ModelGroup modelGroup = OBJHelper.createModelGroup(model, "", meshes);
		OBJHelper.writePart(model, modelGroup);
	}
	
	/**
	 * Inverts the cube index. With size (2,1,3), id 5 gives y = 5/6 = 0, z = 5/2 = 2, x = 5%2 = 1,
	 * so (1,0,2).
	 */
	public Vec3i fromIdToVec(int id)
	{
		int y = id/(size.x*size.z);
		id -= (y * size.x * size.z);
		int z = id/size.x;
		int x = id%size.x;

		// Catches negative ids and ids past the last cell; the message shows id after the Y layer
		// has been subtracted.
		if(x<0 || y<0 || z<0 || x>=size.x || y>=size.y || z>=size.z)
			throw new RuntimeException("The vector [" + x + ", " + y + ", " + z + "] with id " + id + " isn't valid");
		
		return new Vec3i(x, y, z);
	}

	@Override
	public IBakedModel bake(IModelConfiguration owner, ModelBakery bakery, Function<RenderMaterial, TextureAtlasSprite> spriteGetter, IModelTransform modelTransform, ItemOverrideList overrides, ResourceLocation modelLocation)
	{
		// One particle sprite is resolved and shared by every builder below.
		TextureAtlasSprite particle = spriteGetter.apply(owner.resolveTexture("particle"));

		ArrayList<IBakedModel> bakedModels = new ArrayList<>();

		// bakedModels keeps the cubes order, so baked model i is cell i; a cell with no group
		// aborts the whole bake.
		for(List<Object> cube : cubes)
		{
			OBJModel.ModelGroup modelGroup = OBJHelper.createModelGroup(model, "", cube);
			if(modelGroup!=null)
			{
				IModelBuilder<?> builder = IModelBuilder.of(owner, overrides, particle);
				modelGroup.addQuads(owner, builder, bakery, spriteGetter, modelTransform, modelLocation);
				bakedModels.add(builder.build());
			}
			else
				throw new RuntimeException("Couldn't create a ModelGroup for cube during model baking");
		}

		IModelBuilder<?> builder = IModelBuilder.of(owner, overrides, particle);
		// The whole model is baked too and goes in as the first argument of SplitBakedModel.
		model.addQuads(owner, builder, bakery, spriteGetter, modelTransform, modelLocation);

		return new SplitBakedModel(builder.build(), bakedModels, hasAmbientOcclusion);
	}

	/**
	 * Texture and part queries go to the wrapped model, because cells are built from its geometry.
	 */
	public Collection<RenderMaterial> getTextures(IModelConfiguration owner, Function<ResourceLocation, IUnbakedModel> modelGetter, Set<Pair<String, String>> missingTextureErrors)
	{
		return model.getTextures(owner, modelGetter, missingTextureErrors);
	}
	
	public Collection<? extends IModelGeometryPart> getParts()
	{
		return model.getParts();
	}
	
	public Optional<? extends IModelGeometryPart> getPart(String name)
	{
		return model.getPart(name);
	}

}
