/*
 * Takes over the pick-block action when the targeted block is a DoubleBlockSlaveBlock, so the
 * player gets the item of the partner block found by DoubleBlockBlock.getOtherBlockPos. It cancels
 * the input event and places the picked stack itself. In creative the stack goes into the
 * inventory and is passed on through field_71442_b. Otherwise the player is moved to a slot that
 * already holds a matching stack.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class DoubleBlockClientHandler
{
	@SubscribeEvent
	public static void onPickBlock(InputEvent.ClickInputEvent event)
	{
		// Only the key binding field_74322_I is handled; other clicks pass through untouched.
		if (event.getKeyBinding() == Minecraft.func_71410_x().field_71474_y.field_74322_I)
		{
			RayTraceResult target = Minecraft.func_71410_x().field_71476_x;
			PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
			
			if (target != null && player != null && target.func_216346_c() == RayTraceResult.Type.BLOCK)
			{
				BlockPos pos = ((BlockRayTraceResult) target).func_216350_a();
				BlockState state = player.field_70170_p.func_180495_p(pos);
				
				if (state.func_177230_c() instanceof DoubleBlockSlaveBlock)
				{
					// If no partner position is found, the event is not cancelled and the default
					// pick runs.
					pos = DoubleBlockBlock.getOtherBlockPos(player.field_70170_p, pos);
					
					if (pos != null)
					{
						state = player.field_70170_p.func_180495_p(pos);
						boolean isCreative = player.field_71075_bZ.field_75098_d;
						// Cancelled before the stack is built, so the default handling is skipped
						// even when no slot is found later.
						event.setCanceled(true);
						
						ItemStack result = state.getPickBlock(target, player.field_70170_p, pos, player);
						
						// Tile entity data is added only in creative, with func_231172_r_ true,
						// for a non-air block that has a tile entity.
						if (!state.isAir(player.field_70170_p, pos) && isCreative && Screen.func_231172_r_() && state.hasTileEntity())
						{
							TileEntity te = player.field_70170_p.func_175625_s(pos);
							
							if (te != null)
							{
								result = Minecraft.func_71410_x().func_184119_a(result, te);
							}
						}
						
						if (isCreative && Minecraft.func_71410_x().field_71442_b != null)
						{
							player.field_71071_by.func_184434_a(result);
							// The main-hand stack is sent with slot number 36 plus the selected
							// index, e.g. 41 for selected slot 5.
							Minecraft.func_71410_x().field_71442_b.func_78761_a(player.func_184586_b(Hand.MAIN_HAND), 36 + player.field_71071_by.field_70461_c);
						}
						else
						{
							// Outside creative, only an existing matching stack is used; -1 means
							// none was found and nothing happens.
							int slot = player.field_71071_by.func_184429_b(result);
							
							if (slot != -1)
							{
								// When func_184435_e accepts the slot it is selected directly;
								// otherwise the slot goes to func_187100_a.
								if (PlayerInventory.func_184435_e(slot))
								{
									player.field_71071_by.field_70461_c = slot;
								}
								else if (Minecraft.func_71410_x().field_71442_b != null)
								{
									Minecraft.func_71410_x().field_71442_b.func_187100_a(slot);
								}
							}
						}
					}
				}
			}
		}
	}
}
