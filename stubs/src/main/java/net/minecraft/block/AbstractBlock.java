// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.block;

import com.google.common.collect.ImmutableMap;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.ToIntFunction;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.Property;
import net.minecraft.state.StateHolder;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** The block behaviour that states delegate to; Block adds the state container. */
public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
    protected final Material field_149764_J;
    protected final SoundType field_149762_H;
    protected final boolean field_149790_y;
    protected final Properties field_235684_aB_;

    public AbstractBlock(Properties properties) {
        this.field_149764_J = properties.material;
        this.field_149762_H = properties.soundType;
        this.field_149790_y = properties.ticksRandomly;
        this.field_235684_aB_ = properties;
    }

    /** Right-click on the block. */
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        return ActionResultType.PASS;
    }

    /** Called after the block was placed at pos (old state given). */
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** Called when the state at pos is replaced; removes the tile entity when the new state keeps none. */
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasTileEntity() && (!state.func_203425_a(newState.func_177230_c()) || !newState.hasTileEntity())) {
            world.func_175713_t(pos);
        }
    }

    /** A neighbour on the given side changed; returns the state this block should become. */
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        return state;
    }

    /** A neighbouring block changed (the block at fromPos). */
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block fromBlock, BlockPos fromPos, boolean isMoving) {
    }

    /** Whether placing with the context may replace this state. */
    public boolean func_196253_a(BlockState state, BlockItemUseContext context) {
        // The context is ignored in this stub, so a replaceable material always allows
        // replacement, unlike the game, which also refuses when the held item is this block's own
        // item.
        return this.field_149764_J.func_76222_j();
    }

    /** Whether the state may stand at pos. */
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        return true;
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197868_b();
    }

    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    public PushReaction func_149656_h(BlockState state) {
        return this.field_149764_J.func_186274_m();
    }

    public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
        // This stub gives 0 for any block marked not solid and 15 for all others, unlike the game,
        // which gives the world's maximum light only for opaque cubes, 0 where skylight passes
        // down and 1 otherwise.
        return this.field_235684_aB_.notSolid ? 0 : 15;
    }

    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        // This stub always returns 0.2, unlike the game, which returns 1.0 for states without an
        // opaque collision shape.
        return 0.2F;
    }

    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        // This stub decides from the not-solid flag rather than from the state's shape, as the
        // game does; the fluid check matches the game.
        return this.field_235684_aB_.notSolid && state.func_204520_s().func_206888_e();
    }

    public FluidState func_204507_t(BlockState state) {
        return Fluids.field_204541_a.func_207188_f();
    }

    public boolean func_149653_t(BlockState state) {
        return this.field_149790_y;
    }

    /** A random tick on the server. */
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
    }

    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        return state;
    }

    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        return state;
    }

    /** What the block drops; without loot tables the stand-in drops the block's own item. */
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        if (this.field_235684_aB_.noDrops) {
            return Collections.emptyList();
        }
        ItemStack stack = new ItemStack((Block) this);
        return stack.func_190926_b() ? Collections.<ItemStack>emptyList() : Collections.singletonList(stack);
    }

    /** Builder of block settings. */
    public static class Properties {
        Material material;
        SoundType soundType = SoundType.field_185851_d;
        ToIntFunction<BlockState> lightLevel = state -> 0;
        float hardness;
        float resistance;
        boolean ticksRandomly;
        boolean noDrops;
        boolean notSolid;
        boolean variableOpacity;
        ToolType harvestTool;
        int harvestLevel = -1;

        private Properties(Material material) {
            this.material = material;
        }

        /** New settings for the material. */
        public static Properties func_200945_a(Material material) {
            return new Properties(material);
        }

        /** A copy of another block's settings. */
        public static Properties func_200950_a(AbstractBlock block) {
            Properties from = block.field_235684_aB_;
            Properties p = new Properties(from.material);
            p.soundType = from.soundType;
            p.lightLevel = from.lightLevel;
            p.hardness = from.hardness;
            p.resistance = from.resistance;
            p.ticksRandomly = from.ticksRandomly;
            p.noDrops = from.noDrops;
            p.notSolid = from.notSolid;
            p.variableOpacity = from.variableOpacity;
            p.harvestTool = from.harvestTool;
            p.harvestLevel = from.harvestLevel;
            return p;
        }

        /** Hardness and blast resistance. */
        public Properties func_200948_a(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public Properties func_200947_a(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /** Not a full solid cube (light passes). */
        public Properties func_226896_b_() {
            this.notSolid = true;
            return this;
        }

        /** Drops nothing. */
        public Properties func_222380_e() {
            this.noDrops = true;
            return this;
        }

        /** Light level per state. */
        public Properties func_235838_a_(ToIntFunction<BlockState> lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        /** The shape may change with the tile entity. */
        public Properties func_208770_d() {
            this.variableOpacity = true;
            return this;
        }

        public Properties harvestTool(ToolType harvestTool) {
            this.harvestTool = harvestTool;
            return this;
        }

        public Properties harvestLevel(int harvestLevel) {
            this.harvestLevel = harvestLevel;
            return this;
        }
    }

    /** The per-state view of the block's behaviour. */
    public abstract static class AbstractBlockState extends StateHolder<Block, BlockState> {
        protected AbstractBlockState(Block block, ImmutableMap<Property<?>, Comparable<?>> values) {
            super(block, values);
        }

        protected BlockState self() {
            return (BlockState) this;
        }

        /** The block of this state. */
        public Block func_177230_c() {
            return this.field_235892_c_;
        }

        /** Whether this is a state of the block. */
        public boolean func_203425_a(Block block) {
            return this.field_235892_c_ == block;
        }

        public Material func_185904_a() {
            return this.field_235892_c_.field_149764_J;
        }

        /** The light level this state gives off. */
        public int func_185906_d() {
            return this.field_235892_c_.field_235684_aB_.lightLevel.applyAsInt(self());
        }

        /** Whether this is an air state. */
        public boolean func_196958_f() {
            return this.field_235892_c_.field_149764_J == Material.field_151579_a;
        }

        public FluidState func_204520_s() {
            return this.field_235892_c_.func_204507_t(self());
        }

        public BlockState func_185902_a(Mirror mirror) {
            return this.field_235892_c_.func_185471_a(self(), mirror);
        }

        public BlockState func_196956_a(Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
            return this.field_235892_c_.func_196271_a(self(), facing, facingState, world, currentPos, facingPos);
        }

        public void func_215697_a(World world, BlockPos pos, Block fromBlock, BlockPos fromPos, boolean isMoving) {
            this.field_235892_c_.func_220069_a(self(), world, pos, fromBlock, fromPos, isMoving);
        }

        public void func_215705_a(World world, BlockPos pos, BlockState oldState, boolean isMoving) {
            this.field_235892_c_.func_220082_b(self(), world, pos, oldState, isMoving);
        }

        public void func_196947_b(World world, BlockPos pos, BlockState newState, boolean isMoving) {
            this.field_235892_c_.func_196243_a(self(), world, pos, newState, isMoving);
        }

        public List<ItemStack> func_215693_a(LootContext.Builder builder) {
            return this.field_235892_c_.func_220076_a(self(), builder);
        }

        public SoundType func_215695_r() {
            return this.field_235892_c_.field_149762_H;
        }

        /** A number that varies with the position (used to vary models). */
        public long func_209533_a(BlockPos pos) {
            // This stub mixes the coordinates with its own hash, not the game's position random,
            // so models that vary by position get different results than in the game.
            long h = pos.func_177958_n() * 73856093L ^ pos.func_177956_o() * 19349663L ^ pos.func_177952_p() * 83492791L;
            return h ^ (h >>> 17);
        }

        public ItemStack getPickBlock(RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
            return this.field_235892_c_.getPickBlock(self(), target, world, pos, player);
        }

        public boolean func_196953_a(BlockItemUseContext context) {
            return this.field_235892_c_.func_196253_a(self(), context);
        }

        /** Whether the block keeps a tile entity in this state. */
        public boolean hasTileEntity() {
            return this.field_235892_c_.hasTileEntity(self());
        }

        public boolean isAir(IBlockReader world, BlockPos pos) {
            return this.field_235892_c_.isAir(self(), world, pos);
        }

        public BlockState rotate(IWorld world, BlockPos pos, Rotation rotation) {
            return this.field_235892_c_.rotate(self(), world, pos, rotation);
        }
    }
}
