/*
 * Bucket item for a fluid given as a Supplier. It reports a container item, namely a new stack of
 * Items.field_151133_ar, and gives each stack a FluidBucketWrapper as its capability provider.
 */
package com.github.gardelio.lyonheart.common.item.base;

import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.BucketItem;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;

@ParametersAreNonnullByDefault
public class CustomBucketItem extends BucketItem
{
    public CustomBucketItem(Supplier<? extends Fluid> fluid, ItemGroup group)
    {
        this(fluid, new Properties().func_200916_a(group));
    }

    /**
     * No item group is set here, unlike the group constructor above.
     */
    public CustomBucketItem(Supplier<? extends Fluid> fluid)
    {
        super(fluid, new Properties());
    }

    public CustomBucketItem(Supplier<? extends Fluid> fluid, Properties properties)
    {
        super(fluid, properties);
    }

    @Override
    public ItemStack getContainerItem(ItemStack itemStack)
    {
        // Returns a new stack on every call, so callers never share one instance.
        return new ItemStack(Items.field_151133_ar);
    }

    @Override
    public boolean hasContainerItem(ItemStack stack)
    {
        // Always true, matching the unconditional container stack above.
        return true;
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt)
    {
        // A new wrapper is built around the given stack; the nbt argument is not read.
        return new FluidBucketWrapper(stack);
    }
}
