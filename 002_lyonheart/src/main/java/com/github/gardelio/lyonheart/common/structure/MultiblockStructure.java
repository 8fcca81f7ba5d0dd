/*
 * Registry entry for a multiblock whose data is loaded from JSON when the entry is added to its
 * registry. onAddToRegistry passes the entry's registry name to loadMultiblockStructureFromJSON.
 * That method fills the size, the controller position, two Structure objects read from .struct
 * files and a block, then calls onInit so subclasses can register per-block shapes. Shapes are
 * keyed by a flat block index inside the size box and looked up from positions relative to the
 * controller, with a default shape as the fallback. A shared static resource manager gains a mod's
 * resource pack the first time that mod's namespace is needed.
 */
package com.github.gardelio.lyonheart.common.structure;

import com.github.gardelio.lyonheart.common.block.OrientedVoxelShapeBuilder;
import com.github.gardelio.lyonheart.common.util.math.Vec3i;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.resources.IResource;
import net.minecraft.resources.IResourcePack;
import net.minecraft.resources.ResourcePackType;
import net.minecraft.resources.SimpleReloadableResourceManager;
import net.minecraft.util.Direction;
import net.minecraft.util.JSONUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.fml.packs.ModFileResourcePack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistryInternal;
import net.minecraftforge.registries.RegistryManager;

public class MultiblockStructure implements IForgeRegistryEntry<MultiblockStructure> {

	/**
	 * One manager for all instances, so a mod's pack is added once and reused by every later load
	 * in the same namespace.
	 */
	private static final SimpleReloadableResourceManager RESOURCE_MANAGER = new SimpleReloadableResourceManager(ResourcePackType.SERVER_DATA);
	private static final Gson GSON = new Gson();
	
	/**
	 * Set through setRegistryName; it also names the JSON file to load.
	 */
	private ResourceLocation name;
	
	protected Vec3i size;
	protected BlockPos controllerPos;
	protected Structure originalStructure;
	protected Structure fakeStructure;
	protected Block modelProvider;
	
	/**
	 * Keyed by the flat index from getBlockIdAbsolute. A later override for the same index
	 * replaces the earlier one.
	 */
	protected Map<Integer, Function<Direction, VoxelShape>> shapeOverrides = new HashMap<Integer, Function<Direction, VoxelShape>>();
	
