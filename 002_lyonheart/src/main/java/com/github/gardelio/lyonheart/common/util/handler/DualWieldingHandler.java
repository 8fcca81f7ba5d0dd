/*
 * Carries out attacks, swing animations and attack charging for a player holding a weapon in each
 * hand. The main hand uses the player's own vanilla state, and the off hand uses the dual-wielding
 * capability. attack is reached from handleKeyBindingPressed with a target and a hand. It checks
 * the target on the server, posts a cancelable DualWieldAttackEntityEvent, computes damage from
 * that hand's charge and enchantments, and resets only that hand's charge. IDualWieldable marks
 * the items that take part, and canDualWield asks both held items.
 */
package com.github.gardelio.lyonheart.common.util.handler;

import com.github.gardelio.lyonheart.client.util.handler.ClientDualWieldingHandler;
import com.github.gardelio.lyonheart.common.capability.DualWieldingCapabilityHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.intern.DualWieldingSwingHandMessage;

import java.util.Map;
import java.util.Optional;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.enchantment.SweepingEnchantment;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.network.play.server.SEntityVelocityPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.Effects;
import net.minecraft.stats.Stats;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.fml.network.PacketDistributor;

public class DualWieldingHandler {
	/**
	 * True only when both held items implement IDualWieldable and each accepts the hand it sits
	 * in; a hand whose item does not implement the interface makes the result false.
	 */
	public static boolean canDualWield(PlayerEntity player) {
        Item itemInMainHand = player.func_184586_b(Hand.MAIN_HAND).func_77973_b();
        Item itemInOffHand = player.func_184586_b(Hand.OFF_HAND).func_77973_b();
        return (itemInMainHand instanceof IDualWieldable) && ((IDualWieldable)itemInMainHand).canBeDualWielded(player, Hand.MAIN_HAND) &&
               (itemInOffHand instanceof IDualWieldable)  && ((IDualWieldable)itemInOffHand).canBeDualWielded(player, Hand.OFF_HAND);
	}

