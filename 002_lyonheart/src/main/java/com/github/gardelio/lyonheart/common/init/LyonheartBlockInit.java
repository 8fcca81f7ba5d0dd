/*
 * Declares blocks under the lyonheart namespace and queues them on a Forge DeferredRegister,
 * keeping one static RegistryObject handle per block. Nothing is constructed when the class loads:
 * each register call only records a name and a supplier, and the suppliers run later, when the
 * block registry is filled, each returning a fresh instance. The coloured planks and bricks are
 * declared first. The stairs and slabs after them read those base blocks through their handles, so
 * the order of the declarations is also their dependency order. The two fluid blocks at the end
 * read fields from LyonheartFluidInit, which ties this class to that one.
 */
package com.github.gardelio.lyonheart.common.init;

import com.github.gardelio.lyonheart.common.block.CandleBlock;
import com.github.gardelio.lyonheart.common.block.CopperOreBlock;
import com.github.gardelio.lyonheart.common.block.MoveStructureCommandBlock;
import com.github.gardelio.lyonheart.common.block.base.BaseBlock;
import com.github.gardelio.lyonheart.common.block.base.CustomFlowingFluidBlock;
import com.github.gardelio.lyonheart.common.block.base.CustomTrapDoorBlock;
import com.github.gardelio.lyonheart.common.block.read_structure.ReadStructureBlock;
import com.github.gardelio.lyonheart.common.block.write_structure.WriteStructureBlock;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.SlabBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.StairsBlock;
import net.minecraft.block.material.Material;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only static constants and is never instantiated. The static initialiser runs the register
 * calls top to bottom the first time the class is touched. For any handle below to resolve, BLOCKS
 * has to be registered on the mod event bus before the block registry event fires. Calling get()
 * on a handle before that point fails, because the supplier behind it has not run yet.
 */
public class LyonheartBlockInit {
	
