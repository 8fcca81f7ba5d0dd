/*
 * Client side of dual-wield attacks and the first-person hand animation that goes with them.
 * dualWield performs an entity hit or a miss with the chosen hand, sends the hit to the server as
 * a HandleInputEventMessage, swings, and records the attack in the player's dual-wielding
 * capability. onClientTick moves the per-hand heights and the remembered stacks once per tick.
 * onRenderHand reads that static state to draw dual-wieldable items itself and cancels the default
 * render of that hand.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.render.RenderArmHelper;
import com.github.gardelio.lyonheart.common.capability.DualWieldingCapabilityHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
public class ClientDualWieldingHandler
{
	/**
	 * Reflected int on the Minecraft instance, read as a cooldown: dualWield acts only while it is
	 * 0 or less.
	 */
	private static final Field MISS_TIME = ObfuscationReflectionHelper.findField(Minecraft.class, "field_71429_W");
	
	public static void dualWield(PlayerEntity player, Hand hand)
	{
		try
		{
			RayTraceResult hitResult = Minecraft.func_71410_x().field_71476_x;
			
			if (MISS_TIME.getInt(Minecraft.func_71410_x()) <= 0)
			{
				if (hitResult != null)
				{
					// The entity branch needs a ClientPlayerEntity with func_184838_M false; if
					// that fails, or the hit is a block, neither branch runs but the swing and
					// capability update below still happen.
					if (hitResult.func_216346_c() == RayTraceResult.Type.ENTITY && player instanceof ClientPlayerEntity && !((ClientPlayerEntity) player).func_184838_M())
					{
						Entity target = ((EntityRayTraceResult) Minecraft.func_71410_x().field_71476_x).func_216348_a();
						DualWieldingHandler.attack(player, target, hand);
						
						player.func_184821_cY();
						
						// The payload names the hand as a boolean and the target by its
						// func_145782_y id.
						CompoundNBT nbt = new CompoundNBT();
						nbt.func_74757_a("isMainHand", hand == Hand.MAIN_HAND);
						nbt.func_74768_a("EntityId", target.func_145782_y());
						
						LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:dual_wield_attack", nbt));
					}
					else if (hitResult.func_216346_c() == RayTraceResult.Type.MISS && Minecraft.func_71410_x().field_71442_b != null)
					{
						if (Minecraft.func_71410_x().field_71442_b.func_78762_g())
						{
							// Setting the cooldown to 10 blocks further dualWield calls while the
							// value stays above 0.
							MISS_TIME.setInt(Minecraft.func_71410_x(), 10);
						}
						
						player.func_184821_cY();
						ForgeHooks.onEmptyLeftClick(player);
					}
					
					player.func_184609_a(hand);
					
					// Runs only when the capability is present; the cast expects its
					// implementation to be DualWieldingCap.
					player.getCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP).ifPresent(given ->
					{
						DualWieldingCapabilityHandler.DualWieldingCap capability = (DualWieldingCapabilityHandler.DualWieldingCap) given;
						capability.onAttack(player, hand);
					});
				}
			}
		}
		catch (IllegalAccessException exception)
		{
			// Only the reflective get or set can throw here; the steps after the failing call are
			// skipped.
			exception.printStackTrace();
		}
	}
	
	/**
	 * LOWEST priority lets other subscribers act first; only IDualWieldable items without their
	 * own renderer are drawn here.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRenderHand(RenderHandEvent event)
	{
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		
		if (player != null)
		{
			if (DualWieldingHandler.canDualWield(player))
			{
				ItemStack stackInHand = player.func_184586_b(event.getHand());
				
				if(stackInHand.func_77973_b() instanceof DualWieldingHandler.IDualWieldable && !((DualWieldingHandler.IDualWieldable) stackInHand.func_77973_b()).hasCustomRenderer())
				{
					// The height is blended between last tick and this tick and then inverted:
					// prev 0.6, current 1.0 and partial 0.5 blend to 0.8, which gives 0.2.
					float handHeight = 1.0F - MathHelper.func_219799_g(event.getPartialTicks(),
							event.getHand() == Hand.MAIN_HAND ? prevMainHandHeight : prevOffHandHeight,
							event.getHand() == Hand.MAIN_HAND ? mainHandHeight : offHandHeight);
					
					// The remembered stack is drawn, not the held one, so a newly held item shows
					// only once onClientTick has adopted it.
					RenderArmHelper.renderArmWithItem(player, event.getPartialTicks(), event.getInterpolatedPitch(),
							event.getHand(), event.getSwingProgress(), event.getHand() == Hand.MAIN_HAND ? prevStackMainHand : prevStackOffHand, handHeight,
							event.getMatrixStack(), event.getBuffers(), event.getLight());
					event.setCanceled(true);
				}
			}
		}
	}
	
	/**
	 * Static heights shared by the tick and render handlers; the prev values hold the last tick's
	 * heights for blending.
	 */
	public static float prevMainHandHeight;
	public static float mainHandHeight;
	public static float prevOffHandHeight;
	public static float offHandHeight;
	/**
	 * Stack each hand is drawn with; it can lag behind the held stack while the hand is lowered
	 * for a re-equip.
	 */
	private static ItemStack prevStackMainHand = ItemStack.field_190927_a;
	private static ItemStack prevStackOffHand = ItemStack.field_190927_a;
	
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event)
	{
		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		
		if (player != null)
		{
			player.getCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP).ifPresent(given ->
			{
				DualWieldingCapabilityHandler.DualWieldingCap capability = (DualWieldingCapabilityHandler.DualWieldingCap) given;
				ItemStack stackMainHand = player.func_184614_ca();
				ItemStack stackOffHand = player.func_184592_cb();
				
				// Saved before the update so onRenderHand can blend from them.
				prevMainHandHeight = mainHandHeight;
				prevOffHandHeight = offHandHeight;
				
				// When func_77989_b reports a match, the held stack is adopted at once.
				if (ItemStack.func_77989_b(prevStackMainHand, stackMainHand))
				{
					prevStackMainHand = stackMainHand;
				}
				
				if (ItemStack.func_77989_b(prevStackOffHand, stackOffHand))
				{
					prevStackOffHand = stackOffHand;
				}
				
				if (player.func_184838_M())
				{
					// Both heights drop by 0.4 per tick, bounded by func_76131_a to 0 and 1.
					mainHandHeight = MathHelper.func_76131_a(mainHandHeight - 0.4F, 0, 1);
					offHandHeight = MathHelper.func_76131_a(offHandHeight - 0.4F, 0, 1);
				}
				else
				{
					float attackStrengthScale = player.func_184825_o(1);
					// The main hand passes the selected slot field_70461_c; the off hand passes
					// -1.
					boolean reequipMainHand = ForgeHooksClient.shouldCauseReequipAnimation(prevStackMainHand, stackMainHand, player.field_71071_by.field_70461_c);
					boolean reequipOffHand = ForgeHooksClient.shouldCauseReequipAnimation(prevStackOffHand, stackOffHand, -1);
					
					if (!reequipMainHand && prevStackMainHand != stackMainHand)
					{
						prevStackMainHand = stackMainHand;
					}
					
					if (!reequipOffHand && prevStackOffHand != stackOffHand)
					{
						prevStackOffHand = stackOffHand;
					}
					
					// Target height: 0 for a hand needing re-equip, the cube of func_184825_o(1)
					// for the last attacking hand, 1 otherwise; each step is bounded to ±0.4.
					// Example: scale 0.5 gives a target of 0.125, so a main hand at 1 goes to 0.6,
					// then 0.2, then 0.125.
					float powerOfThree = attackStrengthScale * attackStrengthScale * attackStrengthScale;
					mainHandHeight += MathHelper.func_76131_a(((!reequipMainHand ? (capability.getLastAttackingHand() == Hand.MAIN_HAND ? powerOfThree : 1) : 0) - mainHandHeight), -0.4F, 0.4F);
					offHandHeight += MathHelper.func_76131_a(((!reequipOffHand ? (capability.getLastAttackingHand() == Hand.OFF_HAND ? powerOfThree : 1) : 0) - offHandHeight), -0.4F, 0.4F);
				}
				
				// Once a hand is below 0.1, the held stack becomes the drawn stack, so the new
				// item appears while the hand is low.
				if (mainHandHeight < 0.1F)
					prevStackMainHand = stackMainHand;
				
				if (offHandHeight < 0.1F)
					prevStackOffHand = stackOffHand;
			});
		}
	}
}
