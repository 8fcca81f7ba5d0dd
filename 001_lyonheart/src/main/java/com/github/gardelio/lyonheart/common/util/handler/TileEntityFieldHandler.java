/*
 * Keeps a list of named tile entity values that can be written to NBT, read back from it, and
 * synced over the mod's network channel. A tile entity registers its fields with addField.
 * serializeNBT then writes the selected fields under their names into one compound, and
 * deserializeNBT reads back only the names it finds, telling the tile entity through
 * onFieldChanged. Each field carries a dirty flag and a shouldBeSynced flag, and syncIfNeeded
 * checks these to decide whether to send a TileEntityFieldSyncMessage toward the server or to
 * clients tracking the chunk. Neither serializing nor syncing clears dirty flags, so the caller
 * does that with setIsDirtyForAll.
 */
package com.github.gardelio.lyonheart.common.util.handler;

import com.github.gardelio.lyonheart.common.fluid.base.ISerializableFluidHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.TileEntityFieldSyncMessage;
import com.github.gardelio.lyonheart.common.util.interfaces.IEnumID;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.Item;
import net.minecraft.nbt.ByteNBT;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.IntNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

//Note that the fields can't have the same name but since there shouldn't be fields between mods using the same name this is ok.

public class TileEntityFieldHandler {
    /**
     * Holds fields in registration order, and each field's name is its key in the NBT compound, so
     * two fields with one name would share a single entry.
     */
    private final List<ITileEntityField<?>> fields = new ArrayList<>();

    /**
     * A null field is skipped, and the method returns this so calls can be chained, as in
     * addField(a).addField(b).
     */
    public TileEntityFieldHandler addField(ITileEntityField<?> field) {
        if (field != null) {
            fields.add(field);
        }
        return this;
    }

    public void syncIfNeeded(TileEntity tileEntity) {
        // Passes false, so only fields marked shouldBeSynced can trigger a sync here.
        syncIfNeeded(tileEntity, false);
    }