    /**
     * Follows the vanilla player attack but reads the charge, the enchantments and the held stack
     * from the given hand. The server-only checks run first and can return early, while the event
     * check below runs on both sides.
     */
    public static void attack(PlayerEntity attacker, Entity entity, Hand hand) {

        if (!attacker.field_70170_p.field_72995_K && attacker instanceof ServerPlayerEntity) {

            ServerPlayerEntity serverPlayer = (ServerPlayerEntity) attacker;

            // The capability is told of the attack before the range and target checks, so it
            // records the attempt even when those checks reject it.
            attacker.getCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP).ifPresent(given -> given.onAttack(attacker, hand));

            serverPlayer.func_143004_u();
            // Anti Hack Check
            if (serverPlayer.func_70068_e(entity) > 36.0D) {
                // A target whose measured value exceeds 36 gets no hit at all and no disconnect.
                return;
            }

            // Item drops, experience orbs, arrows and the attacker itself are refused, and the
            // sending player is disconnected with a translated reason and a console line.
            if (entity instanceof ItemEntity
                    || entity instanceof ExperienceOrbEntity
                    || entity instanceof AbstractArrowEntity
                    || entity == attacker) {
                serverPlayer.field_71135_a.func_194028_b(new TranslationTextComponent("multiplayer.disconnect.invalid_entity_attacked"));
                System.out.println("Player " + serverPlayer.func_200200_C_() + " tried to attack an invalid entity");
                return;
            }
        }
        // Stops when a listener cancels the event or the held item handles the left click itself.
        if (!DualWieldAttackEntityEvent.onDualWieldAttack(attacker, entity, hand)) {
            return;
        }
        if (entity.func_70075_an() && !entity.func_85031_j(attacker)) {
            ItemStack stackInHand = attacker.func_184586_b(hand);
            boolean isEntityLiving = entity instanceof LivingEntity;
            float attackDamage = (float)attacker.func_233637_b_(Attributes.field_233823_f_);
            float damageBonus = EnchantmentHelper.func_152377_a(stackInHand, isEntityLiving ? ((LivingEntity)entity).func_70668_bt() : CreatureAttribute.field_223222_a_);
            // The scale is read before the reset below; reading it afterwards would always give
            // the freshly reset charge.
            float attackStrengthScale = getDualWieldingAttackStrengthScale(attacker, hand, 0.5F);
            // The damage factor is 0.2 + 0.8·s²: s = 0.5 gives 0.4, s = 1 gives 1.0, and s = 0
            // still leaves 0.2, while the enchantment bonus scales linearly with s.
            attackDamage *= 0.2F + attackStrengthScale * attackStrengthScale * 0.8F;
            damageBonus *= attackStrengthScale;
            resetDualWieldingAttackStrengthTicker(attacker, hand);
            if (attackDamage > 0.0F || damageBonus > 0.0F) {
                // Above 0.9 the hit counts as strong, which the sprint knockback, criticals and
                // the sweep all require.
                boolean strongAttack = attackStrengthScale > 0.9F;
                boolean sprintAttack = false;
                // The knockback level comes from this hand only; a strong sprinting hit adds one
                // and plays a sound.
                int knockback = getDualWieldingEnchantmentLevel(Enchantments.field_180313_o, attacker, hand);
                if (attacker.func_70051_ag() && strongAttack) {
                    attacker.field_70170_p.func_184148_a(null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187721_dT, attacker.func_184176_by(), 1.0F, 1.0F);
                    ++knockback;
                    sprintAttack = true;
                }
                // A critical is only proposed for a strong hit on a living target while the
                // attacker passes every listed state check, with a proposed multiplier of 1.5.
                boolean critAttack = strongAttack && attacker.field_70143_R > 0.0F && !attacker.func_233570_aj_() && !attacker.func_70051_ag() && !attacker.func_70617_f_() && !attacker.func_70090_H() && !attacker.func_70644_a(Effects.field_76440_q) && !attacker.func_184218_aH() && isEntityLiving;
                CriticalHitEvent hitResult = ForgeHooks.getCriticalHit(attacker, entity, critAttack, critAttack ? 1.5F : 1.0F);
                // Forge returns null when the critical is refused, and otherwise an event whose
                // modifier listeners may have changed, so both the final flag and the multiplier
                // come from it.
                critAttack = hitResult != null;
                if (critAttack) {
                    attackDamage *= hitResult.getDamageModifier();
                }
                // The bonus is added after the critical multiplier, so it is never multiplied:
                // base 6 with a 1.5 critical and bonus 2 gives 6 × 1.5 + 2 = 11.
                attackDamage += damageBonus;
                // A sweep needs a strong, non-critical, non-sprint hit with a SwordItem in this
                // hand plus the other listed state checks, so it never coincides with a critical.
                boolean swordAttack = strongAttack && !critAttack && !sprintAttack && attacker.func_233570_aj_() && attacker.field_70140_Q - attacker.field_70141_P < attacker.func_70689_ay() && (stackInHand.func_77973_b() instanceof SwordItem);
                // Health is captured before the hit so that the dealt damage can be worked out
                // afterwards; it stays 0 for non-living targets.
                float health = 0.0F;
                boolean setEntityOnFire = false;
                int fireAspect = getDualWieldingEnchantmentLevel(Enchantments.field_77334_n, attacker, hand);
                if (isEntityLiving) {
                    health = ((LivingEntity) entity).func_110143_aJ();
                    // A target that is not already burning and is hit with fire aspect is lit
                    // briefly for the hurt call; the miss branch puts it out again.
                    if (fireAspect > 0 && !entity.func_70027_ad()) {
                        setEntityOnFire = true;
                        entity.func_70015_d(1);
                    }
                }
                // Motion before the hit, put back on player targets once their velocity packet has
                // been sent.
                Vector3d velVec = entity.func_213322_ci();
                boolean wasEntityHurt = entity.func_70097_a(DamageSource.func_76365_a(attacker), attackDamage);
                if (wasEntityHurt) {
                    if (knockback > 0) {
                        if (isEntityLiving) {
                            ((LivingEntity)entity).func_233627_a_(knockback * 0.5F, MathHelper.func_76126_a(attacker.field_70177_z * 0.017453292F), (-MathHelper.func_76134_b(attacker.field_70177_z * 0.017453292F)));
                        } else {
                            // 0.017453292 is π/180, turning the angle field into radians; a
                            // non-living target gets a direct push of half the knockback level
                            // horizontally plus 0.1 upward.
                            entity.func_70024_g((-MathHelper.func_76126_a(attacker.field_70177_z * 0.017453292F) * knockback * 0.5F), 0.1D, (MathHelper.func_76134_b(attacker.field_70177_z * 0.017453292F) * knockback * 0.5F));
                        }
                        // After knocking something back, the attacker's horizontal motion is cut
                        // to 60 percent while its vertical motion is kept.
                        attacker.func_213317_d(attacker.func_213322_ci().func_216372_d(0.6D, 1.0D, 0.6D));
                        attacker.func_70031_b(false);
                    }
                    if (swordAttack) {
                        int sweepingLevel = getDualWieldingEnchantmentLevel(Enchantments.field_191530_r, attacker, hand);
                        // Operator precedence makes this 1 + ratio × attackDamage, and just 1
                        // without the enchantment; with a ratio of 0.5 and attackDamage 8, each
                        // swept entity takes 5.
                        float sweepingDamage = 1.0F + (sweepingLevel > 0 ? SweepingEnchantment.func_191526_e(sweepingLevel) : 0.0F) * attackDamage;
                        for (LivingEntity livingentity : attacker.field_70170_p.func_217357_a(LivingEntity.class, entity.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D))) {
                            // Swept entities lie in the target's box grown by 1, 0.25 and 1. The
                            // attacker and the main target are skipped, as are entities the
                            // attacker check flags, flagged armor stands, and anything whose
                            // measured value from the attacker reaches 9.
                            if (livingentity != attacker && livingentity != entity && !attacker.func_184191_r(livingentity) && (!(livingentity instanceof ArmorStandEntity) || !((ArmorStandEntity) livingentity).func_181026_s()) && attacker.func_70068_e(livingentity) < 9.0D) {
                                livingentity.func_233627_a_(0.4F, MathHelper.func_76126_a(attacker.field_70177_z * 0.017453292F), (-MathHelper.func_76134_b(attacker.field_70177_z * 0.017453292F)));
                                livingentity.func_70097_a(DamageSource.func_76365_a(attacker), sweepingDamage);
                            }
                        }
                        attacker.field_70170_p.func_184148_a(null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187730_dW, attacker.func_184176_by(), 1.0F, 1.0F);
                        attacker.func_184810_cG();
                    }
                    // The target player is sent its new velocity, then the flag is cleared and the
                    // server copy gets its earlier motion back.
                    if ((entity instanceof ServerPlayerEntity) && entity.field_70133_I) {
                        ((ServerPlayerEntity) entity).field_71135_a.func_147359_a(new SEntityVelocityPacket(entity));
                        entity.field_70133_I = false;
                        entity.func_213317_d(velVec);
                    }
                    // A critical plays its own sound and effect; sweeps and criticals never both
                    // happen, so at most one of these two hit sounds plays.
                    if (critAttack) {
                        attacker.field_70170_p.func_184148_a(null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187718_dS, attacker.func_184176_by(), 1.0F, 1.0F);
                        attacker.func_71009_b(entity);
                    }
                    // Hits that are neither a critical nor a sweep get the strong or the weak
                    // sound, chosen by the same 0.9 threshold.
                    if (!critAttack && !swordAttack) {
                        if (strongAttack) {
                            attacker.field_70170_p.func_184148_a(null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187727_dV, attacker.func_184176_by(), 1.0F, 1.0F);
                        } else {
                            attacker.field_70170_p.func_184148_a(null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187733_dX, attacker.func_184176_by(), 1.0F, 1.0F);
                        }
                    }

                    // The extra effect on the target runs only when the enchantment bonus is still
                    // positive after scaling.
                    if (damageBonus > 0.0F) {
                        attacker.func_71047_c(entity);
                    }

                    attacker.func_130011_c(entity);
                    if (isEntityLiving) {
                        EnchantmentHelper.func_151384_a((LivingEntity)entity, attacker);
                    }
                    EnchantmentHelper.func_151385_b(attacker, entity);
                    // For a part entity the parent is used, so a hit on one part of a multi-part
                    // creature still wears the weapon.
                    Entity parentEntity = entity;
                    if(entity instanceof PartEntity) {
                        parentEntity = ((PartEntity) entity).getParent();
                    }
                    // The copy is taken before the stack is worn, so the destroy event receives
                    // the item as it was; if wearing empties the stack, the hand is set to the
                    // empty stack.
                    if (!attacker.field_70170_p.field_72995_K && !stackInHand.func_190926_b() && parentEntity instanceof LivingEntity) {
                        ItemStack copy = stackInHand.func_77946_l();
                        stackInHand.func_77961_a((LivingEntity)parentEntity, attacker);
                        if (stackInHand.func_190926_b()) {
                            ForgeEventFactory.onPlayerDestroyItem(attacker, copy, hand);
                            attacker.func_184611_a(hand, ItemStack.field_190927_a);
                        }
                    }
                    if (isEntityLiving) {
                        // The dealt damage feeds the stat in tenths, rounded: 3.46 health lost
                        // records 35.
                        float dealtDamage = health - ((LivingEntity) entity).func_110143_aJ();
                        attacker.func_195067_a(Stats.field_188111_y, Math.round(dealtDamage * 10.0F));
                        if (fireAspect > 0) {
                            // Fire aspect level 2 burns for 8, replacing the brief ignition set
                            // before the hit.
                            entity.func_70015_d(fireAspect * 4);
                        }

                        if (attacker.field_70170_p instanceof ServerWorld && dealtDamage > 2.0F) {
                            // The particle count is half the dealt damage, truncated: 5.0 gives 2,
                            // and damage of 2.0 or less shows no particles.
                            int dealtDamageInHearts = (int)((double)dealtDamage * 0.5D);
                            ((ServerWorld)attacker.field_70170_p).func_195598_a(ParticleTypes.field_197615_h, entity.func_226277_ct_(), entity.func_226283_e_(0.5D), entity.func_226281_cx_(), dealtDamageInHearts, 0.1D, 0.0D, 0.1D, 0.2D);
                        }
                    }
                    attacker.func_71020_j(0.1F);
                } else {
                    // When the hurt call fails, a sound plays and a fire lit only for this attack
                    // is put out.
                    attacker.field_70170_p.func_184148_a(null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187724_dU, attacker.func_184176_by(), 1.0F, 1.0F);
                    if (setEntityOnFire) {
                        entity.func_70066_B();
                    }
                }
            }
        }
	}

	/**
	 * Returns the highest level of the enchantment across the slots it applies to, counting only
	 * the attacking hand's stack among the hands. When either hand slot is present, both are
	 * removed and the attacking hand's slot is put back, so an enchanted off-hand sword adds
	 * nothing to a main-hand hit. Other slots stay. With neither hand present no hand is added,
	 * and an empty map yields 0. The returned map is changed in place.
	 */
	protected static int getDualWieldingEnchantmentLevel(Enchantment enchantment, LivingEntity living, Hand hand) {
		Map<EquipmentSlotType, ItemStack> map = enchantment.func_222181_a(living);
		int maxLevel = 0;
		if(map.containsKey(EquipmentSlotType.MAINHAND) || map.containsKey(EquipmentSlotType.OFFHAND)) {
			map.remove(EquipmentSlotType.MAINHAND);
			map.remove(EquipmentSlotType.OFFHAND);
			EquipmentSlotType handEquipmentSlot = hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND;
			map.put(handEquipmentSlot, living.func_184582_a(handEquipmentSlot));
		}
		for (ItemStack itemstack : map.values()) {
			int curLevel = EnchantmentHelper.func_77506_a(enchantment, itemstack);
			if(curLevel > maxLevel) {
				maxLevel = curLevel;
			}
		}
		return maxLevel;
	}

	/**
	 * The main hand uses the vanilla attack strength; the off hand its own in the DualWieldingCap.
	 */
	public static void resetDualWieldingAttackStrengthTicker(PlayerEntity player, Hand hand) {
		// Only the attacking hand's charge is reset, so the other hand stays as charged as it was.
		if(hand == Hand.MAIN_HAND)
			player.func_184821_cY();
		else
			player.getCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP).ifPresent(DualWieldingCapabilityHandler.DualWieldingCap::resetOffHandAttackStrengthTicker);
	}

	/**
	 * From 0 right after the hand attacked to 1 once it is charged again. Without the capability
	 * the off hand counts as charged.
	 */
	public static float getDualWieldingAttackStrengthScale(PlayerEntity player, Hand hand, float partialTicks) {
		if(hand == Hand.MAIN_HAND)
			return player.func_184825_o(partialTicks);
		// resolve turns the lazy capability into an Optional so that the fallback value can be
		// supplied.
		Optional<DualWieldingCapabilityHandler.DualWieldingCap> optional = player.getCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP).resolve();
		return optional.map(cap -> cap.getOffHandAttackStrengthScale(player, partialTicks)).orElse(1F);
	}

	/**
	 * The main hand swings the vanilla way, which tells the other players itself (a client
	 * through the server). The off-hand swing lives in the DualWieldingCap, so a server sends it
	 * to the players tracking this one, and to this player too if updateSelf is set.
	 */
	public static void swingArmDualWielding(PlayerEntity player, Hand hand, boolean updateSelf) {
		if(hand == Hand.MAIN_HAND) {
			player.func_184609_a(hand);
			return;
		}
		player.getCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP).ifPresent(DualWieldingCapabilityHandler.DualWieldingCap::startSwingingOffHand);
		if(!player.field_70170_p.field_72995_K)
			LyonheartMessageHandler.INTERN_CHANNEL.send((updateSelf ? PacketDistributor.TRACKING_ENTITY_AND_SELF : PacketDistributor.TRACKING_ENTITY).with(() -> player), new DualWieldingSwingHandMessage(player, hand));
	}

	/**
	 * Swing progress of one hand from 0 to 1. The main hand has one only while the vanilla swing
	 * is a main-hand swing.
	 */
	public static float getAttackAnim(PlayerEntity player, Hand hand, float partialTicks) {
		if(hand == Hand.MAIN_HAND)
			return player.field_184622_au == Hand.MAIN_HAND ? player.func_70678_g(partialTicks) : 0F;
		Optional<DualWieldingCapabilityHandler.DualWieldingCap> optional = player.getCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP).resolve();
		return optional.map(cap -> cap.getOffHandAttackAnim(partialTicks)).orElse(0F);
	}

	/**
	 * Items implementing this interface take part in dual wielding. All three methods have
	 * defaults, so an empty implementation accepts either hand and reports no custom renderer.
	 */
	public static interface IDualWieldable {
		@OnlyIn(Dist.CLIENT)
		default void dualWield(PlayerEntity player, Hand hand, boolean initialPress) {
			// Only the initial press starts the client-side dual-wield attack; by default, repeats
			// while the key is held do nothing.
			if(initialPress) {
				ClientDualWieldingHandler.dualWield(player, hand);
			}
		}

		@OnlyIn(Dist.CLIENT)
		default boolean hasCustomRenderer() {
			return false;
		}
		
		default boolean canBeDualWielded(PlayerEntity player, Hand hand) {
			return true;
		}
	}
	
	/**
	 * Posted before each dual-wield attack and carries the attacking hand; cancelling it stops the
	 * attack.
	 */
	@Cancelable
	public static class DualWieldAttackEntityEvent extends AttackEntityEvent {
		private final Hand hand;
		public DualWieldAttackEntityEvent(PlayerEntity player, Entity target, Hand hand) {
			super(player, target);
			this.hand = hand;
		}
		public Hand getHand() {
			return hand;
		}

        /**
         * True lets the attack continue: the event was not cancelled, and either the hand is empty
         * or the item's onLeftClickEntity returned false.
         */
        public static boolean onDualWieldAttack(PlayerEntity player, Entity target, Hand hand) {
            if(MinecraftForge.EVENT_BUS.post(new DualWieldAttackEntityEvent(player, target, hand))) {
                return false;
            } else {
                ItemStack stackInHand = player.func_184586_b(hand);
                return stackInHand.func_190926_b() || !stackInHand.func_77973_b().onLeftClickEntity(stackInHand, player, target);
            }
        }
	}
}
