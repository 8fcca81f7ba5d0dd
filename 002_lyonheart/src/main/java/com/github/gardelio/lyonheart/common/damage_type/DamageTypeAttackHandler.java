/*
 * Forge event listener that lets mobs other than players trigger the damage type of the item in
 * their main hand. On each hurt event it checks the source, then passes the attacker, the hurt
 * entity and the held stack to that damage type's onEntityAttacked.
 */
package com.github.gardelio.lyonheart.common.damage_type;

import com.github.gardelio.lyonheart.common.util.interfaces.item.IItemWithDamageType;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.Hand;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DamageTypeAttackHandler
{

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event)
	{
		if(event.getSource() instanceof EntityDamageSource)
		{
			EntityDamageSource damageSource = (EntityDamageSource) event.getSource();
			// Only sources whose string equals "mob" and whose attacker is not a player pass.
			if(damageSource.func_76355_l().equals("mob") && !(damageSource.func_76346_g() instanceof PlayerEntity))
			{
				Entity attacker = damageSource.func_76346_g();
				if(attacker instanceof LivingEntity)
				{
					ItemStack stackMainHand = ((LivingEntity) attacker).func_184586_b(Hand.MAIN_HAND);
					// The item itself, not the stack, must implement the interface.
					if(stackMainHand.func_77973_b() instanceof IItemWithDamageType)
						((IItemWithDamageType) stackMainHand.func_77973_b()).getDamageType().onEntityAttacked((LivingEntity) attacker, event.getEntityLiving(), stackMainHand);
				}
			}
		}
	}

}
