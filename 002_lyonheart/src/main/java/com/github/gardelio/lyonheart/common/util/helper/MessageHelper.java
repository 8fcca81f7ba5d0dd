/*
 * Writes and reads items, fluids and vectors on a PacketBuffer, and decodes particle data. Items
 * and fluids travel as registry name strings that are looked up in the Forge registries on read,
 * and a vector travels as three doubles. The buffer holds no field tags, so each read must run in
 * the same order as its matching write.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.Item;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.registries.ForgeRegistries;

public class MessageHelper
{
	public static void writeItem(PacketBuffer bufIn, Item itemIn)
	{
		// An item without a registry name is written as an empty string instead of throwing.
		bufIn.func_180714_a(itemIn.getRegistryName() != null ? itemIn.getRegistryName().toString() : "");
	}

	public static Item readItem(PacketBuffer bufIn)
	{
		// Reads the id string that writeItem wrote and looks it up in the item registry.
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation(bufIn.func_218666_n()));
	}

	public static void writeFluid(PacketBuffer bufIn, Fluid fluidIn)
	{
		// The fluid must have a registry name here; unlike writeItem, there is no empty-string
		// branch.
		bufIn.func_180714_a(fluidIn.getRegistryName().toString());
	}

	public static Fluid readFluid(PacketBuffer bufIn)
	{
		return ForgeRegistries.FLUIDS.getValue(new ResourceLocation(bufIn.func_218666_n()));
	}

	public static void writeVec(PacketBuffer bufIn, Vector3d vecIn)
	{
		bufIn.writeDouble(vecIn.field_72450_a);
		bufIn.writeDouble(vecIn.field_72448_b);
		bufIn.writeDouble(vecIn.field_72449_c);
	}

	public static Vector3d readVec(PacketBuffer bufIn)
	{
		// Java evaluates constructor arguments left to right, so the three reads come back in the
		// order writeVec wrote them.
		return new Vector3d(bufIn.readDouble(), bufIn.readDouble(), bufIn.readDouble());
	}

	public static <T extends IParticleData> T getParticleData(PacketBuffer bufIn, ParticleType<T> particleTypeIn)
	{
		// The bytes are decoded by the object that particleTypeIn.func_197571_g() returns, so the
		// buffer must hold data written for that same particle type.
		return particleTypeIn.func_197571_g().func_197543_b(particleTypeIn, bufIn);
	}
}