	/**
	 * Every failure is caught and printed rather than thrown. The JSON keys are all read first,
	 * then size, controllerPos, the two structures and modelProvider are set in that order, so an
	 * error leaves the later fields unset. onInit runs afterwards in every case.
	 */
	protected void loadMultiblockStructureFromJSON(ResourceLocation location) {
		try {
			// When the namespace is unknown to the shared manager, the mod file with that id
			// supplies a pack; if there is no such mod, loading stops.
			if(!RESOURCE_MANAGER.func_199001_a().contains(location.func_110624_b())) {
				ModFileInfo modFileInfo = ModList.get().getModFileById(location.func_110624_b());
				if(modFileInfo != null) {
					IResourcePack pack = new ModFileResourcePack(modFileInfo.getFile());
					RESOURCE_MANAGER.func_199021_a(pack);
				} else {
					throw new Exception("No mod was found with the id " + location.func_110624_b());
				}
			}
			
			// Example: mymod:kiln becomes mymod:multiblocks/kiln.json.
			ResourceLocation correctLocation = new ResourceLocation(location.func_110624_b(), "multiblocks/" + location.func_110623_a() + ".json");
			
			if(RESOURCE_MANAGER.func_219533_b(correctLocation)) {
				InputStream inputStream = RESOURCE_MANAGER.func_199002_a(correctLocation).func_199027_b();
				Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
				
				JsonObject jsonObject = JSONUtils.func_193839_a(GSON, reader, JsonObject.class);
				
				// If the parse yields null, no field is set and no error is printed.
				if(jsonObject != null) {
					JsonArray sizeArray = JSONUtils.func_151214_t(jsonObject, "size");
					
					JsonArray controllerPosArray = JSONUtils.func_151214_t(jsonObject, "controllerPos");
					
					ResourceLocation originalStructureLocation;
					// Structure names are mapped into the structures folder with a .struct suffix,
					// e.g. mymod:kiln_core becomes mymod:structures/kiln_core.struct.
					originalStructureLocation = new ResourceLocation(JSONUtils.func_151200_h(jsonObject, "originalStructure"));
					originalStructureLocation = new ResourceLocation(originalStructureLocation.func_110624_b(), "structures/" + originalStructureLocation.func_110623_a() + ".struct");
					
					ResourceLocation fakeStructureLocation;
					fakeStructureLocation = new ResourceLocation(JSONUtils.func_151200_h(jsonObject, "fakeStructure"));
					fakeStructureLocation = new ResourceLocation(fakeStructureLocation.func_110624_b(), "structures/" + fakeStructureLocation.func_110623_a() + ".struct");
					
					ResourceLocation modelProviderLocation;
					// Used as a plain block id, with no path rewriting.
					modelProviderLocation = new ResourceLocation(JSONUtils.func_151200_h(jsonObject, "modelProvider"));
					
					// Both arrays must hold exactly three integers in x, y, z order.
					if(sizeArray.size() == 3) {
						this.size = new Vec3i(sizeArray.get(0).getAsInt(), sizeArray.get(1).getAsInt(), sizeArray.get(2).getAsInt());
					} else {
						throw new Exception("The size must be an JSONArray with exactly 3 entries for x, y and z dimensions");
					}
					
					if(controllerPosArray.size() == 3) {
						this.controllerPos = new BlockPos(controllerPosArray.get(0).getAsInt(), controllerPosArray.get(1).getAsInt(), controllerPosArray.get(2).getAsInt());
					} else {
						throw new Exception("The size must be an JSONArray with exactly 3 entries for x, y and z dimensions");
					}

					if(RESOURCE_MANAGER.func_219533_b(originalStructureLocation)) {
						// try-with-resources closes the resource after StructureFileHandler has
						// read its stream.
						try(IResource resource = RESOURCE_MANAGER.func_199002_a(originalStructureLocation)) {
							this.originalStructure = StructureFileHandler.readFromFile(resource.func_199027_b());
						}
					} else {
						throw new Exception("No structure was found at " + originalStructureLocation);
					}
					
					if(RESOURCE_MANAGER.func_219533_b(fakeStructureLocation)) {
						try(IResource resource = RESOURCE_MANAGER.func_199002_a(fakeStructureLocation)) {
							this.fakeStructure = StructureFileHandler.readFromFile(resource.func_199027_b());
						}
					} else {
						throw new Exception("No structure was found at " + fakeStructureLocation);
					}
					
					// The block must already be in the block registry when this entry is added.
					if(ForgeRegistries.BLOCKS.containsKey(modelProviderLocation)) {
						this.modelProvider = ForgeRegistries.BLOCKS.getValue(modelProviderLocation);
					} else {
						throw new Exception("No block with the id " + modelProviderLocation + " exists");
					}
					
				}
			} else {
				throw new Exception("Couldn't find a multiblock structure at " + correctLocation);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called whether or not loading succeeded; overrides that use size or controllerPos need
		// those fields to be set.
		this.onInit();
	}
	
	/**
	 * Hook for subclasses, run after loading; this is where addShapeOverride calls belong.
	 */
	protected void onInit() {}
	
	/**
	 * Positions here are absolute within the size box, unlike getShape, which takes positions
	 * relative to the controller. The function returns null for any direction other than the four
	 * horizontal ones.
	 */
	protected void addShapeOverride(VoxelShape shapeNorth, VoxelShape shapeEast, VoxelShape shapeSouth, VoxelShape shapeWest, BlockPos...toOverride) {
		Function<Direction, VoxelShape> function = direction -> {
			if(direction == Direction.NORTH) {
				return shapeNorth;
			} else if(direction == Direction.EAST) {
				return shapeEast;
			} else if(direction == Direction.SOUTH) {
				return shapeSouth;
			} else if(direction == Direction.WEST) {
				return shapeWest;
			}
			return null;
		};
		
		// Out-of-range positions all map to index -1 and share one entry, which getShape then
		// returns for any out-of-range query.
		for (BlockPos pos : toOverride) {
			this.shapeOverrides.put(this.getBlockIdAbsolute(pos), function);
		}
	}
	
	/**
	 * The builder is asked for its four horizontal shapes once, at call time.
	 */
	public void addShapeOverride(OrientedVoxelShapeBuilder builder, BlockPos...toOverride) {
		this.addShapeOverride(builder.getShapeForDirection(Direction.NORTH), builder.getShapeForDirection(Direction.EAST), builder.getShapeForDirection(Direction.SOUTH), builder.getShapeForDirection(Direction.WEST), toOverride);
	}
	
	public Function<Direction, VoxelShape> getShape(BlockPos relativePos) {
		int cubeId = this.getBlockIdRelative(relativePos);
		if(this.shapeOverrides.containsKey(cubeId)) {
			return this.shapeOverrides.get(cubeId);
		} else {
			// The fallback gives the same default shape whatever the direction.
			return d -> {
				return VoxelShapes.func_197868_b();
			};
		}
	}
	
	/**
	 * Flattens x first, then z, then y: id = x + (z + y*zSize)*xSize. Example: size (3,2,4) and
	 * position (2,1,3) give 2 + (3 + 1*4)*3 = 23. Any coordinate outside [0, size) gives -1.
	 */
	public int getBlockIdAbsolute(BlockPos absolutePos) {
		if(absolutePos.func_177958_n() < 0 || absolutePos.func_177958_n() >= this.size.x
		|| absolutePos.func_177956_o() < 0 || absolutePos.func_177956_o() >= this.size.y
		|| absolutePos.func_177952_p() < 0 || absolutePos.func_177952_p() >= this.size.z) {
			return -1;
		}
		return absolutePos.func_177958_n() + (absolutePos.func_177952_p() + absolutePos.func_177956_o() * this.size.z) * this.size.x;
	}
	
	public int getBlockIdRelative(BlockPos relativePos) {
		// Combines controllerPos with the relative offset to get a position in the box, then
		// indexes it.
		return this.getBlockIdAbsolute(this.controllerPos.func_177971_a(relativePos));
	}
	
	public Structure getOriginalStructure() {
		return this.originalStructure;
	}
	
	public Structure getFakeStructure() {
		return this.fakeStructure;
	}
	
	public Block getModelProvider() {
		return this.modelProvider;
	}
	
	public BlockPos getControllerPos() {
		return controllerPos;
	}
	
	public Vec3i getSize() {
		return this.size;
	}
	
	@Override
	public MultiblockStructure setRegistryName(ResourceLocation name) {
		this.name = name;
		return this;
	}

	@Nullable
	@Override
	public ResourceLocation getRegistryName() {
		return this.name;
	}

	@Override
	public Class<MultiblockStructure> getRegistryType() {
		return MultiblockStructure.class;
	}
	
	/**
	 * Ignores everything but the new entry and reloads it from its registry name, so the name must
	 * be set before the entry is added.
	 */
	public static void onAddToRegistry(IForgeRegistryInternal<MultiblockStructure> owner, RegistryManager stage, int id, MultiblockStructure structure, @Nullable MultiblockStructure oldStructure) {
		structure.loadMultiblockStructureFromJSON(structure.getRegistryName());
	}

}
