// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.tileentity;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

/**
 * Extra data and behaviour kept at one block position. Gathers its capabilities
 * (AttachCapabilitiesEvent of TileEntity) when made, and saves them under "ForgeCaps".
 */
public abstract class TileEntity extends CapabilityProvider<TileEntity> implements ICapabilitySerializable<CompoundNBT> {
    /** A box that is never culled. */
    public static final AxisAlignedBB INFINITE_EXTENT_AABB = new AxisAlignedBB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);

    private final TileEntityType<?> field_200663_e;
    @Nullable
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;
    @Nullable
    private BlockState field_195045_e;

    public TileEntity(TileEntityType<?> type) {
        super(TileEntity.class);
        this.field_200663_e = type;
        this.gatherCapabilities();
    }

    /** The tile entity's type. */
    public TileEntityType<?> func_200662_C() {
        return this.field_200663_e;
    }

    @Nullable
    public World func_145831_w() {
        return this.field_145850_b;
    }

    /** Puts the tile entity into a world at a position. */
    public void func_226984_a_(World world, BlockPos pos) {
        this.field_145850_b = world;
        this.field_174879_c = pos;
    }

    public BlockPos func_174877_v() {
        return this.field_174879_c;
    }

    /** The block state at this tile entity's position. */
    public BlockState func_195044_w() {
        // This stub reads the world on each call. The game instead caches the state until
        // updateContainingBlockInfo is called.
        if (this.field_145850_b != null) {
            return this.field_145850_b.func_180495_p(this.field_174879_c);
        }
        return this.field_195045_e;
    }

    /** Loads the tile entity's data. */
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        this.field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
        this.field_195045_e = state;
        if (this.getCapabilities() != null && nbt.func_74764_b("ForgeCaps")) {
            this.deserializeCaps(nbt.func_74775_l("ForgeCaps"));
        }
    }

    /** Saves the tile entity's data into the compound and returns it. */
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        ResourceLocation id = this.field_200663_e == null ? null : this.field_200663_e.getRegistryName();
        // In this stub an unregistered type just leaves out "id". The game throws a
        // RuntimeException instead.
        if (id != null) {
            nbt.func_74778_a("id", id.toString());
        }
        nbt.func_74768_a("x", this.field_174879_c.func_177958_n());
        nbt.func_74768_a("y", this.field_174879_c.func_177956_o());
        nbt.func_74768_a("z", this.field_174879_c.func_177952_p());
        if (this.getCapabilities() != null) {
            nbt.func_218657_a("ForgeCaps", this.serializeCaps());
        }
        return nbt;
    }

    public double func_145833_n() {
        return 4096.0D;
    }

    /** Marks the tile entity removed from its world. */
    public void func_145843_s() {
        this.field_145846_f = true;
        this.invalidateCaps();
    }

    public void func_145829_t() {
        this.field_145846_f = false;
        this.reviveCaps();
    }

    // Forge additions

    /** Called when the tile entity is added to a world. */
    public void onLoad() {
    }

    public AxisAlignedBB getRenderBoundingBox() {
        return new AxisAlignedBB(this.field_174879_c.func_177958_n(), this.field_174879_c.func_177956_o(), this.field_174879_c.func_177952_p(), this.field_174879_c.func_177958_n() + 1, this.field_174879_c.func_177956_o() + 1, this.field_174879_c.func_177952_p() + 1);
    }

    @Override
    public CompoundNBT serializeNBT() {
        return this.func_189515_b(new CompoundNBT());
    }

    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        this.func_230337_a_(this.func_195044_w(), nbt);
    }
}
