/*
 * Base for a projectile entity that moves itself on each update. Gravity is added to its velocity,
 * its facing angles follow the velocity, and a hit test passes a block or entity result to the
 * empty onBlockHit/onEntityHit hooks; only then does the position advance. The owner is tracked by
 * UUID and numeric id, and hits on the owner or on entities tied to it through func_184223_x are
 * ignored until checkLeftOwner finds the projectile clear. shoot sets a launch velocity with
 * random spread, setMaxLifetime arms a countdown, and owner and velocity go to clients through the
 * spawn data, while owner, leftOwner and lifetime go to NBT.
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
import net.minecraft.particles.IParticleData;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.fml.network.PacketDistributor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public abstract class BaseProjectileEntity extends Entity implements IEntityAdditionalSpawnData {
	
	protected UUID ownerUUID;
	/**
	 * Numeric id of the owner; 0 means no owner, both in getOwner and in readSpawnData.
	 */
	protected int ownerId;
	/**
	 * Once true it stays true, because the update only calls checkLeftOwner while it is false;
	 * canHitEntity then stops excluding the owner.
	 */
	protected boolean leftOwner = false;
	/**
	 * Added to the y velocity on every update before the hit test, so the downward speed grows by
	 * this amount each step.
	 */
	protected double fallAcceleration = -0.024525D;
	/**
	 * The default -1 only moves further from zero when decremented, so no lifetime applies until
	 * setMaxLifetime sets a positive value.
	 */
	protected int ticksTillDeath = -1;

	public BaseProjectileEntity(EntityType<? extends BaseProjectileEntity> entityType, World world) {
		super(entityType, world);
	}

	public BaseProjectileEntity(EntityType<? extends BaseProjectileEntity> entityType, Entity owner) {
		super(entityType, owner.field_70170_p);
		this.setSpawnPos(owner);
		this.setOwner(owner);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// The short-circuit keeps the countdown to the side where field_72995_K is false. With
		// setMaxLifetime(3) the counter goes 2, 1, 0, and func_70106_y runs on the third update.
		if (!this.field_70170_p.field_72995_K && --this.ticksTillDeath == 0)
			this.func_70106_y();
		if (!this.leftOwner)
			this.leftOwner = this.checkLeftOwner();
		// Gravity is applied first so that the facing and the hit test both use this step's
		// velocity, and the move comes last so a hit is handled before the position advances.
		this.func_213317_d(this.func_213322_ci().func_72441_c(0, this.fallAcceleration, 0));
		this.updateRotation();
		this.checkForHit();
		Vector3d newPos = this.func_213303_ch().func_178787_e(this.func_213322_ci());
		this.func_70107_b(newPos.field_72450_a,newPos.field_72448_b,newPos.field_72449_c);
	}

	protected void setSpawnPos(Entity owner) {
		this.func_70107_b(owner.func_226277_ct_(), owner.func_226280_cw_() - 0.1D, owner.func_226281_cx_());
	}

	public void shoot(Entity entity, double velocity, float inaccuracy) {
		this.shoot(entity.func_70040_Z(), velocity, inaccuracy);
	}

	public void shoot(Vector3d direction, double velocity, float inaccuracy) {
		// Element 0 of the basis is used as the forward vector, and elements 1 and 2 as the side
		// axes the spread is built from.
		Vector3d[] verticalVectors = AdvancedMathHelper.getArbitraryBasis(direction);
		Vector3d speedVec = verticalVectors[0];
		Vector3d verticalSpeedVec = verticalVectors[1].func_186678_a(1D - Math.random() * 2D).func_178787_e(verticalVectors[2].func_186678_a(1D - Math.random() * 2D));
		// Each side axis gets a random weight in (-1, 1]; the resulting sideways vector is brought
		// to unit length and scaled by a random fraction of tan(inaccuracy), so with inaccuracy 45
		// the offset is at most 1 long.
		verticalSpeedVec = verticalSpeedVec.func_72432_b().func_186678_a(Math.random() * Math.tan(AdvancedMathHelper.toRadians(inaccuracy)));
		// The total is scaled by velocity times a factor between 0.95 and 1; for velocity 2 that
		// gives 1.9 to 2.0.
		speedVec = speedVec.func_178787_e(verticalSpeedVec).func_186678_a((1D - Math.random() * 0.05F) * velocity);
		this.func_213317_d(speedVec);
		this.updateRotation();
		this.field_70127_C = this.field_70125_A;
		this.field_70126_B = this.field_70177_z;
	}
	
	protected  void updateRotation() {
		Vector3d velVector = this.func_213322_ci();
		// Both angles come from the velocity alone: the first from the vertical component against
		// the horizontal length, the second from x against z, each negated and turned into
		// degrees.
		this.field_70125_A = (float) -Math.toDegrees(MathHelper.func_181159_b(velVector.field_72448_b,Math.sqrt(velVector.field_72450_a * velVector.field_72450_a + velVector.field_72449_c * velVector.field_72449_c)));
		this.field_70177_z = (float) -Math.toDegrees(MathHelper.func_181159_b(velVector.field_72450_a,velVector.field_72449_c));
	}

	protected void checkForHit() {
		// Only a BLOCK or ENTITY result reaches a hook; any other result type is ignored.
		RayTraceResult rayTraceResult = ProjectileHelper.func_234618_a_(this, this::canHitEntity);
		if (rayTraceResult.func_216346_c() == RayTraceResult.Type.BLOCK && rayTraceResult instanceof BlockRayTraceResult)
			this.onBlockHit((BlockRayTraceResult)rayTraceResult);
		else if (rayTraceResult.func_216346_c() == RayTraceResult.Type.ENTITY && rayTraceResult instanceof EntityRayTraceResult)
			this.onEntityHit((EntityRayTraceResult)rayTraceResult);
	}

	protected boolean canHitEntity(Entity entity) {
		if (!entity.func_175149_v() && entity.func_70089_S() && entity.func_70067_L()) {
			Entity owner = this.getOwner();
			// && binds tighter than ||. With no owner, or once leftOwner is set, any candidate
			// that passes the checks above counts; otherwise the owner and every entity for which
			// owner.func_184223_x is true are skipped.
			return owner == null || this.leftOwner || !owner.func_184223_x(entity) && entity != owner;
		} else
			return false;
	}

	protected void onBlockHit(BlockRayTraceResult rayTraceResult) {
		
	}

	protected void onEntityHit(EntityRayTraceResult rayTraceResult) {
		
	}
	
	protected void spawnHitParticle(BlockRayTraceResult rayTraceResult) {
		// Moves the point 0.01 along the hit face's normal so that the particle starts just off
		// the block surface.
		Vector3d spawnPos = rayTraceResult.func_216347_e().func_178787_e(Vector3d.func_237491_b_(rayTraceResult.func_216354_b().func_176730_m()).func_186678_a(0.01D));
		// Sent to every client tracking the chunk that holds the hit block, with the face index, 1
		// and 0 as the remaining arguments.
		LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> this.field_70170_p.func_175726_f(rayTraceResult.func_216350_a())), new SpawnParticleMessage((IParticleData) LyonheartInit.ParticleType.PROJECTILE_HIT.get(), spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c,rayTraceResult.func_216354_b().func_176745_a(),1D, 0D));
	}

	protected void playBlockHitSound(BlockRayTraceResult rayTraceResult) {
		// Plays only when func_195588_v holds for the hit position, using that block's sound-type
		// sound at volume 0.25 and pitch 1, with no player given.
		if(this.field_70170_p.func_195588_v(rayTraceResult.func_216350_a())) {
			SoundEvent placeSound = this.field_70170_p.func_180495_p(rayTraceResult.func_216350_a()).func_215695_r().func_185841_e();
			Vector3d hitPos = rayTraceResult.func_216347_e();
			this.field_70170_p.func_184148_a(null, hitPos.field_72450_a , hitPos.field_72448_b , hitPos.field_72449_c, placeSound, SoundCategory.BLOCKS, 0.25F, 1F);
		}
	}

	protected boolean checkLeftOwner() {
		Entity entity = this.getOwner();
		if (entity != null) {
			// Searches a box swept by this step's velocity and grown by 1; any entity whose
			// func_184208_bv matches the owner's means the projectile is still at its owner.
			for (Entity entity1 : this.field_70170_p.func_175674_a(this, this.func_174813_aQ().func_216361_a(this.func_213322_ci()).func_186662_g(1.0D), (candidate) -> {
				return !candidate.func_175149_v() && candidate.func_70067_L();
			})) {
				if (entity1.func_184208_bv() == entity.func_184208_bv()) {
					return false;
				}
			}
		}
		// When no owner can be resolved, the projectile counts as clear.
		return true;
	}

	@Nullable
	protected Entity getOwner() {
		// A server world looks the owner up by UUID; elsewhere, or when no UUID is stored, the
		// numeric id is used, and an id of 0 gives null.
		if (this.ownerUUID != null && this.field_70170_p instanceof ServerWorld) {
			return ((ServerWorld)this.field_70170_p).func_217461_a(this.ownerUUID);
		} else {
			return this.ownerId != 0 ? this.field_70170_p.func_73045_a(this.ownerId) : null;
		}
	}

	protected void setOwner(Entity entity) {
		this.ownerUUID = entity.func_110124_au();
		this.ownerId = entity.func_145782_y();
	}
	
	public void setMaxLifetime(int maxLifetime) {
		this.ticksTillDeath = maxLifetime;
	}

	/**
	 * Sets the velocity. While both companion angle fields are still 0, it also derives the facing
	 * from that velocity and applies it through func_70012_b at the current position.
	 */
	public void func_70016_h(double x, double y, double z) {
		this.func_213293_j(x,y,z);
		if (this.field_70127_C == 0.0F && this.field_70126_B == 0.0F) {
			float horizontal = MathHelper.func_76133_a(x * x + z * z);
			this.field_70125_A = (float)(MathHelper.func_181159_b(y, horizontal) * (double)(180F / (float)Math.PI));
			this.field_70177_z = (float)(MathHelper.func_181159_b(x, z) * (double)(180F / (float)Math.PI));
			this.field_70127_C = this.field_70125_A;
			this.field_70126_B = this.field_70177_z;
			this.func_70012_b(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), this.field_70177_z, this.field_70125_A);
		}
	}

	/**
	 * Checks if the entity is in range to render.
	 */
	@OnlyIn(Dist.CLIENT)
	public boolean func_70112_a(double distance) {
		// The size is 10 times the bounding-box measure, or 1 if that is NaN, then multiplied by
		// 64 and func_184183_bd. The argument is compared with the square, so a measure of 0.25
		// and a factor of 1 give 160, and any value below 25600 is in range.
		double size = this.func_174813_aQ().func_72320_b() * 10.0D;
		if (Double.isNaN(size)) {
			size = 1.0D;
		}

		size = size * 64.0D * func_184183_bd();
		return distance < size * size;
	}

	@Override
	public void writeSpawnData(PacketBuffer buffer) {
		// The write order must match readSpawnData: owner id first, then the three velocity
		// components.
		buffer.writeInt(this.ownerId);
		buffer.writeDouble(this.func_213322_ci().field_72450_a);
		buffer.writeDouble(this.func_213322_ci().field_72448_b);
		buffer.writeDouble(this.func_213322_ci().field_72449_c);
	}

	@Override
	public void readSpawnData(PacketBuffer buffer) {
		int ownerId = buffer.readInt();
		// An id of 0, or an entity not found on the receiving side, leaves the owner unset.
		if (ownerId != 0) {
			Entity entity = this.field_70170_p.func_73045_a(ownerId);
			if (entity != null)
				this.setOwner(entity);
		}
		this.func_213317_d(new Vector3d(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()));
	}

	@Override
	protected void func_213281_b(CompoundNBT nbt) {
		// Only the UUID is stored, and the numeric id is rebuilt from it on read.
		if (this.ownerUUID != null)
			nbt.func_186854_a("OwnerUUID", this.ownerUUID);
		nbt.func_74757_a("LeftOwner", this.leftOwner);
		nbt.func_74768_a("TicksTillDeath", this.ticksTillDeath);
	}

	@Override
	protected void func_70037_a(CompoundNBT nbt) {
		if (nbt.func_74764_b("OwnerUUID")) {
			this.ownerUUID = nbt.func_186857_a("OwnerUUID");
			Entity owner = this.getOwner();
			// If the owner is not loaded at this point, ownerId stays 0 while ownerUUID keeps the
			// link for later lookups on a server world.
			this.ownerId = owner != null ? owner.func_145782_y() : 0;
		}
		this.leftOwner = nbt.func_74767_n("LeftOwner");
		this.ticksTillDeath = nbt.func_74762_e("TicksTillDeath");
	}
	
	@Override
	public IPacket<?> func_213297_N() {
		// Forge's spawn packet is used so that writeSpawnData and readSpawnData travel with the
		// spawn.
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
