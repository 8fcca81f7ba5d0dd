/*
 * Parses fluids, fluid stacks, items, item stacks and three-element vectors from JSON. Ids are
 * resolved through Forge registries, and a missing tag, unknown id, non-positive amount or wrong
 * array size is reported as a JsonSyntaxException.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import com.github.gardelio.lyonheart.common.util.math.Vec3i;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

public class JsonHelper {
	/**
	 * The id in "fluid" is looked up in the Forge fluid registry; a null from the lookup becomes a
	 * JsonSyntaxException that names the id.
	 */
	public static Fluid readFluid(JsonObject json) {
		if (json.has("fluid")) {
			Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(json.get("fluid").getAsString()));
			if (fluid == null) throw new JsonSyntaxException("Fluid " + json.get("fluid").getAsString() + " couldn't be found");
			return fluid;
		} else {
			throw new JsonSyntaxException("Expected tag fluid");
		}
	}

	/**
	 * Both tags are checked before readFluid is called. An amount of 0 or below is rejected, so 1
	 * is the smallest stack accepted.
	 */
	public static FluidStack readFluidStack(JsonObject json) {
		if (json.has("fluid") && json.has("amount")) {
			Fluid fluid = readFluid(json);
			int amount= json.get("amount").getAsInt();
			if (amount <= 0) throw new JsonSyntaxException("Amount can't be less than 0");
			return new FluidStack(fluid, amount);
		} else {
			throw new JsonSyntaxException("Expected tags fluid and amount");
		}
	}

	public static Item readItem(JsonObject json) {
		if (json.has("item")) {
			Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("item").getAsString()));
			if (item == null) throw new JsonSyntaxException("Item " + json.get("item").getAsString() + " couldn't be found");
			return item;
		} else {
			throw new JsonSyntaxException("Expected tag item");
		}
	}

	/**
	 * "count" is optional and defaults to 1. An explicit count of 0 or less is rejected.
	 */
	public static ItemStack readItemStack(JsonObject json) {
		if (json.has("item")) {
			Item item = readItem(json);
			int count = 1;
			if(json.has("count")) count = json.get("count").getAsInt();
			if(count <= 0) throw new JsonSyntaxException("Count can't be less than 0");
			return new ItemStack(item, count);
		} else {
			throw new JsonSyntaxException("Expected tag item");
		}
	}

	/**
	 * Produces the project's own Vec3i from the math package. Gson throws if an element cannot be
	 * read as an int.
	 */
	public static Vec3i readVec3i(JsonArray array) {
		if (array.size() != 3) throw new JsonSyntaxException("A Vec3i must consist exactly out of three elements");
		return new Vec3i(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt());
	}

	public static Vector3d readVector3d(JsonArray array) {
		if (array.size() != 3) throw new JsonSyntaxException("A Vector3d must consist exactly out of three elements");
		return new Vector3d(array.get(0).getAsDouble(), array.get(1).getAsDouble(), array.get(2).getAsDouble());
	}
}
