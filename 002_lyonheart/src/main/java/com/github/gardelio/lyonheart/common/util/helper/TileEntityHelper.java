/*
 * Registers tile entity types during a Forge registry event, and runs callbacks on the tile entity
 * at a block position only when it has the expected class.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import com.mojang.datafixers.types.Type;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Util;
import net.minecraft.util.datafix.TypeReferences;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.event.RegistryEvent;

public class TileEntityHelper {

    /**
     * Builds the type for the given blocks with the data-fixer type looked up by name, names it
     * modId:name and registers it in the event's registry; the returned instance is the one
     * registered.
     */
    public static <T extends TileEntity> TileEntityType<T> registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event, Supplier<T> tileEntitySup, String modId, String name, Block... blocks) {
        Type<?> type = Util.func_240976_a_(TypeReferences.field_211294_j, name);
        // The assert only runs with assertions enabled; otherwise a null type passes straight into
        // the builder.
        assert type != null;

        TileEntityType<T> tileEntityType = TileEntityType.Builder.func_223042_a(tileEntitySup, blocks).func_206865_a(type);
        tileEntityType.setRegistryName(modId, name);
        event.getRegistry().register(tileEntityType);
        return tileEntityType;

    }

    /**
     * Returns the callback's result, or null when the position has no tile entity or one of
     * another class; isInstance is false for null, so an empty position needs no separate check.
     */
    public static <T extends TileEntity, R> R executeForTileEntity(IBlockReader world, BlockPos pos, Class<T> tileEntityClass, Function<T, R> toExecute) {
        TileEntity tileEntity = world.func_175625_s(pos);
        if(tileEntityClass.isInstance(tileEntity))
            return toExecute.apply(tileEntityClass.cast(tileEntity));
        else
            return null;
    }

    /**
     * Same lookup as the Function overload, but a missing or mismatched tile entity silently skips
     * the callback.
     */
    public static <T extends TileEntity> void executeForTileEntity(IBlockReader world, BlockPos pos, Class<T> tileEntityClass, Consumer<T> toExecute) {
        TileEntity tileEntity = world.func_175625_s(pos);
        if(tileEntityClass.isInstance(tileEntity))
            toExecute.accept(tileEntityClass.cast(tileEntity));
    }
}
