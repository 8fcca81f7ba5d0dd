package com.github.gardelio.lyonheart.common.block.base.double_block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

/**
 * Tile entity of a slave half. When the main half is removed, it hands its drops over to this one,
 * and the slave half then drops them instead of asking the main block. A dependent mod registers
 * the type and gives it to its slave block.
 */
public class DoubleBlockSlaveTileEntity extends TileEntity {
	/**
	 * Null until the main half hands its drops over.
	 */
	@Nullable
	private List<ItemStack> drops;

	/**
	 * The type is passed in rather than fixed, because each dependent mod registers its own type
	 * for its slave block.
	 */
	public DoubleBlockSlaveTileEntity(TileEntityType<?> type) {
		super(type);
	}

	@Nullable
	public List<ItemStack> getDrops() {
		return drops;
	}

	public void setDrops(@Nullable List<ItemStack> drops) {
		this.drops = drops;
	}
}
