/*
 * Paired writers and readers for sending items, fluids, vectors and particle data over a
 * PacketBuffer. A reader must run at the same place in the stream as its matching writer, since
 * the buffer carries no field names.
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

public class MessageHelper {

	/**
	 * An item with no registry name is written as an empty string.
	 */
	public static void writeItem(PacketBuffer buffer, Item item) {
		buffer.func_180714_a(item.getRegistryName() != null ? item.getRegistryName().toString() : "");
	}

	/**
	 * Reads a string of at most 32767 characters and looks it up as a resource location in the
	 * item registry.
	 */
	public static Item readItem(PacketBuffer buffer) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation(buffer.func_150789_c(32767)));
	}

	public static void writeFluid(PacketBuffer buffer, Fluid fluid) {
		buffer.func_180714_a(fluid.getRegistryName().toString());
	}

	public static Fluid readFluid(PacketBuffer buffer) {
		return ForgeRegistries.FLUIDS.getValue(new ResourceLocation(buffer.func_150789_c(32767)));
	}
	
	public static void writeVec(PacketBuffer buffer, Vector3d vec) {
		buffer.writeDouble(vec.field_72450_a);
		buffer.writeDouble(vec.field_72448_b);
		buffer.writeDouble(vec.field_72449_c);
	}
	
	/**
	 * Java evaluates arguments left to right, so the three doubles come back as x, y, z, the order
	 * writeVec writes them.
	 */
	public static Vector3d readVec(PacketBuffer buffer) {
		return new Vector3d(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
	}
	
	/**
	 * Reading is delegated to an object obtained from the particle type, so the buffer must hold
	 * data written for that same type.
	 */
	public static <T extends IParticleData> T getParticleData(PacketBuffer buffer, ParticleType<T> particleType) {
        return particleType.func_197571_g().func_197543_b(particleType, buffer);
    }

}
