/*
 * Parses fluids, items, their stacks and three-element vectors from JSON. Each malformed case
 * throws a JsonSyntaxException with a message. The stack readers check that both keys are present,
 * resolve the registry entry through readFluid or readItem, and only then validate the quantity.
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
	public static Fluid readFluid(JsonObject obj) {
		if (!obj.has("fluid"))
			throw new JsonSyntaxException("Expected tag fluid");

		// The string becomes a ResourceLocation and is looked up in the Forge fluid registry; a
		// null result is reported together with the id text.
		Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(obj.get("fluid").getAsString()));
		if (fluid == null) {
			throw new JsonSyntaxException("Fluid " + obj.get("fluid").getAsString() + " couldn't be found");
		} else
			return fluid;
	}

	public static FluidStack readFluidStack(JsonObject obj) {
		if (!obj.has("fluid") || !obj.has("amount"))
			throw new JsonSyntaxException("Expected tags fluid and amount");
		// The fluid is resolved before the amount is read, so an unknown fluid is reported even
		// when the amount is also invalid.
		Fluid fluid = JsonHelper.readFluid(obj);
		int amount = obj.get("amount").getAsInt();
		// Zero is rejected too, so the amount must be at least 1.
		if (amount <= 0)
			throw new JsonSyntaxException("Amount can't be less than 0");
		return new FluidStack(fluid, amount);
	}

	public static Item readItem(JsonObject obj) {
		if (!obj.has("item"))
			throw new JsonSyntaxException("Expected tag item");

		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(obj.get("item").getAsString()));
		if (item == null) {
			throw new JsonSyntaxException("Item " + obj.get("item").getAsString() + " couldn't be found");
		} else
			return item;
	}

	public static ItemStack readItemStack(JsonObject obj) {
		if (!obj.has("item") || !obj.has("count"))
			throw new JsonSyntaxException("Expected tags item and count");
		// The item lookup runs before the count is parsed, and any count of 0 or below throws.
		Item item = JsonHelper.readItem(obj);
		int count = obj.get("count").getAsInt();
		if (count <= 0)
			throw new JsonSyntaxException("Count can't be less than 0");
		return new ItemStack(item, count);
	}

	public static Vec3i readVec3i(JsonArray array) {
		// Any length other than 3 is rejected before reading, so get(2) is always in range; the
		// elements are read as ints.
		if (array.size() != 3)
			throw new JsonSyntaxException("A Vec3i must consist exactly out of three elements");
		return new Vec3i(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt());
	}

	public static Vector3d readVector3d(JsonArray array) {
		// The same length rule applies here, with the elements read as doubles.
		if (array.size() != 3)
			throw new JsonSyntaxException("A Vector3d must consist exactly out of three elements");
		return new Vector3d(array.get(0).getAsDouble(), array.get(1).getAsDouble(), array.get(2).getAsDouble());
	}
}
