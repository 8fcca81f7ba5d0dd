package com.github.gardelio.lyonheart.common.item.base;

import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;

import net.minecraft.item.ItemGroup;

/**
 * Ammo fired by an artillery entity. Speed and spread are decided by the shooter, not by the item.
 */
public abstract class AbstractArtilleryAmmoItem extends BaseItem
{
	public AbstractArtilleryAmmoItem(ItemGroup itemGroup)
	{
		super(new Properties().func_200916_a(itemGroup));
	}
	
	/**
	 * Launch the projectile from the shooter specified
	 *
	 * @param shooter
	 * 		The {@link BaseArtilleryEntity} to launch the projectile from
	 */
	public abstract void shoot(BaseArtilleryEntity shooter);
	
	/**
	 * @param shooter
	 * 		The shooter of the projectile
	 * @return The speed of the projectile linked to the shooter
	 */
	public double getProjectileVelocity(BaseArtilleryEntity shooter)
    {
		// Passes this item so the shooter can return a different value for each ammo type.
		return shooter.getProjectileVelocity(this);
	}
	
	/**
	 * @param shooter
	 * 		The shooter of the projectile
	 * @return The inaccuracy of the projectile linked to the shooter
	 */
	public double getProjectileInaccuracy(BaseArtilleryEntity shooter)
    {
		return shooter.getProjectileInaccuracy(this);
	}
}
