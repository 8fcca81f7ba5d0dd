// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class Block extends AbstractBlock implements IItemProvider {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    protected final StateContainer<Block, BlockState> field_176227_L;
    private BlockState field_176228_M;

    public Block(AbstractBlock.Properties properties) {
        super(properties);
        StateContainer.Builder<Block, BlockState> builder = new StateContainer.Builder<>(this);
        this.func_206840_a(builder);
        this.field_176227_L = builder.create(BlockState::new);
        this.func_180632_j(this.field_176227_L.func_177621_b());
        synchronized (STATE_IDS) {
            STATE_IDS.addAll(this.field_176227_L.func_177619_a());
        }
    }

    /** Adds the block's properties to its state container; called from the constructor. */
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
    }

    public StateContainer<Block, BlockState> func_176194_O() {
        return this.field_176227_L;
    }

    /**
     * The real Block takes no such ID list; in this stub a state's number is its position in the
     * order blocks were built.
     */
    protected final void func_180632_j(BlockState state) {
        this.field_176228_M = state;
    }

    public final BlockState func_176223_P() {
        return this.field_176228_M;
    }

    /** The state to place for the item use; null refuses the placement. */
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P();
    }

    /** Client-side display tick (particles). */
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
    }

    /** Called before a player breaks the block. */
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
    }

    /** The item of this block (air when it has none). */
    @Override
    public Item func_199767_j() {
        return Item.func_150898_a(this);
    }

    /** The number of a state, the same for the whole run. */
    public static int func_196246_j(@Nullable BlockState state) {
        if (state == null) {
            return 0;
        }
        synchronized (STATE_IDS) {
            int id = STATE_IDS.indexOf(state);
            return id < 0 ? 0 : id;
        }
    }

    /** A box in sixteenths of a block. */
    public static VoxelShape func_208617_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return VoxelShapes.func_197873_a(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    /** Whether the block at pos gives solid support on its given face. */
    public static boolean func_220055_a(IWorldReader world, BlockPos pos, Direction direction) {
        // The direction is ignored: any non-air block of solid material counts. The game instead
        // tests the shape of that face.
        BlockState state = world.func_180495_p(pos);
        return !state.func_196958_f() && state.func_185904_a().func_76220_a();
    }

    /** Drops the state's items at pos (server only). */
    public static void func_220059_a(BlockState state, IWorld world, BlockPos pos, @Nullable TileEntity tileEntity) {
        if (world instanceof ServerWorld) {
            spawnAll(state, (ServerWorld) world, pos, new LootContext.Builder((ServerWorld) world).func_216021_b(LootParameters.field_216288_h, tileEntity));
        }
    }

    /** Drops the state's items at pos as if broken by the entity with the tool (server only). */
    public static void func_220054_a(BlockState state, World world, BlockPos pos, @Nullable TileEntity tileEntity, @Nullable Entity entity, ItemStack tool) {
        if (world instanceof ServerWorld) {
            // The entity and tool are not passed to the loot context here, unlike the game, which
            // adds both as loot parameters.
            spawnAll(state, (ServerWorld) world, pos, new LootContext.Builder((ServerWorld) world).func_216021_b(LootParameters.field_216288_h, tileEntity));
        }
    }

    private static void spawnAll(BlockState state, ServerWorld world, BlockPos pos, LootContext.Builder builder) {
        for (ItemStack stack : state.func_215693_a(builder)) {
            if (!stack.func_190926_b()) {
                // The item lands at the block centre with no random offset, pickup delay or
                // doTileDrops rule check, unlike the game's spawnAsEntity.
                world.func_217376_c(new ItemEntity(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
            }
        }
    }

    // Forge additions

    public Block getBlock() {
        return this;
    }

    public boolean hasTileEntity(BlockState state) {
        return false;
    }

    @Nullable
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return null;
    }

    public boolean isAir(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_196958_f();
    }

    /** Removes the block for a player; returns whether it was replaced. */
    public boolean removedByPlayer(BlockState state, World world, BlockPos pos, PlayerEntity player, boolean willHarvest, FluidState fluid) {
        func_176208_a(world, pos, state, player);
        return world.func_180501_a(pos, fluid.func_206883_i(), world.field_72995_K ? 11 : 3);
    }

    public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
        return new ItemStack(this);
    }

    public BlockState rotate(BlockState state, IWorld world, BlockPos pos, Rotation direction) {
        return func_185499_a(state, direction);
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
