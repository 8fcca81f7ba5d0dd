/*
 * Redirects a pick-block key click on a DoubleBlockSlaveBlock to the main block at the position
 * given by DoubleBlockBlock.getOtherBlockPos. It then does the picking itself: it builds the pick
 * stack, copies tile entity data into it for creative players when Screen.func_231172_r_ holds,
 * and either places the stack in the creative inventory or selects a slot that already holds it.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockBlock;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockSlaveBlock;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DoubleBlockClientHandler {

	@SubscribeEvent
	public static void onPickBlock(InputEvent.ClickInputEvent event) {
		if (event.getKeyBinding() == Minecraft.func_71410_x().field_71474_y.field_74322_I) {
			RayTraceResult target = Minecraft.func_71410_x().field_71476_x;
			PlayerEntity player = Minecraft.func_71410_x().field_71439_g;

			if (target == null || player == null)
				return;

			if (target.func_216346_c() == RayTraceResult.Type.BLOCK) {
				BlockPos pos = ((BlockRayTraceResult) target).func_216350_a();
				BlockState state = player.field_70170_p.func_180495_p(pos);

				// A block that is not a slave block returns without cancelling, so the normal pick
				// handling runs.
				if (!(state.func_177230_c() instanceof DoubleBlockSlaveBlock))
					return;

				BlockPos mainBlockPos = DoubleBlockBlock.getOtherBlockPos(player.field_70170_p, pos);

				// When no main position is found, the event also stays uncancelled.
				if (mainBlockPos == null)
					return;

				BlockState mainBlockState = player.field_70170_p.func_180495_p(mainBlockPos);
				boolean isCreative = player.field_71075_bZ.field_75098_d;
				// The event is cancelled only after the main block is known, and every later path
				// handles the pick itself.
				event.setCanceled(true);
				pos = mainBlockPos;
				state = mainBlockState;
				ItemStack result = state.getPickBlock(target, player.field_70170_p, pos, player);
				
				if (!state.isAir(player.field_70170_p, pos) && isCreative && Screen.func_231172_r_() && state.hasTileEntity()) {
					TileEntity te = player.field_70170_p.func_175625_s(pos);
					if (te != null)
						result = Minecraft.func_71410_x().func_184119_a(result, te);
				}

				if (isCreative && Minecraft.func_71410_x().field_71442_b != null) {
					player.field_71071_by.func_184434_a(result);
					// The creative sync uses slot 36 plus the inventory's field_70461_c index, for
					// example 38 for index 2.
					Minecraft.func_71410_x().field_71442_b.func_78761_a(player.func_184586_b(Hand.MAIN_HAND), 36 + player.field_71071_by.field_70461_c);
					return;
				}

				// −1 means the stack is not in the inventory, and nothing changes. Otherwise
				// func_184435_e decides between selecting the slot directly and handing it to the
				// controller.
				int slot = player.field_71071_by.func_184429_b(result);

				if (slot != -1) {
					if (PlayerInventory.func_184435_e(slot))
						player.field_71071_by.field_70461_c = slot;
					else if (Minecraft.func_71410_x().field_71442_b != null)
						Minecraft.func_71410_x().field_71442_b.func_187100_a(slot);
				}
			}
		}
	}

}
