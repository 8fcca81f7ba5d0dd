package com.github.gardelio.lyonheart.client.obj;

import com.github.gardelio.lyonheart.common.util.helper.JsonHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec3i;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.resources.IResourceManager;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.model.IModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.client.model.obj.OBJModel;

/**
 * Loader "lyonheart:obj_split". A model JSON with this loader holds the keys of Forge's OBJ loader
 * ("model" and its options) and these:
 * <ul>
 * <li>"size": [x, y, z], required, the number of unit cells along each axis;</li>
 * <li>"start": [x, y, z], the corner of the cell grid in model coordinates, [0, 0, 0] if absent;</li>
 * <li>"offset": how far geometry may stick out of the grid and still be kept, 0 if absent;</li>
 * <li>"partOverrides": [[from, to], [from, to1, to2], ...], cells whose geometry is moved into one
 * neighbour or split between two, none if absent;</li>
 * <li>"ambientOcclusion": true if absent.</li>
 * </ul>
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class SplitOBJLoader implements IModelLoader<SplitOBJModel> {

	@Override
	public void func_195410_a(IResourceManager resourceManager) {
		// Nothing is cached here: every read loads its OBJ anew.
	}

	@Override
	public SplitOBJModel read(JsonDeserializationContext deserializationContext, JsonObject modelContents) {
		// A loader of its own for each read, so the OBJ model is never one shared through the OBJ
		// loader's cache: SplitOBJModel cuts it and writes the result back into it.
		OBJModel model = new OBJLoader().read(deserializationContext, modelContents);

		if (!modelContents.has("size")) throw new JsonSyntaxException("Expected tag size");
		Vec3i size = JsonHelper.readVec3i(modelContents.getAsJsonArray("size"));
		// Each axis is at least 1, so the cube count below is at least 1.
		if (size.x <= 0 || size.y <= 0 || size.z <= 0) throw new JsonSyntaxException("Each entry of size must be at least 1");

		// The zero vector when "start" is absent.
		Vector3d start = modelContents.has("start") ? JsonHelper.readVector3d(modelContents.getAsJsonArray("start")) : Vector3d.field_186680_a;
		float offset = modelContents.has("offset") ? modelContents.get("offset").getAsFloat() : 0;
		boolean ambientOcclusion = !modelContents.has("ambientOcclusion") || modelContents.get("ambientOcclusion").getAsBoolean();

		// An empty array rather than null when "partOverrides" is absent, so SplitOBJModel always
		// gets an array.
		Integer[][] partOverrides = new Integer[0][];
		if (modelContents.has("partOverrides")) {
			JsonArray overridesArray = modelContents.getAsJsonArray("partOverrides");
			partOverrides = new Integer[overridesArray.size()][];
			// Cube ids run from 0 to x * y * z - 1. For example, size [2, 1, 3] gives 6 cubes with
			// ids 0 to 5.
			int cubeCount = size.x * size.y * size.z;
			for (int i = 0; i < overridesArray.size(); i++) {
				// Gson's getAsJsonArray throws when an entry is not an array.
				JsonArray overrideArray = overridesArray.get(i).getAsJsonArray();
				// SplitOBJModel only acts on two entries (move) or three (split).
				if (overrideArray.size() != 2 && overrideArray.size() != 3) throw new JsonSyntaxException("A part override must consist of two or three cube ids");
				partOverrides[i] = new Integer[overrideArray.size()];
				for (int j = 0; j < overrideArray.size(); j++) {
					JsonElement id = overrideArray.get(j);
					partOverrides[i][j] = id.getAsInt();
					// Ids are only range-checked, so repeated ids within an override are accepted
					// here.
					if (partOverrides[i][j] < 0 || partOverrides[i][j] >= cubeCount) throw new JsonSyntaxException("The cube id " + partOverrides[i][j] + " is outside of the " + cubeCount + " cubes");
				}
			}
		}

		// Note the argument order: start comes before size.
		return new SplitOBJModel(model, start, size, partOverrides, offset, ambientOcclusion);
	}
}
