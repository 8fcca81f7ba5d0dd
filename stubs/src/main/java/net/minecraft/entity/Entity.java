// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * Anything that lives in a world besides blocks: position, motion, rotation, bounding box,
 * riding, fire, synced data and NBT save/load. Capabilities are attached when it is built.
 */
public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static double viewScale = 1.0D;

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    public World field_70170_p;
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    private Vector3d position = Vector3d.field_186680_a;
    private Vector3d deltaMovement = Vector3d.field_186680_a;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    private AxisAlignedBB bb = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    public boolean field_70122_E;
    public boolean field_70133_I;
    public boolean field_70128_L;
    public boolean field_70145_X;
    public float field_70144_Y;
    public float field_70143_R;
    public float field_70141_P;
    public float field_70140_Q;
    public int field_70173_aa;
    private int remainingFireTicks = -1;
    protected final EntityDataManager field_70180_af;
    protected UUID field_96093_i = UUID.randomUUID();
    private EntitySize dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean invulnerable;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;

    public Entity(EntityType<?> type, World world) {
        super(Entity.class);
        this.type = type;
        this.field_70170_p = world;
        this.dimensions = type.dimensions;
        this.eyeHeight = func_213316_a(pose, dimensions);
        this.field_70180_af = new EntityDataManager(this);
        this.func_70107_b(0.0D, 0.0D, 0.0D);
        // Forge's Entity also posts an EntityConstructing event before it gathers capabilities,
        // but this stub posts none.
        this.func_70088_a();
        this.gatherCapabilities();
    }

    // Identity --------------------------------------------------------------------------------------

    public EntityType<?> func_200600_R() {
        return type;
    }

    public int func_145782_y() {
        return id;
    }

    /** Host: gives a client copy the id of the server entity it stands for, as a spawn packet does. */
    public void func_145769_d(int id) {
        this.id = id;
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    public void func_184221_a(UUID uuid) {
        this.field_96093_i = uuid;
    }

    public ITextComponent func_200200_C_() {
        ResourceLocation name = type.getRegistryName();
        // Minecraft gives the custom name or else the type's translated name, not the registry id
        // or class name.
        return new StringTextComponent(name == null ? getClass().getSimpleName() : name.toString());
    }

    public ITextComponent func_145748_c_() {
        return func_200200_C_();
    }

    public void func_145747_a(ITextComponent message, UUID sender) {
    }

    protected abstract void func_70088_a();

    public abstract IPacket<?> func_213297_N();

    // Life ------------------------------------------------------------------------------------------

    public void func_70071_h_() {
        func_70030_z();
    }

    /** Stores the previous position and rotation, counts ticks, burns down fire. */
    public void func_70030_z() {
        this.field_70169_q = func_226277_ct_();
        this.field_70167_r = func_226278_cu_();
        this.field_70166_s = func_226281_cx_();
        this.field_70127_C = this.field_70125_A;
        this.field_70126_B = this.field_70177_z;
        this.field_70141_P = this.field_70140_Q;
        ++this.field_70173_aa;
        // Burning only counts down here, while Minecraft's base tick also deals fire damage every
        // 20 ticks and handles water, lava and portals.
        if (remainingFireTicks > 0) {
            --remainingFireTicks;
        }
    }

    /** Marks the entity removed and takes it out of its world. */
    public void func_70106_y() {
        this.field_70128_L = true;
        invalidateCaps();
        if (field_70170_p != null) {
            field_70170_p.func_217467_h(this);
        }
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source)) {
            return false;
        }
        func_70018_K();
        return false;
    }

    public boolean func_180431_b(DamageSource source) {
        // Unlike Minecraft, this stub gives the out-of-world damage source no exception, so an
        // invulnerable entity ignores that source too.
        return invulnerable && !(source.func_76346_g() instanceof PlayerEntity && ((PlayerEntity) source.func_76346_g()).field_71075_bZ.field_75098_d);
    }

    protected void func_70018_K() {
        this.field_70133_I = true;
    }

    public boolean func_70075_an() {
        return true;
    }

    public boolean func_85031_j(Entity attacker) {
        return false;
    }

    public boolean func_70067_L() {
        return false;
    }

    public boolean func_98034_c(PlayerEntity viewer) {
        return false;
    }

    public boolean func_175149_v() {
        return false;
    }

    public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        return ActionResultType.PASS;
    }

    // Position ---------------------------------------------------------------------------------------

    public Vector3d func_213303_ch() {
        return position;
    }

    public double func_226277_ct_() {
        return position.field_72450_a;
    }

    public double func_226278_cu_() {
        return position.field_72448_b;
    }

    public double func_226281_cx_() {
        return position.field_72449_c;
    }

    /** Height at a fraction of the bounding box (0 = feet, 1 = top). */
    public double func_226283_e_(double scale) {
        return position.field_72448_b + dimensions.field_220316_b * scale;
    }

    public double func_226280_cw_() {
        return position.field_72448_b + eyeHeight;
    }

    public float func_70047_e() {
        return eyeHeight;
    }

    /** Sets the position and moves the bounding box with it. */
    public void func_70107_b(double x, double y, double z) {
        this.position = new Vector3d(x, y, z);
        float half = dimensions.field_220315_a / 2.0F;
        this.bb = new AxisAlignedBB(x - half, y, z - half, x + half, y + dimensions.field_220316_b, z + half);
    }

    /** Places the entity and its previous position at once, with a rotation. */
    public void func_70012_b(double x, double y, double z, float yRot, float xRot) {
        this.field_70169_q = x;
        this.field_70167_r = y;
        this.field_70166_s = z;
        func_70107_b(x, y, z);
        this.field_70177_z = yRot;
        this.field_70125_A = xRot;
        this.field_70126_B = yRot;
        this.field_70127_C = xRot;
    }

    public void func_70101_b(float yRot, float xRot) {
        this.field_70177_z = yRot % 360.0F;
        this.field_70125_A = xRot % 360.0F;
    }

    /**
     * This stub ignores its arguments, while Minecraft keeps them as the base that relative move
     * packets are measured from.
     */
    public void func_213312_b(double x, double y, double z) {
    }

    /** Moves by the vector (no collision with blocks in this stand-in). */
    public void func_213315_a(MoverType type, Vector3d movement) {
        func_70107_b(func_226277_ct_() + movement.field_72450_a, func_226278_cu_() + movement.field_72448_b, func_226281_cx_() + movement.field_72449_c);
    }

    /**
     * The lerpSteps and teleport arguments are ignored, and every entity jumps at once, while
     * Minecraft's LivingEntity glides there over lerpSteps ticks.
     */
    public void func_180426_a(double x, double y, double z, float yRot, float xRot, int lerpSteps, boolean teleport) {
        func_70107_b(x, y, z);
        func_70101_b(yRot, xRot);
    }

    public void func_70016_h(double x, double y, double z) {
        func_213293_j(x, y, z);
    }

    public AxisAlignedBB func_174813_aQ() {
        return bb;
    }

    public void func_174826_a(AxisAlignedBB bb) {
        this.bb = bb;
    }

    public float func_213311_cf() {
        return dimensions.field_220315_a;
    }

    public float func_213302_cg() {
        return dimensions.field_220316_b;
    }

    public Pose func_213283_Z() {
        return pose;
    }

    public void func_213301_b(Pose pose) {
        this.pose = pose;
        this.eyeHeight = func_213316_a(pose, dimensions);
    }

    protected float func_213316_a(Pose pose, EntitySize size) {
        return size.field_220316_b * 0.85F;
    }

    public float func_213307_e(Pose pose) {
        return func_213316_a(pose, dimensions);
    }

    public boolean func_213453_ef() {
        return pose == Pose.CROUCHING;
    }

    public boolean func_225608_bj_() {
        return shiftKeyDown;
    }

    public void func_226284_e_(boolean down) {
        this.shiftKeyDown = down;
    }

    public boolean func_233570_aj_() {
        return field_70122_E;
    }

    public boolean func_70090_H() {
        // This is always false here, while Minecraft reports whether the entity touched water
        // during its last tick.
        return false;
    }

    public boolean func_70051_ag() {
        return sprinting;
    }

    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public double func_70068_e(Entity other) {
        double dx = func_226277_ct_() - other.func_226277_ct_();
        double dy = func_226278_cu_() - other.func_226278_cu_();
        double dz = func_226281_cx_() - other.func_226281_cx_();
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean func_184191_r(Entity other) {
        // This is always false here, while Minecraft compares the two entities' scoreboard teams.
        return false;
    }

    // Motion -----------------------------------------------------------------------------------------

    public Vector3d func_213322_ci() {
        return deltaMovement;
    }

    public void func_213317_d(Vector3d motion) {
        this.deltaMovement = motion;
    }

    public void func_213293_j(double x, double y, double z) {
        func_213317_d(new Vector3d(x, y, z));
    }

    /** Adds to the motion (knockback, pushing). */
    public void func_70024_g(double x, double y, double z) {
        // Minecraft also sets the entity's impulse flag here so that the new motion is sent to
        // clients, but this stub does not.
        func_213317_d(deltaMovement.func_72441_c(x, y, z));
    }

    /** Pushes this entity and the other apart (neither is pushed while riding the other). */
    public void func_70108_f(Entity other) {
        if (func_184223_x(other) || other.field_70145_X || field_70145_X) {
            return;
        }
        double dx = other.func_226277_ct_() - func_226277_ct_();
        double dz = other.func_226281_cx_() - func_226281_cx_();
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max >= 0.01D) {
            max = MathHelper.func_76133_a(max);
            dx /= max;
            dz /= max;
            double scale = Math.min(1.0D, 1.0D / max);
            dx *= scale * 0.05D;
            dz *= scale * 0.05D;
            if (!func_184207_aI()) {
                func_70024_g(-dx, 0.0D, -dz);
            }
            if (!other.func_184207_aI()) {
                other.func_70024_g(dx, 0.0D, dz);
            }
        }
    }

    public static double func_213296_b(Vector3d v) {
        return v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c;
    }

    // Rotation ---------------------------------------------------------------------------------------

    public Vector3d func_70040_Z() {
        return func_70676_i(1.0F);
    }

    /** Unit vector the entity looks along. */
    public Vector3d func_70676_i(float partialTicks) {
        float xRot = partialTicks == 1.0F ? field_70125_A : field_70127_C + (field_70125_A - field_70127_C) * partialTicks;
        float yRot = partialTicks == 1.0F ? field_70177_z : field_70126_B + (field_70177_z - field_70126_B) * partialTicks;
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vector3d(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    public Vector3d func_174824_e(float partialTicks) {
        if (partialTicks == 1.0F) {
            return new Vector3d(func_226277_ct_(), func_226280_cw_(), func_226281_cx_());
        }
        double x = field_70169_q + (func_226277_ct_() - field_70169_q) * partialTicks;
        double y = field_70167_r + (func_226278_cu_() - field_70167_r) * partialTicks + eyeHeight;
        double z = field_70166_s + (func_226281_cx_() - field_70166_s) * partialTicks;
        return new Vector3d(x, y, z);
    }

    /** Turns by mouse movement (degrees times 0.15); the pitch stays within -90 to 90. */
    public void func_195049_a(double yRotDelta, double xRotDelta) {
        float dx = (float) xRotDelta * 0.15F;
        float dy = (float) yRotDelta * 0.15F;
        this.field_70125_A = MathHelper.func_76131_a(this.field_70125_A + dx, -90.0F, 90.0F);
        this.field_70177_z += dy;
        this.field_70127_C = MathHelper.func_76131_a(this.field_70127_C + dx, -90.0F, 90.0F);
        this.field_70126_B += dy;
        if (this.vehicle != null) {
            this.vehicle.func_184190_l(this);
        }
    }

    /** Called on the vehicle when a passenger turns. */
    public void func_184190_l(Entity passenger) {
    }

    /** The horizontal direction the entity faces. */
    public Direction func_174811_aO() {
        return Direction.byHorizontalIndex((int) Math.floor(field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
    }

    // Rendering distance -------------------------------------------------------------------------------

    public boolean func_70112_a(double distanceSqr) {
        double size = func_174813_aQ().func_72320_b();
        if (Double.isNaN(size)) {
            size = 1.0D;
        }
        size = size * 64.0D * viewScale;
        return distanceSqr < size * size;
    }

    public static double func_184183_bd() {
        return viewScale;
    }

    // Fire -------------------------------------------------------------------------------------------

    public void func_70015_d(int seconds) {
        // Minecraft shortens this time for living entities by their fire protection armor, but
        // this stub uses the full seconds times 20.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public boolean func_70027_ad() {
        // Only the local counter counts here, while Minecraft also treats fire-immune entities as
        // not burning and reads the synced burning flag on a client.
        return remainingFireTicks > 0;
    }

    public void func_70066_B() {
        remainingFireTicks = 0;
    }

    // Riding -----------------------------------------------------------------------------------------

    public List<Entity> func_184188_bt() {
        return passengers.isEmpty() ? Collections.<Entity>emptyList() : new ArrayList<>(passengers);
    }

    public boolean func_184196_w(Entity entity) {
        return passengers.contains(entity);
    }

    public boolean func_184207_aI() {
        return !passengers.isEmpty();
    }

    public boolean func_184218_aH() {
        return vehicle != null;
    }

    @Nullable
    public Entity func_184187_bx() {
        return vehicle;
    }

    @Nullable
    public Entity func_184179_bs() {
        return null;
    }

    public Entity func_184208_bv() {
        Entity root = this;
        while (root.func_184218_aH()) {
            root = root.func_184187_bx();
        }
        return root;
    }

    public boolean func_184223_x(Entity other) {
        return func_184208_bv() == other.func_184208_bv();
    }

    /** Whether riders of this entity are drawn sitting. */
    public boolean shouldRiderSit() {
        return true;
    }

    protected boolean func_184228_n(Entity passenger) {
        return passengers.isEmpty();
    }

    /** Gets on the vehicle; fails when already riding it or the vehicle refuses. */
    public boolean func_184220_m(Entity vehicle) {
        // Minecraft also refuses a vehicle that already rides this entity, directly or further
        // down, checks canRide and posts a mount event, but none of these happens here.
        if (vehicle == this.vehicle || vehicle == this || !vehicle.func_184228_n(this)) {
            return false;
        }
        if (func_184218_aH()) {
            func_184210_p();
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void func_184210_p() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** Whether this side moves the entity (the server, or the client of the controlling player). */
    public boolean func_184186_bw() {
        Entity controller = func_184179_bs();
        if (controller instanceof PlayerEntity) {
            return field_70170_p != null && field_70170_p.field_72995_K == controller.field_70170_p.field_72995_K;
        }
        return field_70170_p != null && !field_70170_p.field_72995_K;
    }

    // Drops ------------------------------------------------------------------------------------------

    @Nullable
    public ItemEntity func_199701_a_(ItemStack stack) {
        if (stack.func_190926_b() || field_70170_p == null || field_70170_p.field_72995_K) {
            return null;
        }
        // Minecraft also gives the dropped item its default pickup delay and lets Forge capture
        // drops, but here it is passed straight to the world.
        ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), stack);
        field_70170_p.func_217376_c(item);
        return item;
    }

    public SoundCategory func_184176_by() {
        return SoundCategory.NEUTRAL;
    }

    // Save / load --------------------------------------------------------------------------------------

    /** Writes position, motion, rotation, state, capabilities and the subclass's own data. */
    public CompoundNBT func_189511_e(CompoundNBT nbt) {
        // Minecraft writes Pos and Motion as lists of three doubles and Rotation as a list of two
        // floats rather than as compounds, and it saves more keys.
        nbt.func_218657_a("Pos", doubles(func_226277_ct_(), func_226278_cu_(), func_226281_cx_()));
        nbt.func_218657_a("Motion", doubles(deltaMovement.field_72450_a, deltaMovement.field_72448_b, deltaMovement.field_72449_c));
        CompoundNBT rotation = new CompoundNBT();
        rotation.func_74776_a("Yaw", field_70177_z);
        rotation.func_74776_a("Pitch", field_70125_A);
        nbt.func_218657_a("Rotation", rotation);
        nbt.func_74776_a("FallDistance", field_70143_R);
        nbt.func_74768_a("Fire", remainingFireTicks);
        nbt.func_74757_a("OnGround", field_70122_E);
        nbt.func_74757_a("Invulnerable", invulnerable);
        nbt.func_186854_a("UUID", field_96093_i);
        CompoundNBT caps = serializeCaps();
        if (caps != null) {
            nbt.func_218657_a("ForgeCaps", caps);
        }
        func_213281_b(nbt);
        return nbt;
    }

    /** Reads what {@link #func_189511_e} wrote. */
    public void func_70020_e(CompoundNBT nbt) {
        CompoundNBT pos = nbt.func_74775_l("Pos");
        CompoundNBT motion = nbt.func_74775_l("Motion");
        // Minecraft zeroes any motion component larger than 10 and throws on a non-finite
        // position, but this stub takes the values as they are.
        func_213293_j(motion.func_74769_h("X"), motion.func_74769_h("Y"), motion.func_74769_h("Z"));
        CompoundNBT rotation = nbt.func_74775_l("Rotation");
        func_70012_b(pos.func_74769_h("X"), pos.func_74769_h("Y"), pos.func_74769_h("Z"), rotation.func_74760_g("Yaw"), rotation.func_74760_g("Pitch"));
        field_70143_R = nbt.func_74760_g("FallDistance");
        remainingFireTicks = nbt.func_74762_e("Fire");
        field_70122_E = nbt.func_74767_n("OnGround");
        invulnerable = nbt.func_74767_n("Invulnerable");
        if (nbt.func_74764_b("UUID")) {
            field_96093_i = nbt.func_186857_a("UUID");
        }
        if (nbt.func_74764_b("ForgeCaps")) {
            deserializeCaps(nbt.func_74775_l("ForgeCaps"));
        }
        func_70037_a(nbt);
    }

    private static CompoundNBT doubles(double x, double y, double z) {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74780_a("X", x);
        nbt.func_74780_a("Y", y);
        nbt.func_74780_a("Z", z);
        return nbt;
    }

    protected abstract void func_70037_a(CompoundNBT nbt);

    protected abstract void func_213281_b(CompoundNBT nbt);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", " + func_226277_ct_() + ", " + func_226278_cu_() + ", " + func_226281_cx_() + "]";
    }
}
