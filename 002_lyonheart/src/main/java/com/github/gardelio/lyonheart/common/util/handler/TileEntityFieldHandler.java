/*
 * Keeps a list of named, individually serializable values for a tile entity, writes the dirty ones
 * into one compound tag keyed by each field's name, and reads such a tag back into the matching
 * fields. syncIfNeeded only decides whether a sync message goes out; the message itself is built
 * from the tile entity. Neither syncIfNeeded nor serializeNBT clears dirty flags, so callers reset
 * them with setIsDirtyForAll. Plain values extend BasicField, which tracks its own dirty flag,
 * while the fluid and item handler fields take theirs from the wrapped handler.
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

@SuppressWarnings("unused")
public class TileEntityFieldHandler
{
	/**
	 * Insertion order is the order fields are written and read. Names are used as tag keys, so two
	 * fields with one name share a key and the one written later wins.
	 */
	private final List<ITileEntityField<?>> fields = new ArrayList<>();
	
	public TileEntityFieldHandler(){}
	
	/**
	 * Null fields are dropped without error; returning this lets callers chain addField calls.
	 */
	public TileEntityFieldHandler addField(ITileEntityField<?> field){
		if(field != null)
			fields.add(field);
		return this;
	}
	
	public void syncIfNeeded(TileEntity tileEntity){
		syncIfNeeded(tileEntity, false);
	}
	
	/**
	 * Nothing is sent unless the first check yields non-null and at least one field is dirty and,
	 * unless ignoreShouldBeSynced is true, also flagged for syncing. One such field is enough,
	 * hence the early break.
	 */
	public void syncIfNeeded(TileEntity tileEntity, boolean ignoreShouldBeSynced){
		if(tileEntity.func_145831_w() != null){
			boolean syncNeeded = false;
			for(ITileEntityField<?> field : fields){
				if(field.isDirty() && (ignoreShouldBeSynced || field.shouldBeSynced())){
					syncNeeded = true;
					break;
				}
			}
			// The flag picks the direction: when true the message goes to the server, otherwise to
			// the players TRACKING_CHUNK selects for the chunk the supplier returns.
			if(syncNeeded)
				if(tileEntity.func_145831_w().field_72995_K)
					LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new TileEntityFieldSyncMessage(tileEntity, true, false));
				else
					LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> tileEntity.func_145831_w().func_175726_f(tileEntity.func_174877_v())), new TileEntityFieldSyncMessage(tileEntity));
		}
	}
	
	/**
	 * A field is written when it is dirty or syncAll is set, and also flagged for syncing unless
	 * ignoreShouldBeSynced is true. Example: a clean, sync-flagged field is skipped with (false,
	 * false) but written with (true, false); a dirty field not flagged for syncing needs
	 * ignoreShouldBeSynced true.
	 */
	public CompoundNBT serializeNBT(boolean syncAll, boolean ignoreShouldBeSynced){
		CompoundNBT nbt = new CompoundNBT();
		for(ITileEntityField<?> field : fields){
			if(field.isDirty() || syncAll){
				if(ignoreShouldBeSynced || field.shouldBeSynced()){
					nbt.func_218657_a(field.getName(), field.serializeNBT());
				}
			}
		}
		return nbt;
	}
	
	public void deserializeNBT(CompoundNBT nbt){
		deserializeNBT(null, nbt);
	}
	
	/**
	 * Only fields whose name is a key in nbt are touched, so a partial tag updates just those
	 * fields. A field whose tag has the wrong type keeps its value but still triggers
	 * onFieldChanged.
	 */
	public void deserializeNBT(ISyncTileEntityField tileEntity, CompoundNBT nbt){
		for(ITileEntityField<?> field : fields){
			if(nbt.func_74764_b(field.getName())){
				field.deserializeNBT(nbt.func_74781_a(field.getName()));
				// The callback runs once per field read; the single-argument overload passes null
				// and so skips it.
				if(tileEntity != null)
					tileEntity.onFieldChanged(field);
			}
		}
	}
	
	/**
	 * The only method here that clears dirty flags; for the handler fields it changes the wrapped
	 * handler's own flag.
	 */
	public void setIsDirtyForAll(boolean isDirty){
		for(ITileEntityField<?> field : fields)
			field.setIsDirty(isDirty);
	}
	
	/**
	 * Contract for one named value: get and set access, a dirty flag that decides inclusion in
	 * partial serialization, and a shouldBeSynced flag that filters what goes into a sync.
	 */
	public interface ITileEntityField<T> extends INBTSerializable<INBT> {
		T get();
		void set(T value);
		boolean isDirty();
		void setIsDirty(boolean b);
		String getName();
		boolean shouldBeSynced();
	}
	
	/**
	 * Set marks the field dirty, but the subclasses' deserializeNBT methods assign the value
	 * directly, so reading a tag leaves the dirty flag as it was.
	 */
	private static abstract class BasicField<T> implements ITileEntityField<T> {
		/**
		 * Starts true so a new field is included in the first partial serialization and sync.
		 */
		protected boolean isDirty = true;
		protected T field;
		protected final String name;
		protected final boolean shouldBeSynced;
		
		public BasicField(String name, T value, boolean shouldBeSynced){
			this.name = name;
			this.field = value;
			this.shouldBeSynced = shouldBeSynced;
		}
		
		@Override
		public T get(){
			return field;
		}
		@Override
		public void set(T value){
			this.field = value;
			this.setIsDirty(true);
		}
		@Override
		public String getName(){
			return name;
		}
		@Override
		public boolean isDirty(){
			return isDirty;
		}
		@Override
		public void setIsDirty(boolean b){
			isDirty = b;
		}
		@Override
		public boolean shouldBeSynced(){
			return shouldBeSynced;
		}
	}
	
	/**
	 * Dirty state lives in the wrapped fluid handler, so changes made through the handler mark
	 * this field, while set replaces the handler without marking anything dirty.
	 */
	public static class FluidHandlerField<T extends ISerializableFluidHandler> implements ITileEntityField<T> {
		private T fluidHandler;
		protected final String name;
		protected final boolean shouldBeSynced;
		
		public FluidHandlerField(String name, T handler, boolean shouldBeSynced){
			this.name = name;
			this.fluidHandler = handler;
			this.shouldBeSynced = shouldBeSynced;
		}
		
		@Override
		public T get(){
			return fluidHandler;
		}
		@Override
		public void set(T fluidHandler){
			this.fluidHandler = fluidHandler;
		}
		@Override
		public boolean isDirty(){
			return fluidHandler.isDirty();
		}
		@Override
		public void setIsDirty(boolean b){
			fluidHandler.setIsDirty(b);
		}
		@Override
		public String getName(){
			return name;
		}
		@Override
		public boolean shouldBeSynced(){
			return shouldBeSynced;
		}
		
		@Override
		public INBT serializeNBT(){
			return fluidHandler.serializeNBT();
		}
		
		@Override
		public void deserializeNBT(INBT nbt){
			// Tags that are not compounds are ignored, leaving the handler's contents as they
			// were.
			if(nbt instanceof CompoundNBT)
				fluidHandler.deserializeNBT((CompoundNBT)nbt);
		}
	}
	
	/**
	 * Same delegation as FluidHandlerField, over a SyncItemStackHandler; the slot-count
	 * constructor creates its own handler.
	 */
	public static class ItemStackHandlerField implements ITileEntityField<SyncItemStackHandler> {
		protected SyncItemStackHandler field;
		protected final String name;
		protected final boolean shouldBeSynced;
		
		public ItemStackHandlerField(String name, int slots, boolean shouldBeSynced){
			this.name = name;
			this.field = new SyncItemStackHandler(slots);
			this.shouldBeSynced = shouldBeSynced;
		}
		
		public ItemStackHandlerField(String name, SyncItemStackHandler stackHandler, boolean shouldBeSynced){
			this.name = name;
			this.field = stackHandler;
			this.shouldBeSynced = shouldBeSynced;
		}
		
		@Override
		public SyncItemStackHandler get(){
			return field;
		}
		@Override
		public void set(SyncItemStackHandler value){
			this.field = value;
		}
		@Override
		public boolean isDirty(){
			return field.isDirty();
		}
		@Override
		public void setIsDirty(boolean b){
			field.setIsDirty(b);
		}
		@Override
		public String getName(){
			return name;
		}
		@Override
		public boolean shouldBeSynced(){
			return shouldBeSynced;
		}
		
		@Override
		public INBT serializeNBT(){
			return field.serializeNBT();
		}
		
		@Override
		public void deserializeNBT(INBT nbt){
			if(nbt instanceof CompoundNBT)
				field.deserializeNBT((CompoundNBT)nbt);
		}
	}
	
	/**
	 * Increment and decrement go through set and so mark the field dirty. Sums wrap on int
	 * overflow: Integer.MAX_VALUE incremented by 1 gives Integer.MIN_VALUE.
	 */
	public static class IntegerField extends BasicField<Integer> {
		
		public IntegerField(String name, int initialValue, boolean shouldBeSynced){
			super(name, initialValue, shouldBeSynced);
		}
		
		public void increment(){
			increment(1);
		}
		
		public void increment(int step){
			set(field + step);
		}
		
		public void decrement(){
			decrement(1);
		}
		
		public void decrement(int step){
			set(field - step);
		}
		
		@Override
		public INBT serializeNBT(){
			return IntNBT.func_229692_a_(field);
		}
		
		@Override
		public void deserializeNBT(INBT nbt){
			// Only an IntNBT is accepted; any other tag type leaves the value unchanged.
			if(nbt instanceof IntNBT){
				field = ((IntNBT)nbt).func_150287_d();
			}
		}
	}
	public static class BooleanField extends BasicField<Boolean> {
		
		public BooleanField(String name, boolean initialValue, boolean shouldBeSynced){
			super(name, initialValue, shouldBeSynced);
		}
		
		@Override
		public INBT serializeNBT(){
			return ByteNBT.func_229672_a_(field);
		}
		
		@Override
		public void deserializeNBT(INBT nbt){
			if(nbt instanceof ByteNBT){
				// Any non-zero byte reads as true, so a tag holding 2 still yields true.
				field = ((ByteNBT)nbt).func_150290_f() != 0;
			}
		}
		
	}
	public static class BlockPosField extends BasicField<BlockPos> {
		
		public BlockPosField(String name, BlockPos initialValue, boolean shouldBeSynced){
			super(name, initialValue, shouldBeSynced);
		}
		
		@Override
		public INBT serializeNBT(){
			CompoundNBT nbt = new CompoundNBT();
			// A null position is written as an empty compound. Reading that back finds no keys and
			// keeps the current value instead of restoring null.
			if(field != null){
				nbt.func_74768_a("X", field.func_177958_n());
				nbt.func_74768_a("Y", field.func_177956_o());
				nbt.func_74768_a("Z", field.func_177952_p());
			}
			return nbt;
		}
		
		@Override
		public void deserializeNBT(INBT nbt){
			if(nbt instanceof CompoundNBT){
				CompoundNBT compoundNBT = (CompoundNBT) nbt;
				// All three coordinates must be present; a compound with only X and Y is ignored
				// as a whole.
				if(compoundNBT.func_74764_b("X") && compoundNBT.func_74764_b("Y") && compoundNBT.func_74764_b("Z")){
					field = new BlockPos(compoundNBT.func_74762_e("X"),compoundNBT.func_74762_e("Y"),compoundNBT.func_74762_e("Z"));
				}
			}
		}
	}
	public static class ItemField extends BasicField<Item> {
		
		public ItemField(String name, Item initialValue, boolean shouldBeSynced){
			super(name, initialValue, shouldBeSynced);
		}
		
		@Override
		public INBT serializeNBT(){
			if(field != null && field.getRegistryName() != null)
				return StringNBT.func_229705_a_(field.getRegistryName().toString());
			return StringNBT.func_229705_a_(Objects.requireNonNull(Fluids.field_204541_a.getRegistryName()).toString());
		}
		
		@Override
		public void deserializeNBT(INBT nbt){
			if(nbt instanceof StringNBT){
				// The value is stored by registry name, so it is resolved again through the item
				// registry on reading.
				ResourceLocation itemName = new ResourceLocation(nbt.func_150285_a_());
				Item item = ForgeRegistries.ITEMS.getValue(itemName);
				// A lookup that returns null keeps the previous item.
				if(item != null)
					field = item;
			}
		}
	}
	public static class FluidField extends BasicField<Fluid> {
		
		public FluidField(String name, Fluid initialValue, boolean shouldBeSynced){
			super(name, initialValue, shouldBeSynced);
		}
		
		@Override
		public INBT serializeNBT(){
			if(field != null && field.getRegistryName() != null)
				return StringNBT.func_229705_a_(field.getRegistryName().toString());
			return StringNBT.func_229705_a_(Objects.requireNonNull(Fluids.field_204541_a.getRegistryName()).toString());
		}
		
		@Override
		public void deserializeNBT(INBT nbt){
			if(nbt instanceof StringNBT){
				ResourceLocation fluidName = new ResourceLocation(nbt.func_150285_a_());
				Fluid fluid = ForgeRegistries.FLUIDS.getValue(fluidName);
				// A lookup that returns null keeps the previous fluid.
				if(fluid != null)
					field = fluid;
			}
		}
		
	}
	
	/**
	 * Stores the value's getId number. Reading scans the constants of enumClass in declaration
	 * order and takes the first whose id matches; an id with no match leaves the value unchanged.
	 */
	public static class EnumField<T extends IEnumID> extends BasicField<T> {
		private final Class<T> enumClass;
		
		public EnumField(String name, T initialValue, Class<T> enumClass, boolean shouldBeSynced){
			super(name, initialValue, shouldBeSynced);
			this.enumClass = enumClass;
		}
		
		@Override
		public INBT serializeNBT(){
			return IntNBT.func_229692_a_(field.getId());
		}
		
		@Override
		public void deserializeNBT(INBT nbt){
			if(nbt instanceof IntNBT){
				int id = ((IntNBT)nbt).func_150287_d();
				for(T value : enumClass.getEnumConstants())
					if(value.getId() == id){
						field = value;
						return;
					}
			}
		}
		
	}
	
}
