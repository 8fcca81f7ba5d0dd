/*
 * A mountable entity that holds one artillery ammo item and fires it through that item's shoot
 * method. Damage, the loaded stack and the remaining load ticks sit in the synced data manager.
 * Aim progress is a separate counter from 0 to MAX_AIM_PROGRESS, carried by spawn data and
 * aim-update messages. Each tick interpolates toward lerp targets, runs server-side reload and
 * push or aim-reset logic, then turns toward the controller in capped steps and moves. Subclasses
 * adjust behaviour through canUseAmmo, onShoot, updateDeltaMovement, canRotateX, canRotateY,
 * getDrop and the projectile getters.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.fml.network.PacketDistributor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BaseArtilleryEntity extends Entity implements IEntityAdditionalSpawnData
{

	/**
	 * Synced keys behind getDamage, getRemainingLoadingTicks and getLoadedAmmo; each gets its
	 * default in the data-define override.
	 */
	private static final DataParameter<Float> DATA_ID_DAMAGE = EntityDataManager.func_187226_a(BaseArtilleryEntity.class, DataSerializers.field_187193_c);
	private static final DataParameter<Integer> DATA_LOAD_TICKS = EntityDataManager.func_187226_a(BaseArtilleryEntity.class, DataSerializers.field_187192_b);
	private static final DataParameter<ItemStack> DATA_AMMO = EntityDataManager.func_187226_a(BaseArtilleryEntity.class, DataSerializers.field_187196_f);

	/**
	 * Aim moves in whole steps up to this value, so getAimProgress reports it in tenths.
	 */
	protected static final int MAX_AIM_PROGRESS = 10;
	protected static final double GRAVITATION = -0.1D;

	/**
	 * Interpolation targets written by the client position override and consumed by tickLerp;
	 * lerpSteps counts the ticks left.
	 */
	protected int lerpSteps;
	protected double lerpX;
	protected double lerpY;
	protected double lerpZ;
	protected double lerpYRot;
	protected double lerpXRot;

	protected float maxRotPerTick = 1.0F;
	/**
	 * Accumulated damage must exceed this, not just reach it, before the entity is removed.
	 */
	protected float maxDamage = 10.0F;
	protected double projectileVelocity = 0.0D;
	protected float projectileInaccuracy = 0.0F;

	/**
	 * Ticks a freshly loaded round waits before it can fire; 0 lets it fire on the next click.
	 */
	protected int totalReloadTime = 0;

	/**
	 * Set to 10 by a client-side interaction and lowered by one per client tick, never below 0.
	 */
	public int mountCooldown = 0;
	public double aimZoomFactor = 1.0D;

	protected int aimProgress = 0;
	protected int aimProgress0 = 0;

	public BaseArtilleryEntity(EntityType<? extends BaseArtilleryEntity> entityType, World world)
	{
		super(entityType, world);
	}

	@Override
	public ActionResultType func_184230_a(PlayerEntity player, Hand hand)
	{
		// When this player check fails the click counts as mounting: the player takes the entity's
		// rotation and the server tries to add it as a passenger.
		if(!player.func_213453_ef())
		{
			player.field_70125_A = this.field_70125_A;
			player.field_70177_z = this.field_70177_z;
			if(!this.field_70170_p.field_72995_K)
				return player.func_184220_m(this) ? ActionResultType.CONSUME : ActionResultType.PASS;
			else
			{
				this.mountCooldown = 10;
				return ActionResultType.CONSUME;
			}
		}

		// Otherwise a click only acts on the server, in the main hand and once the reload counter
		// is 0.
		if(!this.field_70170_p.field_72995_K && hand == Hand.MAIN_HAND && this.getRemainingLoadingTicks() == 0)
		{
			ItemStack stackInHand = player.func_184586_b(hand).func_77946_l();
			// A loaded round is fired, not replaced; only an empty entity takes ammo, and the held
			// stack, reduced by one inside loadAmmo, goes back into the hand only when loading
			// succeeded.
			if(!this.getLoadedAmmo().func_190926_b())
			{
				this.shoot();
				return ActionResultType.SUCCESS;
			}
			else if(!stackInHand.func_190926_b() && this.loadAmmo(stackInHand))
			{
				player.func_184611_a(hand, stackInHand);
				return ActionResultType.SUCCESS;
			}
		}
		return ActionResultType.PASS;
	}

	protected boolean loadAmmo(ItemStack ammo)
	{
		// Loads a new one-item stack of the same item and starts the reload at totalReloadTime; a
		// value of 40 blocks firing for 40 ticks.
		if(this.getLoadedAmmo().func_190926_b() && ammo.func_77973_b() instanceof AbstractArtilleryAmmoItem && this.canUseAmmo(ammo))
		{
			this.setLoadedAmmo(new ItemStack(ammo.func_77973_b(), 1), this.totalReloadTime);
			ammo.func_190918_g(1);
			return true;
		}
		return false;
	}

	protected boolean canUseAmmo(ItemStack ammo)
	{
		return true;
	}

	protected void shoot()
	{
		if(!this.field_70170_p.field_72995_K)
		{
			ItemStack ammo = this.getLoadedAmmo();
			if(ammo.func_77973_b() instanceof AbstractArtilleryAmmoItem && this.canUseAmmo(ammo))
			{
				this.onShoot();
				((AbstractArtilleryAmmoItem) ammo.func_77973_b()).shoot(this);
				ammo.func_190918_g(1);
				// A stack loaded by loadAmmo holds one item, so after shrinking the shared empty
				// stack is stored; the load counter resets to 0.
				this.setLoadedAmmo(ammo.func_190926_b() ? ItemStack.field_190927_a : ammo, 0);
			}
		}
	}

	protected void onShoot()
	{
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		this.tickLerp();

		this.field_70169_q = this.func_226277_ct_();
		this.field_70167_r = this.func_226278_cu_();
		this.field_70166_s = this.func_226281_cx_();

		if(!this.field_70170_p.field_72995_K)
		{
			// Counts down one per tick while the loaded stack is not the shared empty instance,
			// compared by identity.
			if(this.getLoadedAmmo() != ItemStack.field_190927_a && this.getRemainingLoadingTicks() > 0)
				this.setRemainingLoadingTicks(this.getRemainingLoadingTicks() - 1);

			// When the check fails, updateAimProgress(false) takes its reset branch, so a non-zero
			// aim drops to 0 and tracking clients are sent the new value.
			if(this.func_184207_aI())
				this.pushAwayAllEntities();
			else if(this.updateAimProgress(false))
				LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> this), new ArtilleryAimUpdateMessage(this.func_145782_y(), this.aimProgress, false));
		}
		else
		{
			this.mountCooldown = Math.max(this.mountCooldown - 1, 0);
			// Keeps last tick's aim for getAimProgress(partialTick) before a new value arrives.
			this.aimProgress0 = this.aimProgress;
		}

		this.moveAndRotate();
	}

	protected void pushAwayAllEntities()
	{
		// The search box is widened by 0.3 on both horizontal axes only; each match is pushed
		// through this class's push override unless the check against this entity holds.
		List<Entity> list = this.field_70170_p.func_175674_a(this, this.func_174813_aQ().func_72314_b((double) 0.3F, 0.0D, (double) 0.3F), EntityPredicates.func_200823_a(this));
		if(!list.isEmpty())
			list.forEach(e ->
			{
				if(!e.func_184196_w(this))
					this.func_70108_f(e);
			});
	}

	protected void moveAndRotate()
	{
		Entity controller = this.func_184179_bs();

		if(this.func_184207_aI() && controller instanceof LivingEntity)
		{
			float xRotInc = 0;
			float yRotInc = 0;
			if(this.canRotateX())
			{
				// Each axis turns toward the controller by at most maxRotPerTick: with the default
				// 1.0, a difference of 2.5 gives a step of 1.0, while -0.4 gives -0.4.
				xRotInc = MathHelper.func_76142_g(controller.field_70125_A - this.field_70125_A);
				xRotInc = Math.signum(xRotInc) * Math.min(Math.abs(xRotInc), this.maxRotPerTick);
			}
			if(this.canRotateY())
			{
				// Yaw follows a different controller field from the one this entity's own yaw is
				// read from.
				yRotInc = MathHelper.func_76142_g(((LivingEntity) controller).field_70759_as - this.field_70177_z);
				yRotInc = Math.signum(yRotInc) * Math.min(Math.abs(yRotInc), this.maxRotPerTick);
			}

			this.func_213312_b(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
			this.func_70101_b(this.field_70177_z + yRotInc, this.field_70125_A + xRotInc);
		}

		// Runs with or without a controller; the base hook leaves motion unchanged, and the entity
		// then moves by its stored motion.
		this.updateDeltaMovement(controller);
		this.func_213315_a(MoverType.SELF, this.func_213322_ci());
	}

	protected void updateDeltaMovement(@Nullable Entity controller)
	{
	}

	protected boolean canRotateX()
	{
		return true;
	}

	protected boolean canRotateY()
	{
		return true;
	}

	protected void tickLerp()
	{
		if(this.lerpSteps > 0)
		{
			// Each step covers 1/lerpSteps of the remaining gap, so over 10 steps the first moves
			// a tenth, the next a ninth of what is left, and the last lands exactly on the target.
			double dx = this.func_226277_ct_() + (this.lerpX - this.func_226277_ct_()) / (double) this.lerpSteps;
			double dy = this.func_226278_cu_() + (this.lerpY - this.func_226278_cu_()) / (double) this.lerpSteps;
			double dz = this.func_226281_cx_() + (this.lerpZ - this.func_226281_cx_()) / (double) this.lerpSteps;
			this.field_70177_z = (float) ((double) this.field_70177_z + MathHelper.func_76138_g(this.lerpYRot - (double) this.field_70177_z) / (double) this.lerpSteps);
			this.field_70125_A = (float) ((double) this.field_70125_A + (this.lerpXRot - (double) this.field_70125_A) / (double) this.lerpSteps);
			--this.lerpSteps;
			this.func_70107_b(dx, dy, dz);
			this.func_70101_b(this.field_70177_z, this.field_70125_A);
		}
	}

	public boolean updateAimProgress(boolean isAiming)
	{
		if(this.func_184207_aI())
		{
			// Clamped to 0..MAX_AIM_PROGRESS; returns true only on change, so aiming at 10 stays
			// 10 and returns false.
			int newAimProgress = MathHelper.func_76125_a(this.aimProgress + (isAiming ? 1 : -1), 0, MAX_AIM_PROGRESS);
			if(this.aimProgress != newAimProgress)
			{
				this.aimProgress = newAimProgress;
				return true;
			}
		}
		else if(this.aimProgress != 0)
		{
			// Both values are zeroed so the client does not interpolate from the old aim.
			this.aimProgress0 = this.aimProgress = 0;
			return true;
		}
		return false;
	}

	public Vector3d getProjectileSpawnPos(double scale)
	{
		return this.func_213303_ch();
	}

	public double getProjectileVelocity(AbstractArtilleryAmmoItem ammoItem)
	{
		return this.projectileVelocity;
	}

	public float getProjectileInaccuracy(AbstractArtilleryAmmoItem ammoItem)
	{
		return this.projectileInaccuracy;
	}

	@Override
	public boolean func_70097_a(DamageSource damageSource, float damage)
	{
		if(this.func_180431_b(damageSource))
			return false;

		if(!this.field_70170_p.field_72995_K && this.func_70089_S())
		{
			// A player attacker with the checked ability flag destroys the entity at once and
			// suppresses drops.
			boolean destroyInstantly = damageSource.func_76346_g() instanceof PlayerEntity && ((PlayerEntity) damageSource.func_76346_g()).field_71075_bZ.field_75098_d;
			this.setDamage(this.getDamage() + damage);
			this.func_70018_K();

			// With the default maxDamage of 10, hits of 4, 4 and 3 reach 11 and remove it on the
			// third; a total of exactly 10 does not.
			if(this.getDamage() > this.maxDamage || destroyInstantly)
			{
				this.func_70106_y();
				// Drops happen only when the game rule allows and the kill was not instant: first
				// the loaded ammo, then getDrop, which is empty here.
				if(this.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223604_g) && !destroyInstantly)
				{
					this.func_199701_a_(this.getLoadedAmmo());
					this.func_199701_a_(this.getDrop());
				}
			}
			return true;
		}
		return false;
	}

	protected ItemStack getDrop()
	{
		return ItemStack.field_190927_a;
	}

	/**
	 * Returns the first passenger, or null if there is none.
	 */
	@Nullable
	@Override
	public Entity func_184179_bs()
	{
		return this.func_184188_bt().isEmpty() ? null : (Entity) this.func_184188_bt().get(0);
	}

	@Override
	public void func_70108_f(Entity entity)
	{
		if(!this.func_184223_x(entity) && !entity.field_70145_X && !this.field_70145_X)
		{
			double d0 = entity.func_226277_ct_() - this.func_226277_ct_();
			double d1 = entity.func_226281_cx_() - this.func_226281_cx_();
			double d2 = MathHelper.func_76132_a(d0, d1);
			if(d2 >= (double) 0.01F)
			{
				// The horizontal offset is made a unit direction, scaled by 1/d2 capped at 1, then
				// by 0.05 and by one minus this entity's field; d2 = 2 after the root gives 0.5 ×
				// 0.05 = 0.025.
				d2 = (double) MathHelper.func_76133_a(d2);
				d0 = d0 / d2;
				d1 = d1 / d2;
				double d3 = 1.0D / d2;
				if(d3 > 1.0D)
					d3 = 1.0D;
				d0 = d0 * d3;
				d1 = d1 * d3;
				d0 = d0 * (double) 0.05F;
				d1 = d1 * (double) 0.05F;
				d0 = d0 * (double) (1.0F - this.field_70144_Y);
				d1 = d1 * (double) (1.0F - this.field_70144_Y);
				// Only the other entity moves, and only when its check fails.
				if(!entity.func_184207_aI())
					entity.func_70024_g(d0, 0.0D, d1);
			}
		}
	}

	public void setAimProgress(int aimProgress)
	{
		this.aimProgress = aimProgress;
	}

	public int getAimProgressInt()
	{
		return this.aimProgress;
	}

	public float getAimProgress()
	{
		// Fraction of full aim; 5 gives 0.5.
		return (float) this.aimProgress / (float) MAX_AIM_PROGRESS;
	}

	public float getAimProgress(float partialTick)
	{
		return MathHelper.func_219799_g(partialTick, this.aimProgress0, this.aimProgress) / (float) MAX_AIM_PROGRESS;
	}

	/**
	 * Interpolates entity (if the entity may interpolate) instead of moving it. Only used on client-side
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_180426_a(double x, double y, double z, float yRot, float xRot, int lerpSteps, boolean isTeleport)
	{
		this.lerpX = x;
		this.lerpY = y;
		this.lerpZ = z;
		this.lerpYRot = yRot;
		this.lerpXRot = xRot;
		// The given step count and teleport flag are ignored; every update is spread over 10
		// ticks.
		this.lerpSteps = 10;
	}

	protected boolean func_184228_n(Entity entity)
	{
		return true;
	}

	@Override
	public boolean func_70067_L()
	{
		return true;
	}

	public void setDamage(float damage)
	{
		this.field_70180_af.func_187227_b(DATA_ID_DAMAGE, damage);
	}

	public float getDamage()
	{
		return this.field_70180_af.func_187225_a(DATA_ID_DAMAGE);
	}

	public void setLoadedAmmo(ItemStack ammo, int loadTicks)
	{
		this.field_70180_af.func_187227_b(DATA_AMMO, ammo);
		this.field_70180_af.func_187227_b(DATA_LOAD_TICKS, loadTicks);
	}

	public ItemStack getLoadedAmmo()
	{
		return this.field_70180_af.func_187225_a(DATA_AMMO);
	}

	public int getRemainingLoadingTicks()
	{
		return this.field_70180_af.func_187225_a(DATA_LOAD_TICKS);
	}

	public void setRemainingLoadingTicks(int remainingLoadingTicks)
	{
		this.field_70180_af.func_187227_b(DATA_LOAD_TICKS, remainingLoadingTicks);
	}

	@Override
	protected void func_70088_a()
	{
		this.field_70180_af.func_187214_a(DATA_ID_DAMAGE, 0.0F);
		this.field_70180_af.func_187214_a(DATA_LOAD_TICKS, 0);
		this.field_70180_af.func_187214_a(DATA_AMMO, ItemStack.field_190927_a);
	}

	@Override
	public void writeSpawnData(PacketBuffer buffer)
	{
		// Clients start with the server's aim; readSpawnData must read the same single int.
		buffer.writeInt(this.aimProgress);
	}

	@Override
	public void readSpawnData(PacketBuffer buffer)
	{
		this.aimProgress = buffer.readInt();
	}

	/**
	 * (abstract) Protected helper method to read subclass entity data from NBT.
	 */
	@Override
	protected void func_70037_a(CompoundNBT nbt)
	{
		if(nbt.func_74764_b("Damage"))
			this.setDamage(nbt.func_74760_g("Damage"));
		// Ammo is restored only when both keys exist; otherwise it stays at the empty default.
		if(nbt.func_74764_b("Ammo") && nbt.func_74764_b("LoadTicks"))
			this.setLoadedAmmo(ItemStack.func_199557_a(nbt.func_74775_l("Ammo")), nbt.func_74762_e("LoadTicks"));
	}

	/**
	 * (abstract) Protected helper method to write subclass entity data to NBT.
	 */
	@Override
	protected void func_213281_b(CompoundNBT nbt)
	{
		nbt.func_74776_a("Damage", this.getDamage());
		// All three keys are always written, so a saved entity reloads with damage, ammo and load
		// ticks.
		nbt.func_218657_a("Ammo", this.getLoadedAmmo().serializeNBT());
		nbt.func_74768_a("LoadTicks", this.getRemainingLoadingTicks());
	}

	/**
	 * Returns the packet used to create the entity client-side.
	 */
	@Override
	public IPacket<?> func_213297_N()
	{
		return NetworkHooks.getEntitySpawningPacket(this);
	}

}