    public void syncIfNeeded(TileEntity tileEntity, boolean ignoreShouldBeSynced) {
        // Nothing is sent while func_145831_w() is null.
        if (tileEntity.func_145831_w() != null) {
            boolean syncNeeded = false;
            // One dirty field that qualifies is enough, so the loop stops at the first one; what
            // the message carries is decided by TileEntityFieldSyncMessage.
            for (ITileEntityField<?> field : fields) {
                if (field.isDirty() && (ignoreShouldBeSynced || field.shouldBeSynced())) {
                    syncNeeded = true;
                    break;
                }
            }

            if (syncNeeded) {
                // When field_72995_K is true, the message goes to the server. Otherwise it goes to
                // every client tracking the chunk that func_175726_f returns for func_174877_v().
                if (tileEntity.func_145831_w().field_72995_K) {
                    LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new TileEntityFieldSyncMessage(tileEntity, true, false));
                } else {
                    LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> tileEntity.func_145831_w().func_175726_f(tileEntity.func_174877_v())), new TileEntityFieldSyncMessage(tileEntity));
                }
            }
        }
    }

    public CompoundNBT serializeNBT(boolean syncAll, boolean ignoreShouldBeSynced) {
        CompoundNBT nbt = new CompoundNBT();
        for (ITileEntityField<?> field : fields) {
            // A field is written when it is dirty or syncAll is set, and also shouldBeSynced or
            // the override is set; for example, a clean field with shouldBeSynced false is written
            // only when both flags are true.
            if ((field.isDirty() || syncAll) && (ignoreShouldBeSynced || field.shouldBeSynced())) {
                nbt.func_218657_a(field.getName(), field.serializeNBT());
            }
        }
        return nbt;
    }

    public void deserializeNBT(CompoundNBT nbt) {
        // With no tile entity passed, no onFieldChanged callbacks happen.
        deserializeNBT(null, nbt);
    }

    public void deserializeNBT(ISyncTileEntityField tileEntity, CompoundNBT nbt) {
        for (ITileEntityField<?> field : fields) {
            // Names missing from the compound leave their fields untouched, so a compound written
            // with only dirty fields updates just those.
            if (nbt.func_74764_b(field.getName())) {
                field.deserializeNBT(nbt.func_74781_a(field.getName()));
                // Called after every field found in the compound, even when its value did not
                // change.
                if (tileEntity != null) tileEntity.onFieldChanged(field);
            }
        }
    }

    /**
     * Called by users of the handler, typically after a sync or save, since no method here resets
     * the flags.
     */
    public void setIsDirtyForAll(boolean isDirty) {
        for (ITileEntityField<?> field : fields) {
            field.setIsDirty(isDirty);
        }
    }

    //----------------------------------------------------------------------------------------------------------------
    //-------------------------------------------                               -------------------------------------
    //-------------------------------------             Fields                ------------------------------------
    //----------------------------------------------------------------------------------------------------------------

    private static abstract class BasicField<T> implements ITileEntityField<T> {
        /**
         * New fields start dirty, so the first sync or save includes them.
         */
        protected boolean isDirty = true;
        protected T field;
        protected final String name;
        protected final boolean shouldBeSynced;

        public BasicField(String name, T value, boolean shouldBeSynced) {
            this.name = name;
            field = value;
            this.shouldBeSynced = shouldBeSynced;
        }

        @Override
        public T get() {
            return field;
        }

        @Override
        public void set(T value) {
            field = value;
            setIsDirty(true);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isDirty() {
            return isDirty;
        }

        @Override
        public void setIsDirty(boolean dirty) {
            isDirty = dirty;
        }

        @Override
        public boolean shouldBeSynced() {
            return shouldBeSynced;
        }
    }


    /**
     * Stores the fluid as the string form of its registry name.
     */
    public static class FluidField extends BasicField<Fluid> {
        public FluidField(String name, Fluid value, boolean shouldBeSynced) {
            super(name, value, shouldBeSynced);
        }


        @Override
        public INBT serializeNBT() {
            // When the field is null or has no registry name, the registry name of
            // Fluids.field_204541_a is written instead.
            if (field == null || field.getRegistryName() == null) {
                return StringNBT.func_229705_a_(Objects.requireNonNull(Fluids.field_204541_a.getRegistryName()).toString());
            } else {
                return StringNBT.func_229705_a_(field.getRegistryName().toString());
            }
        }

        @Override
        public void deserializeNBT(INBT nbt) {
            // Tags that are not strings, and names for which the registry lookup returns null,
            // leave the current fluid as it is.
            if (nbt instanceof StringNBT) {
                ResourceLocation fluidName = new ResourceLocation(nbt.func_150285_a_());
                Fluid fluid = ForgeRegistries.FLUIDS.getValue(fluidName);
                if (fluid != null) {
                    field = fluid;
                }
            }
        }
    }


    public static class ItemField extends BasicField<Item> {
        public ItemField(String name, Item value, boolean shouldBeSynced) {
            super(name, value, shouldBeSynced);
        }

        @Override
        public INBT serializeNBT() {
            if (field == null || field.getRegistryName() == null) {
                return StringNBT.func_229705_a_(Objects.requireNonNull(Fluids.field_204541_a.getRegistryName()).toString());
            } else {
                return StringNBT.func_229705_a_(field.getRegistryName().toString());
            }
        }

        @Override
        public void deserializeNBT(INBT nbt) {
            if (nbt instanceof StringNBT) {
                // Looks up the stored name in the item registry, and keeps the current item when
                // the tag is not a string or the lookup returns null.
                ResourceLocation itemName = new ResourceLocation(nbt.func_150285_a_());
                Item item = ForgeRegistries.ITEMS.getValue(itemName);
                if (item != null) {
                    field = item;
                }
            }
        }
    }

    public static class BlockPosField extends BasicField<BlockPos> {
        public BlockPosField(String name, BlockPos value, boolean shouldBeSynced) {
            super(name, value, shouldBeSynced);
        }


        @Override
        public INBT serializeNBT() {
            CompoundNBT nbt = new CompoundNBT();
            // A null position is written as an empty compound, and reading that back sets the field
            // to null because X, Y and Z are all required.
            if (field != null) {
                nbt.func_74768_a("X", field.func_177958_n());
                nbt.func_74768_a("Y", field.func_177956_o());
                nbt.func_74768_a("Z", field.func_177952_p());
            }
            return nbt;
        }

        @Override
        public void deserializeNBT(INBT nbt) {
            if (nbt instanceof CompoundNBT) {
                CompoundNBT compoundNBT = (CompoundNBT) nbt;
                // All three keys must be present; for example, a compound holding only X and Y
                // sets the field to null.
                field = compoundNBT.func_74764_b("X") && compoundNBT.func_74764_b("Y") && compoundNBT.func_74764_b("Z") ? new BlockPos(compoundNBT.func_74762_e("X"), compoundNBT.func_74762_e("Y"), compoundNBT.func_74762_e("Z")) : null;
            }
        }
    }

    public static class BooleanField extends BasicField<Boolean> {
        public BooleanField(String name, boolean value, boolean shouldBeSynced) {
            super(name, value, shouldBeSynced);
        }

        @Override
        public INBT serializeNBT() {
            return ByteNBT.func_229672_a_(field);
        }

        @Override
        public void deserializeNBT(INBT nbt) {
            if (nbt instanceof ByteNBT) {
                // Any non-zero byte reads back as true; for example, 2 gives true and 0 gives
                // false.
                field = ((ByteNBT)nbt).func_150290_f() != (byte)0;
            }
        }
    }

    public static class IntegerField extends BasicField<Integer> {
        public IntegerField(String name, int value, boolean shouldBeSynced) {
            super(name, value, shouldBeSynced);
        }

        /**
         * Goes through set, so the field becomes dirty, and int overflow wraps: Integer.MAX_VALUE
         * plus 1 becomes Integer.MIN_VALUE.
         */
        public void increment() {
            increment(1);
        }

        public void increment(int amount) {
            set(field + amount);
        }

        public void decrement() {
            decrement(1);
        }

        public void decrement(int amount) {
            set(field - amount);
        }

        @Override
        public INBT serializeNBT() {
            return IntNBT.func_229692_a_(field);
        }

        @Override
        public void deserializeNBT(INBT nbt) {
            // Tags of any other type are ignored and the current value is kept.
            if (nbt instanceof IntNBT) {
                field = ((IntNBT)nbt).func_150287_d();
            }
        }
    }

    /**
     * Stores the constant's getId value, not its ordinal, so saved data still matches after the
     * constants are reordered, as long as the ids stay the same.
     */
    public static class EnumField<T extends IEnumID> extends BasicField<T> {
        private final Class<T> enumClass;

        public EnumField(String name, T value, Class<T> enumClass, boolean shouldBeSynced) {
            super(name, value, shouldBeSynced);
            this.enumClass = enumClass;
        }

        @Override
        public INBT serializeNBT() {
            return IntNBT.func_229692_a_(field.getId());
        }

        @Override
        public void deserializeNBT(INBT nbt) {
            if (nbt instanceof IntNBT) {
                int id = ((IntNBT) nbt).func_150287_d();
                // Linear search where the first constant with a matching id wins, and an unknown
                // id leaves the field unchanged.
                for (T value : enumClass.getEnumConstants()) {
                    if (value.getId() == id) {
                        field = value;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Uses the handler's own dirty flag instead of a separate one, so changes to the slots mark
     * the field dirty through the handler.
     */
    public static class ItemStackHandlerField implements ITileEntityField<SyncItemStackHandler> {
        protected SyncItemStackHandler field;
        protected final String name;
        protected final boolean shouldBeSynced;

        public ItemStackHandlerField(String name, int slots, boolean shouldBeSynced) {
            this.name = name;
            field = new SyncItemStackHandler(slots);
            this.shouldBeSynced = shouldBeSynced;
        }

        //The field ItemStackHandler already has it's own dirty system so it's kept here too
        public ItemStackHandlerField(String name, SyncItemStackHandler stackHandler, boolean shouldBeSynced) {
            this.name = name;
            field = stackHandler;
            this.shouldBeSynced = shouldBeSynced;
            // Sets the passed handler dirty so that its first sync or save includes it, matching
            // how a BasicField starts.
            field.setIsDirty(true);
        }

        @Override
        public SyncItemStackHandler get() {
            return field;
        }

        @Override
        public void set(SyncItemStackHandler value) {
            // Swaps the handler without touching dirty state, so the new handler's own flag
            // decides whether it is sent.
            field = value;
        }

        @Override
        public boolean isDirty() {
            return field.isDirty();
        }

        @Override
        public void setIsDirty(boolean dirty) {
            field.setIsDirty(dirty);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean shouldBeSynced() {
            return shouldBeSynced;
        }

        @Override
        public INBT serializeNBT() {
            return field.serializeNBT();
        }

        @Override
        public void deserializeNBT(INBT nbt) {
            if (nbt instanceof CompoundNBT) {
                // Loads into the existing handler in place, and ignores tags that are not
                // compounds.
                field.deserializeNBT((CompoundNBT)nbt);
            }
        }
    }

    /**
     * Delegates dirty state to the fluid handler like ItemStackHandlerField, but its constructor
     * leaves the handler's flag as it was.
     */
    public static class FluidHandlerField<T extends ISerializableFluidHandler> implements ITileEntityField<T> {
        private T fluidHandler;
        protected final String name;
        protected final boolean shouldBeSynced;

        public FluidHandlerField(String name, T fluidHandler , boolean shouldBeSynced) {
            this.name = name;
            this.fluidHandler = fluidHandler;
            this.shouldBeSynced = shouldBeSynced;
        }

        @Override
        public T get() {
            return fluidHandler;
        }

        @Override
        public void set(T fluidHandler) {
            this.fluidHandler = fluidHandler;
        }

        @Override
        public boolean isDirty() {
            return fluidHandler.isDirty();
        }

        @Override
        public void setIsDirty(boolean dirty) {
            fluidHandler.setIsDirty(dirty);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean shouldBeSynced() {
            return shouldBeSynced;
        }

        @Override
        public INBT serializeNBT() {
            return fluidHandler.serializeNBT();
        }

        @Override
        public void deserializeNBT(INBT nbt) {
            if (nbt instanceof CompoundNBT) {
                fluidHandler.deserializeNBT((CompoundNBT)nbt);
            }
        }
    }

    /**
     * getName gives the NBT key, and the serializeNBT and deserializeNBT methods from
     * INBTSerializable carry the value under that key.
     */
    public interface ITileEntityField<T> extends INBTSerializable<INBT> {
        T get();
        void set(T value);

        boolean isDirty();
        void setIsDirty(boolean dirty);

        String getName();

        boolean shouldBeSynced();
    }
}
