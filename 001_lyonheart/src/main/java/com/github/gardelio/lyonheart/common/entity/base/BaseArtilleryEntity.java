/*
 * Implements a rideable, breakable artillery piece: clicking a gun nobody rides mounts it, while a
 * sneaking player or a click made while someone rides works it instead, loading one ammo item or
 * firing the loaded one on the server. Damage, ammo and reload ticks are kept in synced entity
 * data, while aim progress is a plain field kept in step by the spawn data, the aim-update message
 * sent from the tick, and updateAimProgress. Each tick, after storing the previous position and
 * smoothing toward lerp targets, the server counts down reloading and either pushes nearby
 * entities or decays aim, the client lowers the mount cooldown, and then the gun turns toward its
 * rider at a capped rate and moves. Subclasses plug in through hooks such as canUseAmmo, onShoot,
 * updateDeltaMovement and getDrop.
 */
package com.github.gardelio.lyonheart.common.entity.base;

import com.github.gardelio.lyonheart.common.item.base.AbstractArtilleryAmmoItem;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.intern.ArtilleryAimUpdateMessage;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityPredicates;
import net.minecraft.util.Hand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.fml.network.PacketDistributor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BaseArtilleryEntity extends Entity implements IEntityAdditionalSpawnData {
	/**
	 * Damage, loaded ammo and remaining load ticks live in synced entity data so clients see them;
	 * their defaults are registered in func_70088_a.
	 */
	private static final DataParameter<Float> DATA_ID_DAMAGE = EntityDataManager.func_187226_a(BaseArtilleryEntity.class, DataSerializers.field_187193_c);
	private static final DataParameter<Integer> DATA_LOAD_TICKS = EntityDataManager.func_187226_a(BaseArtilleryEntity.class, DataSerializers.field_187192_b);
	private static final DataParameter<ItemStack> DATA_AMMO = EntityDataManager.func_187226_a(BaseArtilleryEntity.class, DataSerializers.field_187196_f);

	/**
	 * Aim progress runs in whole steps from 0 to this value; getAimProgress divides by it to give
	 * a fraction from 0 to 1.
	 */
	protected static final int MAX_AIM_PROGRESS = 10;

	protected static final double GRAVITATION = -0.1D;

	/**
	 * Targets of the position smoothing; func_180426_a sets them and tickLerp consumes them.
	 */
	protected int lerpSteps;
	protected double lerpX;
	protected double lerpY;
	protected double lerpZ;
	protected double lerpYRot;
	protected double lerpXRot;

	/**
	 * Cap in degrees on how far pitch or yaw follows the rider each tick.
	 */
	protected float maxRotPerTick = 1f;
	protected float maxDamage = 10f;
	protected double projectileVelocity = 0;
	protected float projectileInaccuracy = 0;

	/**
	 * Load ticks set when ammo is loaded; firing and further loading both wait until they count
	 * down to zero.
	 */
	protected int totalReloadTime = 0;

	/**
	 * Set to 10 on the client by a mount click and lowered by one each client tick, never below
	 * zero.
	 */
	public int mountCooldown = 0;
	public double aimZoomFactor = 1;

	protected int aimProgress = 0;
	/**
	 * Aim progress at the start of the current client tick, kept for interpolating between frames.
	 */
	protected int aimProgress0 = 0;

	public BaseArtilleryEntity(EntityType<? extends BaseArtilleryEntity> entityType, World world) {
		super(entityType, world);
	}

	@Override
	public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
		// Sneaking, or a passenger already aboard, means the click works the gun instead of
		// mounting it.
		if (player.func_213453_ef() || !func_184188_bt().isEmpty()) {
			// Only the server acts, only for the main hand and only once loading has finished; a
			// loaded gun fires before any new ammo is taken.
			if (!field_70170_p.field_72995_K && hand == Hand.MAIN_HAND && getRemainingLoadingTicks() == 0) {
				// The held stack is copied, loadAmmo shrinks the copy by one, and the copy goes
				// back into the hand, so the player loses one item only when loading succeeds.
				ItemStack stackInHand = player.func_184586_b(hand).func_77946_l();
				if (!getLoadedAmmo().func_190926_b()) {
					shoot();
					return ActionResultType.SUCCESS;
				} else if (!stackInHand.func_190926_b() && loadAmmo(stackInHand)) {
					player.func_184611_a(hand, stackInHand);
					return ActionResultType.SUCCESS;
				}
			}
		} else {
			// The mounting player is turned to the gun's facing, so aiming starts from where it
			// points.
			player.field_70125_A = field_70125_A;
			player.field_70177_z = field_70177_z;
			if (!field_70170_p.field_72995_K) {
				return player.func_184220_m(this) ? ActionResultType.CONSUME : ActionResultType.PASS;
			} else {
				// On the client the click is consumed and the mount cooldown starts.
				mountCooldown = 10;
				return ActionResultType.CONSUME;
			}
		}
		return ActionResultType.PASS;
	}

	protected boolean loadAmmo(ItemStack ammo) {
		// Only an empty gun accepts ammo, and only an AbstractArtilleryAmmoItem that canUseAmmo
		// allows.
		if (getLoadedAmmo().func_190926_b() && ammo.func_77973_b() instanceof AbstractArtilleryAmmoItem && canUseAmmo(ammo)) {
			// A fresh one-item stack of the same item is loaded, so only the item type carries
			// over, and the reload countdown starts at totalReloadTime.
			setLoadedAmmo(new ItemStack(ammo.func_77973_b(), 1), totalReloadTime);
			ammo.func_190918_g(1);
			return true;
		}
		return false;
	}

	/**
	 * Hook for subclasses to restrict ammo; it is checked when loading and again when firing.
	 */
	protected boolean canUseAmmo(ItemStack ammo) {
		return true;
	}

	protected void shoot() {
		if (!field_70170_p.field_72995_K) {
			ItemStack ammo = getLoadedAmmo();
			if (ammo.func_77973_b() instanceof AbstractArtilleryAmmoItem && canUseAmmo(ammo)) {
				onShoot();
				((AbstractArtilleryAmmoItem) ammo.func_77973_b()).shoot(this);
				ammo.func_190918_g(1);
				// An emptied stack is replaced by the shared EMPTY constant with zero load ticks;
				// the tick's countdown compares by identity against that constant, so this stops
				// it and lets new ammo load at once.
				setLoadedAmmo(ammo.func_190926_b() ? ItemStack.field_190927_a : ammo, 0);
			}
		}
	}

	protected void onShoot() {
	}

	public void func_70071_h_() {
		super.func_70071_h_();
		// The previous position is taken before tickLerp and moveAndRotate, so dx and dz there
		// measure this tick's movement.
		field_70169_q = func_226277_ct_();
		field_70167_r = func_226278_cu_();
		field_70166_s = func_226281_cx_();
		tickLerp();

		if (!field_70170_p.field_72995_K) {
			// Counts down only while ammo is held. Example: with totalReloadTime 40, firing
			// becomes possible 40 server ticks after loading.
			if (getLoadedAmmo() != ItemStack.field_190927_a && getRemainingLoadingTicks() > 0) {
				setRemainingLoadingTicks(getRemainingLoadingTicks() - 1);
			}
			// While ridden, nearby entities are pushed away; otherwise aim decays one step per
			// tick and each change is sent to clients tracking this entity.
			if (func_184207_aI())
				pushAwayAllEntities();
			else if (updateAimProgress(false)) {
				LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> BaseArtilleryEntity.this), new ArtilleryAimUpdateMessage(func_145782_y(), aimProgress, false));
			}
		} else {
			mountCooldown = Math.max(mountCooldown - 1, 0);
			// Saved each client tick so getAimProgress(partialTick) can blend from the previous
			// tick's value to the current one.
			aimProgress0 = aimProgress;
		}

		moveAndRotate();
	}

	protected void pushAwayAllEntities() {
		// Entities pushable by this one inside its box widened by 0.3 on x and z; any entity
		// linked to it by riding is skipped.
		List<Entity> list = this.field_70170_p.func_175674_a(this, this.func_174813_aQ().func_72314_b(0.30000001192092896D, 0.0D, 0.30000001192092896D), EntityPredicates.func_200823_a(this));
		if (!list.isEmpty()) {
			for (Entity entity : list) {
				if (!entity.func_184196_w(this)) {
					func_70108_f(entity);
				}
			}
		}
	}

	protected void moveAndRotate() {
		Entity controller = func_184179_bs();
		// Only the first passenger steers (see func_184179_bs), and only if it is a living entity.
		boolean isControlledByLiving = func_184207_aI() && controller instanceof LivingEntity;

		// turn
		if (isControlledByLiving) {
			float xRotInc = 0;
			float yRotInc = 0;
			if (canRotateX()) {
				// The wrapped difference takes the shorter way round and is then clamped to
				// maxRotPerTick. Example: yaw 170 against a rider at -170 gives +20, so with the
				// default cap of 1 the yaw becomes 171.
				xRotInc = MathHelper.func_76142_g(controller.field_70125_A - field_70125_A);
				xRotInc = Math.signum(xRotInc) * Math.min(Math.abs(xRotInc), maxRotPerTick);
			}
			if (canRotateY()) {
				// Yaw follows the rider's head yaw, while pitch follows the rider's pitch.
				yRotInc = MathHelper.func_76142_g(((LivingEntity) controller).field_70759_as - field_70177_z);
				yRotInc = Math.signum(yRotInc) * Math.min(Math.abs(yRotInc), maxRotPerTick);
			}
			func_70101_b(field_70177_z + yRotInc, field_70125_A + xRotInc);
		}

		// move

		updateDeltaMovement(controller);

		// When this side controls the movement, the entity moves by its own motion after its
		// network position is set.
		if (func_184186_bw()) {
			func_213312_b(func_226277_ct_(), func_226278_cu_(), func_226281_cx_());
			func_213315_a(MoverType.SELF, func_213322_ci());
		} else if (isControlledByLiving) {
			LivingEntity living = (LivingEntity) controller;
			double dx = func_226277_ct_() - field_70169_q;
			double dz = func_226281_cx_() - field_70166_s;
			// Rider limb animation follows horizontal speed: moving 0.1 blocks gives f = 0.4, and
			// the swing amount moves 40% of the way toward f each tick.
			float f = Math.min(MathHelper.func_76133_a(dx * dx + dz * dz) * 4f, 1f);
			living.field_184618_aE = living.field_70721_aZ;
			living.field_70721_aZ += (f - living.field_70721_aZ) * 0.4f;
			living.field_184619_aG += living.field_70721_aZ;
			if (controller instanceof PlayerEntity) {
				// With a player rider the motion is cleared here instead of being applied.
				func_213317_d(Vector3d.field_186680_a);
			}
		} else
			func_213315_a(MoverType.SELF, func_213322_ci());

	}

	/**
	 * Subclass hook to set motion from the rider before moving; it does nothing here.
	 */
	protected void updateDeltaMovement(@Nullable Entity controller) {
	}

	protected boolean canRotateX() {
		return true;
	}

	protected boolean canRotateY() {
		return true;
	}

	protected void tickLerp() {
		// Each step covers 1/lerpSteps of the remaining gap, so a 2-block gap over 10 steps closes
		// 0.2 blocks per tick and ends on target; yaw is wrapped, pitch is not.
		if (this.lerpSteps > 0) {
			double dx = func_226277_ct_() + (this.lerpX - func_226277_ct_()) / this.lerpSteps;
			double dy = func_226278_cu_() + (this.lerpY - func_226278_cu_()) / this.lerpSteps;
			double dz = func_226281_cx_() + (this.lerpZ - func_226281_cx_()) / this.lerpSteps;
			this.field_70177_z = (float) (field_70177_z + MathHelper.func_76138_g(this.lerpYRot - field_70177_z) / this.lerpSteps);
			this.field_70125_A = (float) (field_70125_A + (this.lerpXRot - field_70125_A) / this.lerpSteps);
			--this.lerpSteps;
			func_70107_b(dx, dy, dz);
			func_70101_b(field_70177_z, field_70125_A);
		}
	}

	public boolean updateAimProgress(boolean isAiming) {
		if (func_184207_aI()) {
			// When ridden, aim moves one step and is clamped to 0..MAX_AIM_PROGRESS, so aiming at
			// 10 returns false and sends nothing. When not ridden, both values snap to 0.
			int newAimProgress = MathHelper.func_76125_a(aimProgress + (isAiming ? 1 : -1), 0, MAX_AIM_PROGRESS);
			if (aimProgress != newAimProgress) {
				aimProgress = newAimProgress;
				return true;
			}
		} else if (aimProgress != 0) {
			aimProgress0 = aimProgress = 0;
			return true;
		}
		return false;
	}

	public Vector3d getProjectileSpawnPos(double scale) {
		// The scale argument is not used here; the entity position is returned.
		return func_213303_ch();
	}

	public double getProjectileVelocity(AbstractArtilleryAmmoItem ammoItem) {
		return projectileVelocity;
	}

	public float getProjectileInaccuracy(AbstractArtilleryAmmoItem ammoItem) {
		return projectileInaccuracy;
	}

	@Override
	public boolean func_70097_a(DamageSource damageSource, float damage) {
		if (this.func_180431_b(damageSource))
			return false;
		else if (!this.field_70170_p.field_72995_K && func_70089_S()) {
			// A creative-mode player attacker destroys the gun at once, and that path drops
			// nothing.
			boolean destroyInstantly = damageSource.func_76346_g() instanceof PlayerEntity && ((PlayerEntity) damageSource.func_76346_g()).field_71075_bZ.field_75098_d;

			this.setDamage(getDamage() + damage);
			this.func_70018_K();

			// Damage accumulates in synced data. Example: with maxDamage 10, hits of 4, 4 and 4
			// give 8 and then 12, and the third hit removes the gun.
			if (this.getDamage() > maxDamage || destroyInstantly) {
				func_70106_y();

				// Loaded ammo and the subclass drop fall only when the entity-drops game rule is
				// on.
				if (this.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223604_g) && !destroyInstantly) {
					func_199701_a_(getLoadedAmmo());
					func_199701_a_(getDrop());
				}
			}

			// Any hit on a live server entity counts as handled, even if it survives; clients
			// always return false.
			return true;
		} else
			return false;
	}

	protected ItemStack getDrop() {
		return ItemStack.field_190927_a;
	}

	@Nullable
	public Entity func_184179_bs() {
		// The first passenger is the controller; null when nobody rides.
		return this.func_184188_bt().isEmpty() ? null : this.func_184188_bt().get(0);
	}

	public void func_70108_f(Entity entity) {
		// Only the other entity is pushed, and only horizontally; this gun never moves from
		// collisions here.
		if (!this.func_184223_x(entity) && !entity.field_70145_X && !this.field_70145_X) {
			double d0 = entity.func_226277_ct_() - this.func_226277_ct_();
			double d1 = entity.func_226281_cx_() - this.func_226281_cx_();
			// Distance is the square root of the larger absolute axis offset. Example: offsets 1
			// and 0 push 0.05 along x with no collision reduction; values under 0.01 push nothing.
			double d2 = MathHelper.func_76132_a(d0, d1);
			if (d2 >= (double) 0.01F) {
				d2 = MathHelper.func_76133_a(d2);
				d0 = d0 / d2;
				d1 = d1 / d2;
				double d3 = 1.0D / d2;
				if (d3 > 1.0D) {
					d3 = 1.0D;
				}

				d0 = d0 * d3;
				d1 = d1 * d3;
				d0 = d0 * (double) 0.05F;
				d1 = d1 * (double) 0.05F;
				d0 = d0 * (double) (1.0F - this.field_70144_Y);
				d1 = d1 * (double) (1.0F - this.field_70144_Y);

				// A ridden entity is not pushed.
				if (!entity.func_184207_aI()) {
					entity.func_70024_g(d0, 0.0D, d1);
				}
			}
		}
	}

	public void setAimProgress(int aimProgress) {
		this.aimProgress = aimProgress;
	}

	public int getAimProgressInt() {
		return aimProgress;
	}

	public float getAimProgress() {
		// Example: 5 steps give 0.5.
		return aimProgress / (float) MAX_AIM_PROGRESS;
	}

	public float getAimProgress(float partialTick) {
		// Example: previous 4, current 5 and partialTick 0.5 give 0.45.
		return MathHelper.func_219799_g(partialTick, aimProgress0, aimProgress) / (float) MAX_AIM_PROGRESS;
	}

	@Override
	public void func_180426_a(double x, double y, double z, float yRot, float xRot, int lerpSteps, boolean teleport) {
		lerpX = x;
		lerpY = y;
		lerpZ = z;
		lerpYRot = yRot;
		lerpXRot = xRot;
		// Always smooths over 10 ticks, whatever step count or teleport flag is passed.
		this.lerpSteps = 10;
	}

	@Override
	protected boolean func_184228_n(Entity entity) {
		// Any entity may ride.
		return true;
	}

	@Override
	public boolean func_70067_L() {
		// Being collidable lets players hit and click the gun.
		return true;
	}

	public void setDamage(float damage) {
		this.field_70180_af.func_187227_b(DATA_ID_DAMAGE, damage);
	}

	public float getDamage() {
		return this.field_70180_af.func_187225_a(DATA_ID_DAMAGE);
	}

	public void setLoadedAmmo(ItemStack ammo, int loadTicks) {
		// Ammo and load ticks are always written together, so changing the ammo also sets the
		// reload state.
		this.field_70180_af.func_187227_b(DATA_AMMO, ammo);
		this.field_70180_af.func_187227_b(DATA_LOAD_TICKS, loadTicks);
	}

	public ItemStack getLoadedAmmo() {
		return this.field_70180_af.func_187225_a(DATA_AMMO);
	}

	public int getRemainingLoadingTicks() {
		return this.field_70180_af.func_187225_a(DATA_LOAD_TICKS);
	}

	public void setRemainingLoadingTicks(int remainingLoadingTicks) {
		this.field_70180_af.func_187227_b(DATA_LOAD_TICKS, remainingLoadingTicks);
	}

	@Override
	protected void func_70088_a() {
		// Defaults are no damage, no pending reload and no ammo.
		this.field_70180_af.func_187214_a(DATA_ID_DAMAGE, 0.0F);
		this.field_70180_af.func_187214_a(DATA_LOAD_TICKS, 0);
		this.field_70180_af.func_187214_a(DATA_AMMO, ItemStack.field_190927_a);
	}

	@Override
	public void writeSpawnData(PacketBuffer buffer) {
		// Aim progress is not in synced data, so it travels in the spawn packet built by
		// func_213297_N and new trackers start at the server value.
		buffer.writeInt(aimProgress);
	}

	@Override
	public void readSpawnData(PacketBuffer buffer) {
		aimProgress = buffer.readInt();
	}

	@Override
	protected void func_70037_a(CompoundNBT nbt) {
		if (nbt.func_74764_b("Damage"))
			this.setDamage(nbt.func_74760_g("Damage"));
		// Ammo is restored only when both its stack and its load ticks were saved; aim progress is
		// not saved.
		if (nbt.func_74764_b("Ammo") && nbt.func_74764_b("LoadTicks"))
			this.setLoadedAmmo(ItemStack.func_199557_a(nbt.func_74775_l("Ammo")), nbt.func_74762_e("LoadTicks"));
	}

	@Override
	protected void func_213281_b(CompoundNBT nbt) {
		nbt.func_74776_a("Damage", this.getDamage());
		nbt.func_218657_a("Ammo", this.getLoadedAmmo().serializeNBT());
		nbt.func_74768_a("LoadTicks", this.getRemainingLoadingTicks());
	}

	@Override
	public IPacket<?> func_213297_N() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
