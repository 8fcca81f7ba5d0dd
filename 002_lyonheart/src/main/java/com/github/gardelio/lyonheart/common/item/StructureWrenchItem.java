/*
 * Keeps a link from a wrench stack to a ReadStructureTileEntity position, stored as integer X, Y
 * and Z entries in the stack's NBT, and uses that link to pass corner positions to the tile
 * entity. Using the item on a READ_STRUCTURE block while func_213453_ef is true stores that
 * block's position. Using it on any other non-air block, or through func_77659_a, sends a position
 * to setCornerPos on the linked tile entity: the clicked block with true, or the player-derived
 * block with false. When the stored position no longer holds a ReadStructureTileEntity, the link
 * is erased. Every NBT or tile-entity change is guarded by !field_72995_K, but the result values
 * are returned either way.
 */
package com.github.gardelio.lyonheart.common.item;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.block.read_structure.ReadStructureTileEntity;
import com.github.gardelio.lyonheart.common.item.base.BaseItem;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class StructureWrenchItem extends BaseItem
{
	public StructureWrenchItem()
	{
		super(new Properties().func_200917_a(1));
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand)
	{
		ItemStack itemStack = player.func_184586_b(hand);
		BlockPos linkedBlockPos = getLinkedStructureBlock(itemStack);
		// Math.floor is applied per axis, so the position is the block the point lies in: x 2.5 gives 2 and x -2.5 gives -3.
		BlockPos playerPos = new BlockPos(Math.floor(player.func_226277_ct_()), Math.floor(player.func_226278_cu_() + player.func_70047_e() - 0.1d), Math.floor(player.func_226281_cx_()));
		
		// With no link, the stack goes back through func_226250_c_ and no tile entity is looked
		// up.
		if(linkedBlockPos != null)
		{
			TileEntity tileEntity = player.field_70170_p.func_175625_s(linkedBlockPos);
			
			if(tileEntity instanceof ReadStructureTileEntity)
			{
				if(!player.field_70170_p.field_72995_K)
				{
					((ReadStructureTileEntity) tileEntity).setCornerPos(player, playerPos, false);
				}
			}
			else
			{
				// A stale link is erased, but the method still returns through func_226248_a_
				// below.
				if(!player.field_70170_p.field_72995_K)
				{
					setLinkedStructureBlock(itemStack, null);
				}
			}
			
			return ActionResult.func_226248_a_(itemStack); //Success
		}
		else
		{
			return ActionResult.func_226250_c_(itemStack); //Pass
		}
	}
	
	@Override
	public ActionResultType func_195939_a(ItemUseContext context)
	{
		PlayerEntity player = context.func_195999_j();
		BlockPos pos = context.func_195995_a();
		
		// The context can supply a null player, and then the method returns PASS.
		if(player != null)
		{
			BlockState state = player.field_70170_p.func_180495_p(pos);
			ItemStack stack = player.func_184586_b(context.func_221531_n());
			Item tool = stack.func_77973_b();
			
			// Only acts when the held stack is the registered STRUCTURE_WRENCH item.
			if(tool == LyonheartInit.Item.STRUCTURE_WRENCH.get())
			{
				BlockPos linkedBlockPos = getLinkedStructureBlock(stack);
				
				if(state.func_203425_a(LyonheartInit.Block.READ_STRUCTURE.get()) && player.func_213453_ef())
				{
					TileEntity tileEntity = player.field_70170_p.func_175625_s(pos);
					
					if(tileEntity instanceof ReadStructureTileEntity)
					{
						if(!player.field_70170_p.field_72995_K)
						{
							// Clicking the block that is already linked skips rewriting the same
							// NBT values.
							if(!pos.equals(linkedBlockPos))
							{
								setLinkedStructureBlock(stack, pos);
							}
						}
						
						// SUCCESS is returned on both sides, although only the !field_72995_K side
						// changes the link.
						return ActionResultType.SUCCESS;
					}
					else
					{
						// The block matched READ_STRUCTURE but held no ReadStructureTileEntity, so
						// the link is cleared and the method falls through to PASS.
						if(!player.field_70170_p.field_72995_K)
						{
							setLinkedStructureBlock(stack, null);
						}
					}
				}
				else if(!state.func_177230_c().isAir(state, player.field_70170_p, pos))
				{
					// Without a link, a click on a non-air block falls through to PASS.
					if(linkedBlockPos != null)
					{
						TileEntity tileEntity = player.field_70170_p.func_175625_s(linkedBlockPos);
						
						if(tileEntity instanceof ReadStructureTileEntity)
						{
							if(!player.field_70170_p.field_72995_K)
							{
								((ReadStructureTileEntity) tileEntity).setCornerPos(player, pos, true);
							}
						}
						else
						{
							if(!player.field_70170_p.field_72995_K)
							{
								setLinkedStructureBlock(stack, null);
							}
						}
						
						return ActionResultType.SUCCESS;
					}
				}
			}
		}
		
		return ActionResultType.PASS;
	}
	
	/**
	 * Returns null unless all three keys exist, so a tag holding only X and Y gives null.
	 */
	@Nullable
	public static BlockPos getLinkedStructureBlock(ItemStack stack)
	{
		CompoundNBT nbt = stack.func_77978_p();
		
		if(nbt != null)
		{
			if(nbt.func_74764_b("X") && nbt.func_74764_b("Y") && nbt.func_74764_b("Z"))
			{
				return new BlockPos(nbt.func_74762_e("X"), nbt.func_74762_e("Y"), nbt.func_74762_e("Z"));
			}
		}
		
		return null;
	}
	
	public static void setLinkedStructureBlock(ItemStack stack, @Nullable BlockPos pos)
	{
		CompoundNBT nbt = stack.func_77978_p();
		// Creates a fresh tag when the stack has none, so both setting and clearing work on an
		// untagged stack.
		nbt = nbt != null ? nbt : new CompoundNBT();
		
		// Clearing removes only the three coordinate keys, so any other entries in the tag
		// survive.
		if(pos == null)
		{
			nbt.func_82580_o("X");
			nbt.func_82580_o("Y");
			nbt.func_82580_o("Z");
		}
		else
		{
			nbt.func_74768_a("X", pos.func_177958_n());
			nbt.func_74768_a("Y", pos.func_177956_o());
			nbt.func_74768_a("Z", pos.func_177952_p());
		}
		
		// Writes the tag back, which is what attaches a newly created tag to the stack.
		stack.func_77982_d(nbt);
	}
}
