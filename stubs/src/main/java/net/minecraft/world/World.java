// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.chunk.Chunk;

/**
 * A world held in memory: block states by position (air where nothing was set), tile entities,
 * entities, the remote (client) flag, a random source and the game time. Setting a block runs the
 * blocks' hooks as the game does: onReplaced of the old state, onBlockAdded of the new one, the
 * tile entity is made or dropped, neighbours are told (flag 1) and their shapes updated (unless
 * flag 16).
 */
public class World implements IWorld {
    private static final int MAX_UPDATE_DEPTH = 512;

    /** True on the client side. */
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    protected long gameTime;

    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    /** The tile entities in the world. */
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<Long, Chunk> chunks = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final RecipeManager recipeManager = new RecipeManager();
    private int updateDepth;

    /** A server-side world. */
    public World() {
        this(false);
    }

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    private static BlockPos key(BlockPos pos) {
        return pos.getClass() == BlockPos.class ? pos : new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    // Blocks

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = blockStates.get(key(pos));
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    @Override
    public FluidState func_204610_c(BlockPos pos) {
        return func_180495_p(pos).func_204520_s();
    }

    /** Whether the position is loaded; every position of this world is. */
    public boolean func_195588_v(BlockPos pos) {
        return true;
    }

    public boolean func_175656_a(BlockPos pos, BlockState state) {
        return func_180501_a(pos, state, 3);
    }

    @Override
    public boolean func_180501_a(BlockPos pos, BlockState newState, int flags) {
        pos = key(pos);
        BlockState oldState = func_180495_p(pos);
        if (oldState == newState) {
            return false;
        }
        if (newState.func_196958_f() && newState.func_177230_c() == Blocks.field_150350_a) {
            blockStates.remove(pos);
        } else {
            blockStates.put(pos, newState);
        }
        boolean isMoving = (flags & 64) != 0;
        Block oldBlock = oldState.func_177230_c();
        Block newBlock = newState.func_177230_c();
        if (!field_72995_K) {
            oldState.func_196947_b(this, pos, newState, isMoving);
        } else if (oldBlock != newBlock && oldState.hasTileEntity()) {
            func_175713_t(pos);
        }
        if (!field_72995_K) {
            newState.func_215705_a(this, pos, oldState, isMoving);
        }
        if (newState.hasTileEntity()) {
            TileEntity te = tileEntities.get(pos);
            if (te == null) {
                te = newBlock.createTileEntity(newState, this);
                if (te != null) {
                    func_175690_a(pos, te);
                }
            }
        }
        if (func_180495_p(pos) != newState) {
            // A hook already changed the block again.
            return true;
        }
        if ((flags & 1) != 0) {
            func_195593_d(pos, oldBlock);
        }
        if ((flags & 16) == 0 && updateDepth < MAX_UPDATE_DEPTH) {
            updateDepth++;
            try {
                updateNeighbourShapes(pos, newState, flags & ~33);
            } finally {
                updateDepth--;
            }
        }
        return true;
    }

    /** Lets each neighbour change its state after a change at pos (updatePostPlacement). */
    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags) {
        for (Direction d : Direction.values()) {
            BlockPos neighbourPos = pos.func_177972_a(d);
            BlockState neighbour = func_180495_p(neighbourPos);
            BlockState updated = neighbour.func_196956_a(d.func_176734_d(), state, this, neighbourPos, pos);
            if (updated != neighbour) {
                if (updated.func_196958_f()) {
                    if (!neighbour.func_196958_f()) {
                        func_225521_a_(neighbourPos, true, null);
                    }
                } else {
                    func_180501_a(neighbourPos, updated, flags);
                }
            }
        }
    }

    /** Tells the six neighbours that the block at pos changed. */
    public void func_195593_d(BlockPos pos, Block block) {
        for (Direction d : Direction.values()) {
            func_190524_a(pos.func_177972_a(d), block, pos);
        }
    }