	/**
	 * Each name passed to register below becomes a registry id in this namespace, so "copper_ore"
	 * becomes lyonheart:copper_ore. Names must stay lowercase to be valid resource location paths.
	 * Registering the same name twice on one DeferredRegister throws IllegalArgumentException
	 * while this class initialises, so a copied line left with an unchanged name fails at startup
	 * rather than silently overwriting an entry.
	 */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "lyonheart");
	
	/**
	 * These three entries use no-argument constructor references as their suppliers, so their
	 * properties are fixed inside their own classes and cannot be tuned from here. Each supplier
	 * call yields a new object. These entries call get() on nothing, so they can be moved anywhere
	 * in the list without breaking registration.
	 */
	public static final RegistryObject<Block> READ_STRUCTURE = BLOCKS.register("read_structure", ReadStructureBlock::new);
	public static final RegistryObject<Block> WRITE_STRUCTURE = BLOCKS.register("write_structure", WriteStructureBlock::new);
	public static final RegistryObject<Block> MOVE_STRUCTURE_COMMAND = BLOCKS.register("move_structure_command", MoveStructureCommandBlock::new);
	
	/**
	 * Copper ore has a class of its own, while tin ore on the next line is an inline BaseBlock.
	 * Anything CopperOreBlock adds beyond BaseBlock's arguments therefore has no counterpart for
	 * tin unless it is added there as well.
	 */
	public static final RegistryObject<Block> COPPER_ORE = BLOCKS.register("copper_ore", CopperOreBlock::new);
	/**
	 * Tin ore takes the same Material, ToolType, harvest-level and SoundType arguments as the
	 * coloured bricks. The only difference is the fifth argument: 4.5f here against 6f for the
	 * bricks. The fourth argument, 2, matches the bricks and is written the same way, as an int
	 * literal.
	 */
	public static final RegistryObject<Block> TIN_ORE = BLOCKS.register("tin_ore", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 4.5f, SoundType.field_185851_d));
	
	/**
	 * Checkered tile matches the bricks on every argument except the fourth, which is 1.5f instead
	 * of 2. For example, set against tin ore it has 1.5f and 6f where tin ore has 2 and 4.5f.
	 * Nothing derives from this block, so changing it affects no other entry.
	 */
	public static final RegistryObject<Block> CHECKERED_TILE = BLOCKS.register("checkered_tile", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 1.5f, 6f, SoundType.field_185851_d));
	
	/**
	 * The sixteen plank entries from here to YELLOW_PLANKS pass identical arguments:
	 * Material.field_151575_d, AXE, WOOD, 2f, 3f and SoundType.field_185848_a. In the Java code,
	 * only the registry name tells them apart. These blocks are the bases for the wooden stairs
	 * and wooden slabs further down, which copy their properties through func_200950_a. A change
	 * here therefore carries into the matching stairs and slab, but not into the trapdoors, which
	 * repeat their own values.
	 */
	public static final RegistryObject<Block> BLACK_PLANKS = BLOCKS.register("black_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> BLUE_PLANKS = BLOCKS.register("blue_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> BROWN_PLANKS = BLOCKS.register("brown_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> CYAN_PLANKS = BLOCKS.register("cyan_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> GRAY_PLANKS = BLOCKS.register("gray_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> GREEN_PLANKS = BLOCKS.register("green_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> LIGHT_BLUE_PLANKS = BLOCKS.register("light_blue_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> LIGHT_GRAY_PLANKS = BLOCKS.register("light_gray_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> LIME_PLANKS = BLOCKS.register("lime_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> MAGENTA_PLANKS = BLOCKS.register("magenta_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> ORANGE_PLANKS = BLOCKS.register("orange_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> PINK_PLANKS = BLOCKS.register("pink_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> PURPLE_PLANKS = BLOCKS.register("purple_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> RED_PLANKS = BLOCKS.register("red_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> WHITE_PLANKS = BLOCKS.register("white_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> YELLOW_PLANKS = BLOCKS.register("yellow_planks", () -> new BaseBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2f, 3f, SoundType.field_185848_a));
	
	/**
	 * The sixteen brick entries from here to YELLOW_BRICKS share one argument set:
	 * Material.field_151576_e, PICKAXE, WOOD, 2, 6f and SoundType.field_185851_d. They are the
	 * bases for the brick stairs and brick slabs below. Because those copy from these blocks
	 * through func_200950_a, editing a brick line also changes its stairs and slab. The bricks
	 * must stay declared before those entries.
	 */
	public static final RegistryObject<Block> BLACK_BRICKS = BLOCKS.register("black_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> BLUE_BRICKS = BLOCKS.register("blue_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> BROWN_BRICKS = BLOCKS.register("brown_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> CYAN_BRICKS = BLOCKS.register("cyan_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> GRAY_BRICKS = BLOCKS.register("gray_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> GREEN_BRICKS = BLOCKS.register("green_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> LIGHT_BLUE_BRICKS = BLOCKS.register("light_blue_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> LIGHT_GRAY_BRICKS = BLOCKS.register("light_gray_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> LIME_BRICKS = BLOCKS.register("lime_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> MAGENTA_BRICKS = BLOCKS.register("magenta_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> ORANGE_BRICKS = BLOCKS.register("orange_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> PINK_BRICKS = BLOCKS.register("pink_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> PURPLE_BRICKS = BLOCKS.register("purple_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> RED_BRICKS = BLOCKS.register("red_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> WHITE_BRICKS = BLOCKS.register("white_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	public static final RegistryObject<Block> YELLOW_BRICKS = BLOCKS.register("yellow_bricks", () -> new BaseBlock(Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2, 6f, SoundType.field_185851_d));
	

	/**
	 * Each stairs entry uses its same-coloured planks in two ways. The inner lambda around
	 * func_176223_P delays that call until StairsBlock asks for the base state.
	 * AbstractBlock.Properties.func_200950_a(BLACK_PLANKS.get()) runs as soon as the outer
	 * supplier runs, so BLACK_PLANKS must already be registered by then. DeferredRegister builds
	 * entries in the order they were added, and the planks are added above. Moving a stairs line
	 * above its planks would make that get() fail during registration.
	 */
	public static final RegistryObject<Block> BLACK_WOODEN_STAIRS = BLOCKS.register("black_wooden_stairs", () -> new StairsBlock(() -> BLACK_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BLACK_PLANKS.get())));
	public static final RegistryObject<Block> BLUE_WOODEN_STAIRS = BLOCKS.register("blue_wooden_stairs", () -> new StairsBlock(() -> BLUE_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BLUE_PLANKS.get())));
	public static final RegistryObject<Block> BROWN_WOODEN_STAIRS = BLOCKS.register("brown_wooden_stairs", () -> new StairsBlock(() -> BROWN_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BROWN_PLANKS.get())));
	public static final RegistryObject<Block> CYAN_WOODEN_STAIRS = BLOCKS.register("cyan_wooden_stairs", () -> new StairsBlock(() -> CYAN_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(CYAN_PLANKS.get())));
	public static final RegistryObject<Block> GRAY_WOODEN_STAIRS = BLOCKS.register("gray_wooden_stairs", () -> new StairsBlock(() -> GRAY_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(GRAY_PLANKS.get())));
	public static final RegistryObject<Block> GREEN_WOODEN_STAIRS = BLOCKS.register("green_wooden_stairs", () -> new StairsBlock(() -> GREEN_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(GREEN_PLANKS.get())));
	public static final RegistryObject<Block> LIGHT_BLUE_WOODEN_STAIRS = BLOCKS.register("light_blue_wooden_stairs", () -> new StairsBlock(() -> LIGHT_BLUE_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIGHT_BLUE_PLANKS.get())));
	public static final RegistryObject<Block> LIGHT_GRAY_WOODEN_STAIRS = BLOCKS.register("light_gray_wooden_stairs", () -> new StairsBlock(() -> LIGHT_GRAY_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIGHT_GRAY_PLANKS.get())));
	public static final RegistryObject<Block> LIME_WOODEN_STAIRS = BLOCKS.register("lime_wooden_stairs", () -> new StairsBlock(() -> LIME_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIME_PLANKS.get())));
	public static final RegistryObject<Block> MAGENTA_WOODEN_STAIRS = BLOCKS.register("magenta_wooden_stairs", () -> new StairsBlock(() -> MAGENTA_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(MAGENTA_PLANKS.get())));
	public static final RegistryObject<Block> ORANGE_WOODEN_STAIRS = BLOCKS.register("orange_wooden_stairs", () -> new StairsBlock(() -> ORANGE_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(ORANGE_PLANKS.get())));
	public static final RegistryObject<Block> PINK_WOODEN_STAIRS = BLOCKS.register("pink_wooden_stairs", () -> new StairsBlock(() -> PINK_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(PINK_PLANKS.get())));
	public static final RegistryObject<Block> PURPLE_WOODEN_STAIRS = BLOCKS.register("purple_wooden_stairs", () -> new StairsBlock(() -> PURPLE_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(PURPLE_PLANKS.get())));
	public static final RegistryObject<Block> RED_WOODEN_STAIRS = BLOCKS.register("red_wooden_stairs", () -> new StairsBlock(() -> RED_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(RED_PLANKS.get())));
	public static final RegistryObject<Block> WHITE_WOODEN_STAIRS = BLOCKS.register("white_wooden_stairs", () -> new StairsBlock(() -> WHITE_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(WHITE_PLANKS.get())));
	public static final RegistryObject<Block> YELLOW_WOODEN_STAIRS = BLOCKS.register("yellow_wooden_stairs", () -> new StairsBlock(() -> YELLOW_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(YELLOW_PLANKS.get())));
	
	/**
	 * The brick stairs follow the same two-part pattern as the wooden stairs, with the same
	 * ordering rule. To trace one, RED_BRICK_STAIRS registers as lyonheart:red_brick_stairs. Its
	 * supplier calls RED_BRICKS.get() for the properties, and its inner lambda calls func_176223_P
	 * on that same block later. Every line pairs a colour with the brick of that colour. Since the
	 * compiler cannot catch a mismatched colour, check both handles when a line is copied.
	 */
	public static final RegistryObject<Block> BLACK_BRICK_STAIRS = BLOCKS.register("black_brick_stairs", () -> new StairsBlock(() -> BLACK_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BLACK_BRICKS.get())));
	public static final RegistryObject<Block> BLUE_BRICK_STAIRS = BLOCKS.register("blue_brick_stairs", () -> new StairsBlock(() -> BLUE_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BLUE_BRICKS.get())));
	public static final RegistryObject<Block> BROWN_BRICK_STAIRS = BLOCKS.register("brown_brick_stairs", () -> new StairsBlock(() -> BROWN_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BROWN_BRICKS.get())));
	public static final RegistryObject<Block> CYAN_BRICK_STAIRS = BLOCKS.register("cyan_brick_stairs", () -> new StairsBlock(() -> CYAN_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(CYAN_BRICKS.get())));
	public static final RegistryObject<Block> GRAY_BRICK_STAIRS = BLOCKS.register("gray_brick_stairs", () -> new StairsBlock(() -> GRAY_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(GRAY_BRICKS.get())));
	public static final RegistryObject<Block> GREEN_BRICK_STAIRS = BLOCKS.register("green_brick_stairs", () -> new StairsBlock(() -> GREEN_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(GREEN_BRICKS.get())));
	public static final RegistryObject<Block> LIGHT_BLUE_BRICK_STAIRS = BLOCKS.register("light_blue_brick_stairs", () -> new StairsBlock(() -> LIGHT_BLUE_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIGHT_BLUE_BRICKS.get())));
	public static final RegistryObject<Block> LIGHT_GRAY_BRICK_STAIRS = BLOCKS.register("light_gray_brick_stairs", () -> new StairsBlock(() -> LIGHT_GRAY_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIGHT_GRAY_BRICKS.get())));
	public static final RegistryObject<Block> LIME_BRICK_STAIRS = BLOCKS.register("lime_brick_stairs", () -> new StairsBlock(() -> LIME_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIME_BRICKS.get())));
	public static final RegistryObject<Block> MAGENTA_BRICK_STAIRS = BLOCKS.register("magenta_brick_stairs", () -> new StairsBlock(() -> MAGENTA_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(MAGENTA_BRICKS.get())));
	public static final RegistryObject<Block> ORANGE_BRICK_STAIRS = BLOCKS.register("orange_brick_stairs", () -> new StairsBlock(() -> ORANGE_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(ORANGE_BRICKS.get())));
	public static final RegistryObject<Block> PINK_BRICK_STAIRS = BLOCKS.register("pink_brick_stairs", () -> new StairsBlock(() -> PINK_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(PINK_BRICKS.get())));
	public static final RegistryObject<Block> PURPLE_BRICK_STAIRS = BLOCKS.register("purple_brick_stairs", () -> new StairsBlock(() -> PURPLE_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(PURPLE_BRICKS.get())));
	public static final RegistryObject<Block> RED_BRICK_STAIRS = BLOCKS.register("red_brick_stairs", () -> new StairsBlock(() -> RED_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(RED_BRICKS.get())));
	public static final RegistryObject<Block> WHITE_BRICK_STAIRS = BLOCKS.register("white_brick_stairs", () -> new StairsBlock(() -> WHITE_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(WHITE_BRICKS.get())));
	public static final RegistryObject<Block> YELLOW_BRICK_STAIRS = BLOCKS.register("yellow_brick_stairs", () -> new StairsBlock(() -> YELLOW_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(YELLOW_BRICKS.get())));
	
	
	/**
	 * The trapdoors do not copy from the planks. Each one repeats the planks' Material, ToolType,
	 * harvest level and SoundType directly, with 3f and 3f where the planks pass 2f and 3f. A
	 * change to a plank line therefore never reaches its trapdoor. Because these suppliers call
	 * get() on no handle, they have no ordering constraint within this list.
	 */
	public static final RegistryObject<Block> BLACK_WOODEN_TRAPDOOR = BLOCKS.register("black_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> BLUE_WOODEN_TRAPDOOR = BLOCKS.register("blue_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> BROWN_WOODEN_TRAPDOOR = BLOCKS.register("brown_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> CYAN_WOODEN_TRAPDOOR = BLOCKS.register("cyan_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> GRAY_WOODEN_TRAPDOOR = BLOCKS.register("gray_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> GREEN_WOODEN_TRAPDOOR = BLOCKS.register("green_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> LIGHT_BLUE_WOODEN_TRAPDOOR = BLOCKS.register("light_blue_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> LIGHT_GRAY_WOODEN_TRAPDOOR = BLOCKS.register("light_gray_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> LIME_WOODEN_TRAPDOOR = BLOCKS.register("lime_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> MAGENTA_WOODEN_TRAPDOOR = BLOCKS.register("magenta_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> ORANGE_WOODEN_TRAPDOOR = BLOCKS.register("orange_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> PINK_WOODEN_TRAPDOOR = BLOCKS.register("pink_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> PURPLE_WOODEN_TRAPDOOR = BLOCKS.register("purple_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> RED_WOODEN_TRAPDOOR = BLOCKS.register("red_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> WHITE_WOODEN_TRAPDOOR = BLOCKS.register("white_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	public static final RegistryObject<Block> YELLOW_WOODEN_TRAPDOOR = BLOCKS.register("yellow_wooden_trapdoor", () -> new CustomTrapDoorBlock(Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3f, 3f, SoundType.field_185848_a));
	
	
	/**
	 * The wooden slabs take only a Properties value copied through func_200950_a from the
	 * same-coloured planks. SlabBlock receives no base-state supplier here, unlike the stairs. The
	 * get() call runs when the slab's supplier runs, so the planks must be registered first, as
	 * they are by sitting higher in the list.
	 */
	public static final RegistryObject<Block> BLACK_WOODEN_SLAB = BLOCKS.register("black_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BLACK_PLANKS.get())));
	public static final RegistryObject<Block> BLUE_WOODEN_SLAB = BLOCKS.register("blue_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BLUE_PLANKS.get())));
	public static final RegistryObject<Block> BROWN_WOODEN_SLAB = BLOCKS.register("brown_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BROWN_PLANKS.get())));
	public static final RegistryObject<Block> CYAN_WOODEN_SLAB = BLOCKS.register("cyan_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(CYAN_PLANKS.get())));
	public static final RegistryObject<Block> GRAY_WOODEN_SLAB = BLOCKS.register("gray_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(GRAY_PLANKS.get())));
	public static final RegistryObject<Block> GREEN_WOODEN_SLAB = BLOCKS.register("green_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(GREEN_PLANKS.get())));
	public static final RegistryObject<Block> LIGHT_BLUE_WOODEN_SLAB = BLOCKS.register("light_blue_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIGHT_BLUE_PLANKS.get())));
	public static final RegistryObject<Block> LIGHT_GRAY_WOODEN_SLAB = BLOCKS.register("light_gray_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIGHT_GRAY_PLANKS.get())));
	public static final RegistryObject<Block> LIME_WOODEN_SLAB = BLOCKS.register("lime_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIME_PLANKS.get())));
	public static final RegistryObject<Block> MAGENTA_WOODEN_SLAB = BLOCKS.register("magenta_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(MAGENTA_PLANKS.get())));
	public static final RegistryObject<Block> ORANGE_WOODEN_SLAB = BLOCKS.register("orange_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(ORANGE_PLANKS.get())));
	public static final RegistryObject<Block> PINK_WOODEN_SLAB = BLOCKS.register("pink_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(PINK_PLANKS.get())));
	public static final RegistryObject<Block> PURPLE_WOODEN_SLAB = BLOCKS.register("purple_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(PURPLE_PLANKS.get())));
	public static final RegistryObject<Block> RED_WOODEN_SLAB = BLOCKS.register("red_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(RED_PLANKS.get())));
	public static final RegistryObject<Block> WHITE_WOODEN_SLAB = BLOCKS.register("white_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(WHITE_PLANKS.get())));
	public static final RegistryObject<Block> YELLOW_WOODEN_SLAB = BLOCKS.register("yellow_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(YELLOW_PLANKS.get())));
	
	/**
	 * The brick slabs mirror the wooden slabs, each drawing its properties from the same-coloured
	 * bricks handle with the same ordering requirement. For example, LIGHT_GRAY_BRICK_SLAB reads
	 * LIGHT_GRAY_BRICKS, which is registered in the brick block above.
	 */
	public static final RegistryObject<Block> BLACK_BRICK_SLAB = BLOCKS.register("black_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BLACK_BRICKS.get())));
	public static final RegistryObject<Block> BLUE_BRICK_SLAB = BLOCKS.register("blue_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BLUE_BRICKS.get())));
	public static final RegistryObject<Block> BROWN_BRICK_SLAB = BLOCKS.register("brown_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BROWN_BRICKS.get())));
	public static final RegistryObject<Block> CYAN_BRICK_SLAB = BLOCKS.register("cyan_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(CYAN_BRICKS.get())));
	public static final RegistryObject<Block> GRAY_BRICK_SLAB = BLOCKS.register("gray_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(GRAY_BRICKS.get())));
	public static final RegistryObject<Block> GREEN_BRICK_SLAB = BLOCKS.register("green_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(GREEN_BRICKS.get())));
	public static final RegistryObject<Block> LIGHT_BLUE_BRICK_SLAB = BLOCKS.register("light_blue_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIGHT_BLUE_BRICKS.get())));
	public static final RegistryObject<Block> LIGHT_GRAY_BRICK_SLAB = BLOCKS.register("light_gray_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIGHT_GRAY_BRICKS.get())));
	public static final RegistryObject<Block> LIME_BRICK_SLAB = BLOCKS.register("lime_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIME_BRICKS.get())));
	public static final RegistryObject<Block> MAGENTA_BRICK_SLAB = BLOCKS.register("magenta_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(MAGENTA_BRICKS.get())));
	public static final RegistryObject<Block> ORANGE_BRICK_SLAB = BLOCKS.register("orange_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(ORANGE_BRICKS.get())));
	public static final RegistryObject<Block> PINK_BRICK_SLAB = BLOCKS.register("pink_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(PINK_BRICKS.get())));
	public static final RegistryObject<Block> PURPLE_BRICK_SLAB = BLOCKS.register("purple_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(PURPLE_BRICKS.get())));
	public static final RegistryObject<Block> RED_BRICK_SLAB = BLOCKS.register("red_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(RED_BRICKS.get())));
	public static final RegistryObject<Block> WHITE_BRICK_SLAB = BLOCKS.register("white_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(WHITE_BRICKS.get())));
	public static final RegistryObject<Block> YELLOW_BRICK_SLAB = BLOCKS.register("yellow_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(YELLOW_BRICKS.get())));
	
	/**
	 * Seventeen candle entries follow: candle_normal plus the sixteen colours used above, every
	 * one built by CandleBlock::new with no arguments. Nothing in this Java code distinguishes one
	 * candle from another beyond its registry name. Because the method reference creates a new
	 * object on each supplier call, the seventeen names never share a Block instance. The order
	 * among them is free, since none calls get().
	 */
	public static final RegistryObject<Block> CANDLE_NORMAL = BLOCKS.register("candle_normal", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_BLACK = BLOCKS.register("candle_black", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_BLUE = BLOCKS.register("candle_blue", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_BROWN = BLOCKS.register("candle_brown", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_CYAN = BLOCKS.register("candle_cyan", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_GRAY = BLOCKS.register("candle_gray", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_GREEN = BLOCKS.register("candle_green", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_LIGHT_BLUE = BLOCKS.register("candle_light_blue", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_LIGHT_GRAY = BLOCKS.register("candle_light_gray", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_LIME = BLOCKS.register("candle_lime", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_MAGENTA = BLOCKS.register("candle_magenta", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_ORANGE = BLOCKS.register("candle_orange", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_PINK = BLOCKS.register("candle_pink", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_PURPLE = BLOCKS.register("candle_purple", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_RED = BLOCKS.register("candle_red", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_WHITE = BLOCKS.register("candle_white", CandleBlock::new);
	public static final RegistryObject<Block> CANDLE_YELLOW = BLOCKS.register("candle_yellow", CandleBlock::new);
	
	
	/**
	 * The fluid block receives LyonheartFluidInit.MOLTEN_COPPER as it stands, with no get() call
	 * here, so resolving it is left to CustomFlowingFluidBlock. Reading that static field inside
	 * the supplier also makes the JVM initialise LyonheartFluidInit if it has not been initialised
	 * yet. That happens when this supplier runs during block registration, not when this class
	 * loads.
	 */
	public static final RegistryObject<Block> MOLTEN_COPPER = BLOCKS.register("molten_copper", () -> new CustomFlowingFluidBlock(LyonheartFluidInit.MOLTEN_COPPER));
	/**
	 * Molten tin is paired with LyonheartFluidInit.MOLTEN_TIN in the same way copper is paired
	 * with MOLTEN_COPPER. The block name and the fluid field are matched by hand only, so swapping
	 * the two references would give each block the other metal's fluid.
	 */
	public static final RegistryObject<Block> MOLTEN_TIN = BLOCKS.register("molten_tin", () -> new CustomFlowingFluidBlock(LyonheartFluidInit.MOLTEN_TIN));
	
	
}
