/*
 * A minimal projectile built on BaseProjectileEntity. Block hits and entity hits both reach it
 * through the base class's hit callbacks. Each callback first appends its ray-trace result to the
 * public hits list, so the kind and order of hits can be inspected later, and then applies its own
 * effect.
 */
package com.github.gardelio.lyonheart.common.entity.base;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/** A projectile as a dependent mod writes one: it records its hits, hurts what it hits and marks blocks. */
public class SimpleProjectile extends BaseProjectileEntity {
    public static final EntityType<SimpleProjectile> TYPE = EntityType.Builder.<SimpleProjectile>func_220322_a(SimpleProjectile::new, EntityClassification.MISC).func_220321_a(0.25F, 0.25F).func_206830_a("simple_projectile");
    /**
     * Filled in hit order by both callbacks and never cleared, so it keeps every hit for the life
     * of the entity.
     */
    public final List<RayTraceResult> hits = new ArrayList<>();

    public SimpleProjectile(EntityType<SimpleProjectile> type, World world) {
        super(type, world);
    }

    public SimpleProjectile(Entity owner) {
        super(TYPE, owner);
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void onBlockHit(BlockRayTraceResult rayTraceResult) {
        hits.add(rayTraceResult);
        // Block hits spawn a particle and deal no damage; only entity hits hurt anything.
        spawnHitParticle(rayTraceResult);
        func_70106_y();
    }

    @Override
    protected void onEntityHit(EntityRayTraceResult rayTraceResult) {
        hits.add(rayTraceResult);
        // Entity hits deal a fixed 2 damage to the entity the ray trace found.
        rayTraceResult.func_216348_a().func_70097_a(DamageSource.field_76377_j, 2F);
        func_70106_y();
    }
}