    /** Tells the block at pos that its neighbour at fromPos changed. */
    public void func_190524_a(BlockPos pos, Block fromBlock, BlockPos fromPos) {
        if (!field_72995_K) {
            func_180495_p(pos).func_215697_a(this, pos, fromBlock, fromPos, false);
        }
    }

    /** Breaks the block at pos, dropping its items when asked; the fluid there stays. */
    public boolean func_225521_a_(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
        BlockState state = func_180495_p(pos);
        if (state.func_196958_f()) {
            return false;
        }
        FluidState fluid = func_204610_c(pos);
        if (dropBlock) {
            Block.func_220054_a(state, this, pos, func_175625_s(pos), entity, net.minecraft.item.ItemStack.field_190927_a);
        }
        return func_180501_a(pos, fluid.func_206883_i(), 3);
    }

    // Tile entities

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(key(pos));
    }

    /** Puts a tile entity at pos, replacing any there. */
    public void func_175690_a(BlockPos pos, @Nullable TileEntity te) {
        pos = key(pos);
        // A null tile entity removes the one at pos in this stub; the game's setTileEntity leaves
        // the old one in place when given null.
        if (te == null) {
            func_175713_t(pos);
            return;
        }
        TileEntity old = tileEntities.put(pos, te);
        if (old != null && old != te) {
            field_147482_g.remove(old);
            old.func_145843_s();
        }
        if (!field_147482_g.contains(te)) {
            field_147482_g.add(te);
        }
        te.func_226984_a_(this, pos);
        te.func_145829_t();
        te.onLoad();
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tileEntities.remove(key(pos));
        if (te != null) {
            field_147482_g.remove(te);
            te.func_145843_s();
        }
    }

    // Entities

    @Override
    public boolean func_217376_c(Entity entity) {
        // This stub always returns true, even for an entity already in the list; the game's server
        // world returns false for a duplicate.
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        return true;
    }

    /** Takes the entity out of the world. */
    public void func_217467_h(Entity entity) {
        entities.remove(entity);
    }

    @Nullable
    public Entity func_73045_a(int id) {
        for (Entity e : entities) {
            if (e.func_145782_y() == id) {
                return e;
            }
        }
        return null;
    }

    @Nullable
    public PlayerEntity func_217371_b(UUID uuid) {
        for (Entity e : entities) {
            if (e instanceof PlayerEntity && uuid.equals(e.func_110124_au())) {
                return (PlayerEntity) e;
            }
        }
        return null;
    }

    /** Entities of the class whose box meets the given box. */
    public <T extends Entity> List<T> func_217357_a(Class<? extends T> clazz, AxisAlignedBB box) {
        List<T> list = new ArrayList<>();
        for (Entity e : entities) {
            // This stub keeps spectators; the game's two-argument form leaves them out.
            if (clazz.isInstance(e) && e.func_174813_aQ().func_72326_a(box)) {
                list.add(clazz.cast(e));
            }
        }
        return list;
    }

    /** Entities other than the given one whose box meets the given box and that pass the filter. */
    public List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB box, @Nullable Predicate<? super Entity> filter) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.test(e))) {
                list.add(e);
            }
        }
        return list;
    }

    // Ray tracing

    /** The first block whose shape the segment from the context's start to its end meets, or a miss. */
    public BlockRayTraceResult func_217299_a(RayTraceContext context) {
        Vector3d start = context.func_222253_b();
        Vector3d end = context.func_222250_a();
        double dx = end.field_72450_a - start.field_72450_a;
        double dy = end.field_72448_b - start.field_72448_b;
        double dz = end.field_72449_c - start.field_72449_c;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // This stub tests points 0.01 apart instead of walking block by block with exact box
        // tests, as the game does. Shapes thinner than that can be missed, and the hit point can
        // lie up to 0.01 past the surface. A segment of length 1 gives 100 steps and 101 points.
        int steps = Math.max(1, (int) Math.ceil(length / 0.01D));
        double px = start.field_72450_a;
        double py = start.field_72448_b;
        double pz = start.field_72449_c;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = start.field_72450_a + dx * t;
            double y = start.field_72448_b + dy * t;
            double z = start.field_72449_c + dz * t;
            BlockPos pos = new BlockPos(Math.floor(x), Math.floor(y), Math.floor(z));
            BlockState state = func_180495_p(pos);
            if (!state.func_196958_f()) {
                // This stub always uses the outline shape, whatever block mode the context asks
                // for, and never hits fluids; the game follows the context's block and fluid
                // modes.
                VoxelShape shape = state.func_177230_c().func_220053_a(state, this, pos, ISelectionContext.func_216377_a());
                for (AxisAlignedBB b : shape.func_197756_d()) {
                    double lx = x - pos.func_177958_n();
                    double ly = y - pos.func_177956_o();
                    double lz = z - pos.func_177952_p();
                    if (lx >= b.field_72340_a && lx <= b.field_72336_d && ly >= b.field_72338_b && ly <= b.field_72337_e && lz >= b.field_72339_c && lz <= b.field_72334_f) {
                        Direction face = hitFace(b, px - pos.func_177958_n(), py - pos.func_177956_o(), pz - pos.func_177952_p(), dx, dy, dz);
                        return new BlockRayTraceResult(new Vector3d(x, y, z), face, pos, i == 0);
                    }
                }
            }
            px = x;
            py = y;
            pz = z;
        }
        return BlockRayTraceResult.func_216352_a(end, travel(dx, dy, dz).func_176734_d(), new BlockPos(Math.floor(end.field_72450_a), Math.floor(end.field_72448_b), Math.floor(end.field_72449_c)));
    }

    /** The face of the box crossed by a ray coming from the local point (x, y, z) along (dx, dy, dz). */
    private static Direction hitFace(AxisAlignedBB b, double x, double y, double z, double dx, double dy, double dz) {
        if (x < b.field_72340_a && dx > 0) {
            return Direction.WEST;
        }
        if (x > b.field_72336_d && dx < 0) {
            return Direction.EAST;
        }
        if (y < b.field_72338_b && dy > 0) {
            return Direction.DOWN;
        }
        if (y > b.field_72337_e && dy < 0) {
            return Direction.UP;
        }
        if (z < b.field_72339_c && dz > 0) {
            return Direction.NORTH;
        }
        if (z > b.field_72334_f && dz < 0) {
            return Direction.SOUTH;
        }
        return travel(dx, dy, dz).func_176734_d();
    }

    /** The direction nearest to the vector (dx, dy, dz). */
    private static Direction travel(double dx, double dy, double dz) {
        double ax = Math.abs(dx);
        double ay = Math.abs(dy);
        double az = Math.abs(dz);
        if (ax >= ay && ax >= az) {
            return dx >= 0 ? Direction.EAST : Direction.WEST;
        }
        if (ay >= az) {
            return dy >= 0 ? Direction.UP : Direction.DOWN;
        }
        return dz >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    // Time, rules, chunks, server

    public long func_82737_E() {
        return gameTime;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public RecipeManager func_199532_z() {
        return recipeManager;
    }

    /** The chunk holding pos. */
    public Chunk func_175726_f(BlockPos pos) {
        int cx = pos.func_177958_n() >> 4;
        int cz = pos.func_177952_p() >> 4;
        long k = ((long) cx << 32) ^ (cz & 0xFFFFFFFFL);
        Chunk chunk = chunks.get(k);
        if (chunk == null) {
            chunk = new Chunk(this, cx, cz);
            chunks.put(k, chunk);
        }
        return chunk;
    }

    @Nullable
    public MinecraftServer func_73046_m() {
        // This stub gives null even for a server world; the game's server world returns its
        // server.
        return null;
    }

    // Sounds, particles, events: nothing is played or drawn.

    public void func_184133_a(@Nullable PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_184148_a(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_217384_a(@Nullable PlayerEntity player, Entity entity, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public void func_217378_a(@Nullable PlayerEntity player, int type, BlockPos pos, int data) {
    }
}
