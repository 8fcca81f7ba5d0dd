/*
 * Base for a simple moving projectile that falls, turns to face its travel direction and looks for
 * hits every tick. Each tick it counts down an optional server-side lifetime, latches whether it
 * has cleared its owner, adds the fall acceleration to its velocity, updates rotation, ray-traces
 * along the new velocity for a block or entity hit, and only then moves. The owner is held both as
 * a UUID, which is saved to NBT, and as a numeric entity id, which is sent in the spawn packet and
 * used on the client. Subclasses react to hits by overriding the two empty hit hooks.
 */
package com.github.gardelio.lyonheart.common.entity.base;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticleMessage;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;

import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.projectile.ProjectileHelper;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.fml.network.PacketDistributor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public abstract class BaseProjectileEntity extends Entity implements IEntityAdditionalSpawnData {

	/**
	 * Source of truth for the owner on the server; the only owner data written to NBT.
	 */
	protected UUID ownerUUID;
	/**
	 * Owner entity id, 0 meaning none; getOwner refreshes it from the UUID on the server.
	 */
	protected int ownerId;
	/**
	 * Latches to true once the projectile no longer overlaps its owner, after which the owner can
	 * be hit.
	 */
	protected boolean leftOwner = false;
	/**
	 * Added to the Y velocity once per tick, before the hit check and the move.
	 */
	protected double fallAcceleration = -0.024525;
	/**
	 * Decremented before it is compared with 0, so a start of -1 (or any value of 0 or less) never
	 * reaches zero and the projectile never expires; setMaxLifetime(5) removes it on the fifth
	 * server tick.
	 */
	protected int ticksTillDeath = -1;

	public BaseProjectileEntity(EntityType<? extends BaseProjectileEntity> entityType, World world) {
		super(entityType, world);
	}

	public BaseProjectileEntity(EntityType<? extends BaseProjectileEntity> entityType, Entity owner) {
		super(entityType, owner.field_70170_p);

		// Spawns just below the owner's eye height.
		this.setSpawnPos(owner);
		this.setOwner(owner);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();

		// Removal is server-only and does not end the tick early, so the rest of this tick still
		// runs.
		if (!field_70170_p.field_72995_K) {
			if (--ticksTillDeath == 0)
				this.func_70106_y();
		}

		// Once true, the overlap search is skipped on every later tick.
		if (!leftOwner) {
			leftOwner = this.checkLeftOwner();
		}

		this.func_213317_d(func_213322_ci().func_72441_c(0, fallAcceleration, 0));
		this.updateRotation();

		// The hit check runs before the move, so the ray covers the step about to be taken,
		// gravity included.
		this.checkForHit();

		Vector3d newPos = this.func_213303_ch().func_178787_e(this.func_213322_ci());

		this.func_70107_b(newPos.field_72450_a, newPos.field_72448_b, newPos.field_72449_c);
	}

	protected void setSpawnPos(Entity owner) {
		this.func_70107_b(owner.func_226277_ct_(), owner.func_226280_cw_() - 0.1, owner.func_226281_cx_());
	}

	/**
	 * Uses the entity's looking vector for the starting direction.
	 * 
	 * @param entity     The entity whose looking vector is used.
	 * @param velocity   The projectile velocity in blocks/tick
	 * @param inaccuracy The maximum deviation from the direction in degrees.
	 *                   (Randomizes the projectile's direction in a 'cone')
	 */
	public void shoot(Entity entity, double velocity, float inaccuracy) {
		shoot(entity.func_70040_Z(), velocity, inaccuracy);
	}

	public void shoot(Vector3d direction, double velocity, float inaccuracy) {
		// The first basis vector is the base direction; the other two are mixed with random
		// weights in [-1, 1] to build a sideways offset.
		Vector3d[] verticalVectors = AdvancedMathHelper.getArbitraryBasis(direction);
		Vector3d speedVec = verticalVectors[0];
		Vector3d verticalSpeedVec = verticalVectors[1].func_186678_a(1 - Math.random() * 2)
				.func_178787_e(verticalVectors[2].func_186678_a(1 - Math.random() * 2));
		// The offset is normalised and scaled to a random fraction of tan(inaccuracy); for 45
		// degrees tan is 1, so its length falls in [0, 1).
		verticalSpeedVec = verticalSpeedVec.func_72432_b()
				.func_186678_a(Math.random() * Math.tan(AdvancedMathHelper.toRadians(inaccuracy)));
		// Speed is scaled by a random factor in (0.95, 1], and the result is added to the existing
		// motion rather than replacing it.
		speedVec = speedVec.func_178787_e(verticalSpeedVec).func_186678_a((1 - Math.random() * 0.05f) * velocity);

		this.func_213317_d(func_213322_ci().func_178787_e(speedVec));
		this.updateRotation();

		// Copying the new rotation into the previous-tick fields keeps the first rendered frame
		// from rotating in from zero.
		this.field_70127_C = this.field_70125_A;
		this.field_70126_B = this.field_70177_z;
	}

	protected void updateRotation() {
		Vector3d velVector = this.func_213322_ci();

		// Rotation is only recomputed above a squared speed of 0.01 (speed 0.1), so nearly stopped
		// projectiles keep their last angles.
		if (velVector.func_189985_c() > 0.01) {
			// Pitch is the negated angle above the horizontal: a straight-down velocity (0, -1, 0)
			// gives atan2(-1, 0) = -90 degrees, negated to 90.
			this.field_70125_A = (float) -Math.toDegrees(MathHelper.func_181159_b(velVector.field_72448_b,
					Math.sqrt(velVector.field_72450_a * velVector.field_72450_a
							+ velVector.field_72449_c * velVector.field_72449_c)));
			this.field_70177_z = (float) -Math.toDegrees(
					MathHelper.func_181159_b(velVector.field_72450_a, velVector.field_72449_c));
		}
	}

	protected void checkForHit() {
		RayTraceResult rayTraceResult = ProjectileHelper.func_234618_a_(this, this::canHitEntity);
		// A miss matches neither branch and does nothing.
		if (rayTraceResult.func_216346_c() == RayTraceResult.Type.BLOCK
				&& rayTraceResult instanceof BlockRayTraceResult) {
			this.onBlockHit((BlockRayTraceResult) rayTraceResult);
		}
		else if (rayTraceResult.func_216346_c() == RayTraceResult.Type.ENTITY
				&& rayTraceResult instanceof EntityRayTraceResult) {
			this.onEntityHit((EntityRayTraceResult) rayTraceResult);
		}
	}

	protected boolean canHitEntity(Entity entity) {
		if (entity.func_175149_v() || !entity.func_70089_S() || !entity.func_70067_L())
			return false;

		Entity owner = this.getOwner();

		// With no resolvable owner, or once the projectile has left it, any valid entity can be
		// hit. Before that, the owner and entities passing the owner's func_184223_x check are excluded.
		return owner == null || this.leftOwner || !owner.func_184223_x(entity) && entity != owner;
	}

	protected void onBlockHit(BlockRayTraceResult rayTraceResult) {
		// Nothing to be done here. To be overridden by children.
	}

	protected void onEntityHit(EntityRayTraceResult rayTraceResult) {
		// Nothing to be done here. To be overridden by children.
	}

	protected void spawnHitParticle(BlockRayTraceResult rayTraceResult) {
		// The hit point is pushed 0.01 along the hit face's normal so the particle sits just
		// outside the block surface.
		Vector3d spawnPos = rayTraceResult.func_216347_e()
				.func_178787_e(Vector3d.func_237491_b_(rayTraceResult.func_216354_b().func_176730_m()).func_186678_a(.01));
		// Sent only to clients tracking the chunk of the block that was hit, with the face index
		// attached.
		LyonheartMessageHandler.EXTERN_CHANNEL.send(
				PacketDistributor.TRACKING_CHUNK
						.with(() -> this.field_70170_p.func_175726_f(rayTraceResult.func_216350_a())), new SpawnParticleMessage(
								LyonheartInit.ParticleType.PROJECTILE_HIT.get(), spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c,
							rayTraceResult.func_216354_b().func_176745_a(), 1, 0));
	}

	protected void playBlockHitSound(BlockRayTraceResult rayTraceResult) {
		if (this.field_70170_p.func_195588_v(rayTraceResult.func_216350_a())) {

			// Uses the hit block's own place sound, played at quarter volume with no excluded
			// player.
			SoundEvent placeSound = field_70170_p.func_180495_p(rayTraceResult.func_216350_a()).func_215695_r().func_185841_e();
			Vector3d hitPos = rayTraceResult.func_216347_e();
			this.field_70170_p.func_184148_a(null, hitPos.field_72450_a, hitPos.field_72448_b, hitPos.field_72449_c, placeSound, SoundCategory.BLOCKS, 0.25F, 1.0F);

		}
	}

	protected boolean checkLeftOwner() {
		Entity entity = this.getOwner();
		if (entity != null) {
			// Searches the box swept by this tick's motion, grown by 1 block, for spectators
			// excluded and collidable entities only.
			for (Entity entity1 : this.field_70170_p.func_175674_a(this,
					this.func_174813_aQ().func_216361_a(this.func_213322_ci()).func_186662_g(1.0D), (candidate) -> {
						return !candidate.func_175149_v() && candidate.func_70067_L();
					})) {
				// Comparing root vehicles also treats anything sharing a mount with the owner as
				// the owner.
				if (entity1.func_184208_bv() == entity.func_184208_bv()) {
					return false;
				}
			}
		}
		// Without a resolvable owner the projectile counts as already clear of it.
		return true;
	}

	@Nullable
	public Entity getOwner() {
		// The server looks the owner up by UUID; clients, which never read NBT, fall back to the
		// id from the spawn data.
		if (ownerUUID != null && this.field_70170_p instanceof ServerWorld) {
			Entity owner = ((ServerWorld) field_70170_p).func_217461_a(ownerUUID);
			ownerId = (owner != null) ? owner.func_145782_y() : 0;
			return owner;
		}
		return ownerId != 0 ? field_70170_p.func_73045_a(ownerId) : null;
	}

	protected void setOwner(Entity entity) {
		this.ownerUUID = entity.func_110124_au();
		this.ownerId = entity.func_145782_y();
	}

	public void setMaxLifetime(int maxLifetime) {
		this.ticksTillDeath = maxLifetime;
	}

	@Override
	public void func_70016_h(double x, double y, double z) {
		this.func_213293_j(x, y, z);
		// Angles are derived from the velocity only while the previous rotation is still zero, so
		// later velocity updates leave rotation to updateRotation.
		if (this.field_70127_C == 0.0F && this.field_70126_B == 0.0F) {
			float f = MathHelper.func_76133_a(x * x + z * z);
			this.field_70125_A = (float) (MathHelper.func_181159_b(y, f) * (double) (180F / (float) Math.PI));
			this.field_70177_z = (float) (MathHelper.func_181159_b(x, z) * (double) (180F / (float) Math.PI));
			this.field_70127_C = this.field_70125_A;
			this.field_70126_B = this.field_70177_z;
			this.func_70012_b(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), this.field_70177_z,
					this.field_70125_A);
		}
	}

	@Override
	public boolean func_70112_a(double distance) {
		// Average bounding-box edge times 10; a NaN size falls back to 1.
		double d0 = this.func_174813_aQ().func_72320_b() * 10.0D;
		if (Double.isNaN(d0)) {
			d0 = 1.0D;
		}

		// Compared squared against the squared distance; a box with average edge 0.25 renders up
		// to 2.5 * 64 = 160 blocks, times the render distance weight.
		d0 = d0 * 64.0D * func_184183_bd();
		return distance < d0 * d0;
	}

	@Override
	public void writeSpawnData(PacketBuffer buffer) {
		// The field order here must match readSpawnData: owner id, then the three velocity
		// components; getOwner refreshes ownerId first and turns a missing owner into 0.
		buffer.writeInt(this.getOwner() != null ? ownerId : 0);
		buffer.writeDouble(this.func_213322_ci().field_72450_a);
		buffer.writeDouble(this.func_213322_ci().field_72448_b);
		buffer.writeDouble(this.func_213322_ci().field_72449_c);
	}

	@Override
	public void readSpawnData(PacketBuffer buffer) {
		int ownerId = buffer.readInt();
		// The owner is kept only if the client already knows that entity id; velocity is read
		// either way to keep the buffer in order.
		if (ownerId != 0) {
			Entity entity = field_70170_p.func_73045_a(ownerId);
			if (entity != null) {
				setOwner(entity);
			}
		}
		this.func_213317_d(new Vector3d(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()));
	}

	@Override
	protected void func_213281_b(CompoundNBT nbt) {
		// Entity ids change between sessions, so only the UUID is saved and ownerId is rebuilt on
		// load.
		if (ownerUUID != null) {
			nbt.func_186854_a("OwnerUUID", ownerUUID);
		}
		nbt.func_74757_a("LeftOwner", leftOwner);
		nbt.func_74768_a("TicksTillDeath", ticksTillDeath);
	}

	@Override
	protected void func_70037_a(CompoundNBT nbt) {
		if (nbt.func_74764_b("OwnerUUID")) {
			ownerUUID = nbt.func_186857_a("OwnerUUID");
			Entity owner = this.getOwner();
			ownerId = (owner != null) ? owner.func_145782_y() : 0;
		}
		leftOwner = nbt.func_74767_n("LeftOwner");
		ticksTillDeath = nbt.func_74762_e("TicksTillDeath");
	}
	
	@Override
	public IPacket<?> func_213297_N() {
		// The Forge spawning packet is what makes writeSpawnData and readSpawnData run.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

}
