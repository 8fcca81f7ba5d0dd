/*
 * Runs the client side of dual wielding. dualWield attacks or misses with either hand, sends
 * messages to the server and swings the arm. Each hand keeps its own miss cooldown: the main
 * hand's lives in a reflected field on the Minecraft instance, and the off hand's lives in a
 * static counter that onClientTick counts down. At each tick start onClientTick also moves a
 * per-hand equip height and tracks the stack shown in each hand. onRenderHand interpolates those
 * heights to draw dual-wieldable items itself, cancelling the original hand render and posting a
 * RenderDualWieldingHandEvent so other listeners can replace the drawing.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.render.RenderArmHelper;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.message.intern.DualWieldingSwingHandMessage;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import org.jetbrains.annotations.NotNull;

public class ClientDualWieldingHandler {

	/**
	 * Reflective handle to a Minecraft field that getMissTime and setMissTime treat as the main
	 * hand's miss cooldown.
	 */
	private static final Field MISS_TIME = ObfuscationReflectionHelper.findField(Minecraft.class, "field_71429_W");
	/**
	 * Off-hand miss cooldown in ticks; it is lowered only while no screen is open and
	 * field_74313_G is held, and is reset to 0 otherwise.
	 */
	private static int offHandMissTime = 0;

	public static void dualWield(PlayerEntity player, Hand hand) {
		RayTraceResult hitResult = Minecraft.func_71410_x().field_71476_x;

		// Nothing happens, not even a swing, while this hand's cooldown is above zero or there is
		// no hit result.
		if (getMissTime(hand) <= 0 && hitResult != null) {
			// An attack needs an entity hit, a ClientPlayerEntity and func_184838_M being false;
			// any other hit falls through to the miss branch or to a swing only.
			boolean attacks = hitResult.func_216346_c() == RayTraceResult.Type.ENTITY && player instanceof ClientPlayerEntity && !((ClientPlayerEntity) player).func_184838_M();
			if (attacks) {
				Entity target = ((EntityRayTraceResult) hitResult).func_216348_a();
				DualWieldingHandler.attack(player, target, hand);

				// The NBT carries the hand as a boolean and the target's entity id; renaming these
				// keys or the message id changes what the server is sent.
				CompoundNBT nbt = new CompoundNBT();
				nbt.func_74757_a("isMainHand", hand == Hand.MAIN_HAND);
				nbt.func_74768_a("EntityId", target.func_145782_y());

				LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:dual_wield_attack", nbt));
			} else if (hitResult.func_216346_c() == RayTraceResult.Type.MISS && Minecraft.func_71410_x().field_71442_b != null) {
				// The 10-tick cooldown is set only when the controller's func_78762_g holds, but
				// the empty-click hook fires either way.
				if (Minecraft.func_71410_x().field_71442_b.func_78762_g()) {
					setMissTime(hand, 10);
				}

				ForgeHooks.onEmptyLeftClick(player);
			}

			// The attack-strength reset and the swing run for attacks, misses and block hits
			// alike.
			DualWieldingHandler.resetDualWieldingAttackStrengthTicker(player, hand);
			DualWieldingHandler.swingArmDualWielding(player, hand, false);
			// The server swings an attacking hand itself; any other off-hand swing is sent to it,
			// and it shows the swing to the players tracking this one.
			if (!attacks && hand == Hand.OFF_HAND)
				LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new DualWieldingSwingHandMessage(player, hand));
		}
	}

	/**
	 * A failed reflective read is printed and reads as 0, which means no cooldown. A null hand
	 * also gives 0.
	 */
	protected static int getMissTime(Hand hand) {
		if (hand == Hand.MAIN_HAND)
			try {
				return (int) MISS_TIME.get(Minecraft.func_71410_x());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		else if (hand == Hand.OFF_HAND)
			return offHandMissTime;
		return 0;
	}

	/**
	 * A failed reflective write is printed and ignored, so the main hand keeps its old cooldown.
	 */
	protected static void setMissTime(Hand hand, int missTime) {
		if (hand == Hand.MAIN_HAND)
			try {
				MISS_TIME.set(Minecraft.func_71410_x(), missTime);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		else if (hand == Hand.OFF_HAND)
			offHandMissTime = missTime;
	}

	/**
	 * onClientTick writes these heights at each tick start after copying the current values into
	 * prev, and onRenderHand interpolates between the two pairs.
	 */
	public static float prevMainHandHeight, mainHandHeight;
	public static float prevOffHandHeight, offHandHeight;
	/**
	 * The stack last shown in each hand. It changes only when the stacks match, when no reequip is
	 * needed, or once the hand has sunk below 0.1.
	 */
	private static ItemStack prevStackMainHand = ItemStack.field_190927_a;
	private static ItemStack prevStackOffHand = ItemStack.field_190927_a;

	// Forge fires this event once for each hand
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRenderHand(RenderHandEvent event) {
		// If it's our event, let it through
		if (event instanceof RenderDualWieldingHandEvent)
			return;

		ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;

		if (player == null)
			return;

		// The handler steps in only for a dual-wieldable item without its own renderer; any other
		// case leaves the event untouched.
		if (DualWieldingHandler.canDualWield(player)) {
			ItemStack stackInHand = player.func_184586_b(event.getHand());

			if (stackInHand.func_77973_b() instanceof DualWieldingHandler.IDualWieldable && !((DualWieldingHandler.IDualWieldable)stackInHand.func_77973_b()).hasCustomRenderer()) {
				// Inverts the interpolated height, so 0 means fully raised: prev 0.6, current 1.0
				// and partial 0.5 give 0.8, so handHeight is 0.2.
				float handHeight = 1 - MathHelper.func_219799_g(event.getPartialTicks(), event.getHand() == Hand.MAIN_HAND ? prevMainHandHeight : prevOffHandHeight, event.getHand() == Hand.MAIN_HAND ? mainHandHeight : offHandHeight);
				// The main hand uses the event's own swing progress, and the off hand takes its
				// animation from DualWieldingHandler.
				float swingProgress = event.getHand() == Hand.MAIN_HAND ? event.getSwingProgress() : DualWieldingHandler.getAttackAnim(player, event.getHand(), event.getPartialTicks());
				// Paired with the pop below, so the transforms applied here do not leak into later
				// rendering.
				event.getMatrixStack().func_227860_a_();
				RenderArmHelper.applyDefaultItemPosition(event.getMatrixStack(), event.getHand(), swingProgress, handHeight);
				ForgeHooksClient.handleCameraTransforms(event.getMatrixStack(), Minecraft.func_71410_x().func_175599_af()
						.func_184393_a(event.getItemStack(), player.field_70170_p, player), EntityHelper.isRightHand(event.getHand(), player) ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND, !EntityHelper.isRightHand(event.getHand(), player));
				// The 0.5 downward shift is in place while listeners see the event; it is undone
				// only before the default item draw.
				event.getMatrixStack().func_227861_a_(0, -0.5, 0);

				// post returns true when a listener cancelled, and then the default item draw is
				// skipped.
				if (!MinecraftForge.EVENT_BUS.post(new RenderDualWieldingHandEvent(event.getHand(), event.getMatrixStack(), event.getBuffers(), event.getLight(), event.getPartialTicks(), event.getInterpolatedPitch(), swingProgress, handHeight, event.getItemStack()))) {
					event.getMatrixStack().func_227861_a_(0, 0.5, 0);
					Minecraft.func_71410_x().func_175597_ag().func_228397_a_(player, event.getItemStack(), ItemCameraTransforms.TransformType.NONE, false, event.getMatrixStack(), event.getBuffers(), event.getLight());
				}

				event.getMatrixStack().func_227865_b_();
				// Cancelling stops the original hand render from drawing a second time. The early
				// return at the top keeps this handler from catching its own posted subclass.
				event.setCanceled(true);
			}
		}
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// All updates run once per tick at its start, so the render code interpolates between
		// consistent tick values.
		if (event.phase == TickEvent.Phase.START) {
			ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;

			if (Minecraft.func_71410_x().field_71462_r == null && Minecraft.func_71410_x().field_71474_y.field_74313_G.func_151470_d()) {
				if (offHandMissTime > 0)
					offHandMissTime--;
			} else {
				offHandMissTime = 0;
			}

			if (player != null) {
				ItemStack stackMainHand = player.func_184614_ca();
				ItemStack stackOffHand = player.func_184592_cb();

				// The current heights become prev before they change, which the partial-tick
				// interpolation in onRenderHand needs.
				prevMainHandHeight = mainHandHeight;
				prevOffHandHeight = offHandHeight;

				if (ItemStack.func_77989_b(prevStackMainHand, stackMainHand))
					prevStackMainHand = stackMainHand;

				if (ItemStack.func_77989_b(prevStackOffHand, stackOffHand))
					prevStackOffHand = stackOffHand;

				// While func_184838_M holds, both hands sink by 0.4 per tick, clamped to 0 to 1:
				// 1.0, then 0.6, then 0.2, then 0.
				if (player.func_184838_M()) {
					mainHandHeight = MathHelper.func_76131_a(mainHandHeight - 0.4F, 0.0F, 1.0F);
					offHandHeight = MathHelper.func_76131_a(offHandHeight - 0.4F, 0.0F, 1.0F);
				} else if (DualWieldingHandler.canDualWield(player)) {
					// The main hand passes the inventory's field_70461_c slot to the reequip
					// check, while the off hand passes -1.
					boolean reequipMainHand = net.minecraftforge.client.ForgeHooksClient.shouldCauseReequipAnimation(prevStackMainHand, stackMainHand, player.field_71071_by.field_70461_c);
					boolean reequipOffHand = ForgeHooksClient.shouldCauseReequipAnimation(prevStackOffHand, stackOffHand, -1);

					if (!reequipMainHand && prevStackMainHand != stackMainHand)
						prevStackMainHand = stackMainHand;

					if (!reequipOffHand && prevStackOffHand != stackOffHand)
						prevStackOffHand = stackOffHand;

					// A partial tick of 1 reads the scale at the full current tick.
					float mainHandAttackStrength = DualWieldingHandler.getDualWieldingAttackStrengthScale(player, Hand.MAIN_HAND, 1);
					float offHandAttackStrength = DualWieldingHandler.getDualWieldingAttackStrengthScale(player, Hand.OFF_HAND, 1);

					// Each height moves toward the cube of its attack strength, or toward 0 during
					// a reequip, by at most 0.4 per tick: at strength 0.5 the target is 0.125, so
					// from 1.0 the height drops to 0.6.
					mainHandHeight += MathHelper.func_76131_a((!reequipMainHand ? mainHandAttackStrength * mainHandAttackStrength * mainHandAttackStrength : 0) - mainHandHeight, -0.4F, 0.4F);
					offHandHeight += MathHelper.func_76131_a((!reequipOffHand ? offHandAttackStrength * offHandAttackStrength * offHandAttackStrength : 0) - offHandHeight, -0.4F, 0.4F);
				}

				// Once a hand has almost sunk, it takes the new stack so that it rises holding the
				// new item.
				if (mainHandHeight < 0.1F)
					prevStackMainHand = stackMainHand;

				if (offHandHeight < 0.1F)
					prevStackOffHand = stackOffHand;
			}
		}
	}

	/**
	 * Posted by onRenderHand with its matrix transforms already applied; cancelling it skips the
	 * default item draw.
	 */
	@Cancelable
	public static class RenderDualWieldingHandEvent extends RenderHandEvent {

		public RenderDualWieldingHandEvent(Hand hand, MatrixStack mat, IRenderTypeBuffer buffers, int light, float partialTicks, float interpolatedPitch, float swingProgress, float equipProgress, @NotNull ItemStack stack) {
			super(hand, mat, buffers, light, partialTicks, interpolatedPitch, swingProgress, equipProgress, stack);
		}

	}

}
