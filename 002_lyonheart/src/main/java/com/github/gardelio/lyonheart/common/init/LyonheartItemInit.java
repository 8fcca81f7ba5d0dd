/*
 * Declares every item in the "lyonheart" namespace as a deferred entry on one Forge
 * DeferredRegister for the item registry. Each static field holds a RegistryObject handle. Its
 * supplier runs only when Forge fires item registration, which happens after ITEMS has been
 * attached to the mod event bus. Most entries wrap a block taken from LyonheartBlockInit, so those
 * blocks must already be registered when the suppliers run. The two bucket entries hand
 * CustomBucketItem a fluid handle from LyonheartFluidInit instead. Other code reads the finished
 * items through get() on these fields, which only works once registration has filled them.
 */
package com.github.gardelio.lyonheart.common.init;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.item.StructureWrenchItem;
import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.lyonheart.common.item.base.CustomBlockItem;
import com.github.gardelio.lyonheart.common.item.base.CustomBucketItem;

import net.minecraft.item.Item;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The class holds only static fields and no methods. Loading it runs every ITEMS.register call in
 * text order. Those calls record a name and a supplier, but they construct no Item, so class
 * loading is cheap and cannot fail on a missing block or tab. Any failure from those shows up
 * later, when Forge runs the suppliers during item registration.
 */
public class LyonheartItemInit {
	
	/**
	 * The namespace string becomes the first half of every entry's id, so "copper_ingot" ends up
	 * as "lyonheart:copper_ingot". It must match the mod id used by the other registries and the
	 * asset folders. This field must stay above all the register calls. Static fields initialise
	 * top to bottom, so if it moved lower, ITEMS would still be null when the first register line
	 * ran and class loading would fail with a NullPointerException.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "lyonheart");

	/**
	 * This entry calls BaseItem's no-argument constructor, while the plain items below pass
	 * LYONHEART_TAB explicitly. The method reference is only a Supplier, so no BaseItem exists
	 * until registration invokes it. Names must be unique within ITEMS: registering
	 * "lyonheart_logo" a second time makes DeferredRegister throw while this class loads, before
	 * any item is built.
	 */
	public static final RegistryObject<Item> LYONHEART_LOGO = ITEMS.register("lyonheart_logo", BaseItem::new);
	/**
	 * The lambda defers two things to registration time: constructing the BaseItem and reading
	 * Lyonheart.LYONHEART_TAB. The tab used is therefore whatever that static field holds when the
	 * supplier runs, not at class load. The string, not the field name, is the id that model,
	 * texture, lang and recipe files must use.
	 */
	public static final RegistryObject<Item> COPPER_INGOT = ITEMS.register("copper_ingot", () -> new BaseItem(Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> COPPER_NUGGET = ITEMS.register("copper_nugget", () -> new BaseItem(Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> TIN_INGOT = ITEMS.register("tin_ingot", () -> new BaseItem(Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> TIN_NUGGET = ITEMS.register("tin_nugget", () -> new BaseItem(Lyonheart.LYONHEART_TAB));
	/**
	 * Wax is built exactly like the ingots and nuggets above it, a BaseItem placed in
	 * LYONHEART_TAB. So the shown code gives it nothing that tells it apart from them except its
	 * id "wax".
	 */
	public static final RegistryObject<Item> WAX = ITEMS.register("wax", () -> new BaseItem(Lyonheart.LYONHEART_TAB));

	/**
	 * StructureWrenchItem is created through its own no-argument constructor, so any tab or item
	 * properties it has are chosen inside that class, not here. Like every field in this class,
	 * this one is typed RegistryObject<Item>. Code that needs StructureWrenchItem members must
	 * cast the result of get().
	 */
	public static final RegistryObject<Item> STRUCTURE_WRENCH = ITEMS.register("structure_wrench", StructureWrenchItem::new);
	
	/**
	 * The three structure block items pass only the block to CustomBlockItem, unlike the later
	 * entries that also pass LYONHEART_TAB. Calling LyonheartBlockInit.READ_STRUCTURE.get() inside
	 * the lambda is what makes this work. Forge runs block registration before item registration,
	 * so the block handle is filled when the supplier runs. Calling get() directly in the field
	 * initialiser would instead fail, because the handle is still empty while this class loads.
	 */
	public static final RegistryObject<Item> READ_STRUCTURE = ITEMS.register("read_structure", () -> new CustomBlockItem(LyonheartBlockInit.READ_STRUCTURE.get()));
	/**
	 * The item id "write_structure" is the same as the block field's name in lower case. Keeping
	 * the item and block ids equal is the convention every block item in this class follows.
	 */
	public static final RegistryObject<Item> WRITE_STRUCTURE = ITEMS.register("write_structure", () -> new CustomBlockItem(LyonheartBlockInit.WRITE_STRUCTURE.get()));
	/**
	 * If LyonheartBlockInit never registered MOVE_STRUCTURE_COMMAND, the get() here would throw
	 * while items are being registered. That would abort mod loading rather than skip this one
	 * item.
	 */
	public static final RegistryObject<Item> MOVE_STRUCTURE_COMMAND = ITEMS.register("move_structure_command", () -> new CustomBlockItem(LyonheartBlockInit.MOVE_STRUCTURE_COMMAND.get()));
	
	/**
	 * The bucket receives the fluid's RegistryObject itself, not its get() result. This lambda
	 * therefore does no fluid lookup, and constructing the bucket does not depend on whether the
	 * fluid has been registered yet. When and how the fluid is resolved is left to
	 * CustomBucketItem.
	 */
	public static final RegistryObject<Item> MOLTEN_COPPER_BUCKET = ITEMS.register("molten_copper_bucket", () -> new CustomBucketItem(LyonheartFluidInit.MOLTEN_COPPER));
	/**
	 * The tin bucket is built the same way as the copper one and uses the same deferred handle
	 * pattern. It is paired with MOLTEN_TIN, so a swapped argument here would compile and quietly
	 * produce a bucket of the other metal.
	 */
	public static final RegistryObject<Item> MOLTEN_TIN_BUCKET = ITEMS.register("molten_tin_bucket", () -> new CustomBucketItem(LyonheartFluidInit.MOLTEN_TIN));

	/**
	 * The field names end in _BLOCK, but the ids are "copper_ore" and "tin_ore". Files and recipes
	 * follow the string, so renaming the field changes nothing in game. Changing the string gives
	 * the item a new id that existing data files no longer match.
	 */
	public static final RegistryObject<Item> COPPER_ORE_BLOCK = ITEMS.register("copper_ore", () -> new CustomBlockItem(LyonheartBlockInit.COPPER_ORE.get(), Lyonheart.LYONHEART_TAB));
	/**
	 * This entry passes LYONHEART_TAB as a second argument, as the ore above does. That puts it in
	 * the same tab as the ingots and nuggets rather than relying on whatever CustomBlockItem does
	 * with a single argument.
	 */
	public static final RegistryObject<Item> TIN_ORE_BLOCK = ITEMS.register("tin_ore", () -> new CustomBlockItem(LyonheartBlockInit.TIN_ORE.get(), Lyonheart.LYONHEART_TAB));
	
	/**
	 * The id "checkered_tile" drops the _BLOCK suffix of the field, matching
	 * LyonheartBlockInit.CHECKERED_TILE rather than this field's own name.
	 */
	public static final RegistryObject<Item> CHECKERED_TILE_BLOCK = ITEMS.register("checkered_tile", () -> new CustomBlockItem(LyonheartBlockInit.CHECKERED_TILE.get(), Lyonheart.LYONHEART_TAB));
	
	/**
	 * The planks group lists sixteen colours in alphabetical order from black to yellow, and each
	 * later colour group repeats the same sixteen in the same order. Every line wraps the
	 * LyonheartBlockInit field with the same upper-case name and uses the same lower-case id, for
	 * example BLACK_PLANKS with "black_planks". Adding a colour means adding the block there and a
	 * matching line here. If the block field is missing, compilation fails; if only the string is
	 * mistyped, the item quietly gets an id different from its block's.
	 */
	public static final RegistryObject<Item> BLACK_PLANKS = ITEMS.register("black_planks", () -> new CustomBlockItem(LyonheartBlockInit.BLACK_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BLUE_PLANKS = ITEMS.register("blue_planks", () -> new CustomBlockItem(LyonheartBlockInit.BLUE_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BROWN_PLANKS = ITEMS.register("brown_planks", () -> new CustomBlockItem(LyonheartBlockInit.BROWN_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CYAN_PLANKS = ITEMS.register("cyan_planks", () -> new CustomBlockItem(LyonheartBlockInit.CYAN_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GRAY_PLANKS = ITEMS.register("gray_planks", () -> new CustomBlockItem(LyonheartBlockInit.GRAY_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GREEN_PLANKS = ITEMS.register("green_planks", () -> new CustomBlockItem(LyonheartBlockInit.GREEN_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_BLUE_PLANKS = ITEMS.register("light_blue_planks", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_BLUE_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_GRAY_PLANKS = ITEMS.register("light_gray_planks", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_GRAY_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIME_PLANKS = ITEMS.register("lime_planks", () -> new CustomBlockItem(LyonheartBlockInit.LIME_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> MAGENTA_PLANKS = ITEMS.register("magenta_planks", () -> new CustomBlockItem(LyonheartBlockInit.MAGENTA_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> ORANGE_PLANKS = ITEMS.register("orange_planks", () -> new CustomBlockItem(LyonheartBlockInit.ORANGE_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PINK_PLANKS = ITEMS.register("pink_planks", () -> new CustomBlockItem(LyonheartBlockInit.PINK_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PURPLE_PLANKS = ITEMS.register("purple_planks", () -> new CustomBlockItem(LyonheartBlockInit.PURPLE_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> RED_PLANKS = ITEMS.register("red_planks", () -> new CustomBlockItem(LyonheartBlockInit.RED_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> WHITE_PLANKS = ITEMS.register("white_planks", () -> new CustomBlockItem(LyonheartBlockInit.WHITE_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	/**
	 * Yellow closes each sixteen-colour list. Inserting a new colour anywhere in a group only
	 * changes registration order, not the resulting ids.
	 */
	public static final RegistryObject<Item> YELLOW_PLANKS = ITEMS.register("yellow_planks", () -> new CustomBlockItem(LyonheartBlockInit.YELLOW_PLANKS.get(), Lyonheart.LYONHEART_TAB));
	
	/**
	 * The bricks group mirrors the planks group colour for colour. Only the block it wraps and the
	 * "_bricks" suffix differ, and the id uses the plural "bricks".
	 */
	public static final RegistryObject<Item> BLACK_BRICKS = ITEMS.register("black_bricks", () -> new CustomBlockItem(LyonheartBlockInit.BLACK_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BLUE_BRICKS = ITEMS.register("blue_bricks", () -> new CustomBlockItem(LyonheartBlockInit.BLUE_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BROWN_BRICKS = ITEMS.register("brown_bricks", () -> new CustomBlockItem(LyonheartBlockInit.BROWN_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CYAN_BRICKS = ITEMS.register("cyan_bricks", () -> new CustomBlockItem(LyonheartBlockInit.CYAN_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GRAY_BRICKS = ITEMS.register("gray_bricks", () -> new CustomBlockItem(LyonheartBlockInit.GRAY_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GREEN_BRICKS = ITEMS.register("green_bricks", () -> new CustomBlockItem(LyonheartBlockInit.GREEN_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_BLUE_BRICKS = ITEMS.register("light_blue_bricks", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_BLUE_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_GRAY_BRICKS = ITEMS.register("light_gray_bricks", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_GRAY_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIME_BRICKS = ITEMS.register("lime_bricks", () -> new CustomBlockItem(LyonheartBlockInit.LIME_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> MAGENTA_BRICKS = ITEMS.register("magenta_bricks", () -> new CustomBlockItem(LyonheartBlockInit.MAGENTA_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> ORANGE_BRICKS = ITEMS.register("orange_bricks", () -> new CustomBlockItem(LyonheartBlockInit.ORANGE_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PINK_BRICKS = ITEMS.register("pink_bricks", () -> new CustomBlockItem(LyonheartBlockInit.PINK_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PURPLE_BRICKS = ITEMS.register("purple_bricks", () -> new CustomBlockItem(LyonheartBlockInit.PURPLE_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> RED_BRICKS = ITEMS.register("red_bricks", () -> new CustomBlockItem(LyonheartBlockInit.RED_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> WHITE_BRICKS = ITEMS.register("white_bricks", () -> new CustomBlockItem(LyonheartBlockInit.WHITE_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	/**
	 * Both the id and the block field name use the plural form, so a search for "yellow_bricks"
	 * finds both ends of this pairing.
	 */
	public static final RegistryObject<Item> YELLOW_BRICKS = ITEMS.register("yellow_bricks", () -> new CustomBlockItem(LyonheartBlockInit.YELLOW_BRICKS.get(), Lyonheart.LYONHEART_TAB));
	
	/**
	 * The wooden stairs group wraps the sixteen coloured wooden stair blocks. This line passes
	 * only the block reference and the tab, so nothing here decides how the stair is placed or
	 * oriented; that lives in the block's own code.
	 */
	public static final RegistryObject<Item> BLACK_WOODEN_STAIRS = ITEMS.register("black_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.BLACK_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BLUE_WOODEN_STAIRS = ITEMS.register("blue_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.BLUE_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BROWN_WOODEN_STAIRS = ITEMS.register("brown_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.BROWN_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CYAN_WOODEN_STAIRS = ITEMS.register("cyan_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.CYAN_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GRAY_WOODEN_STAIRS = ITEMS.register("gray_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.GRAY_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GREEN_WOODEN_STAIRS = ITEMS.register("green_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.GREEN_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_BLUE_WOODEN_STAIRS = ITEMS.register("light_blue_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_BLUE_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_GRAY_WOODEN_STAIRS = ITEMS.register("light_gray_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_GRAY_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIME_WOODEN_STAIRS = ITEMS.register("lime_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.LIME_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> MAGENTA_WOODEN_STAIRS = ITEMS.register("magenta_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.MAGENTA_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> ORANGE_WOODEN_STAIRS = ITEMS.register("orange_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.ORANGE_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PINK_WOODEN_STAIRS = ITEMS.register("pink_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.PINK_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PURPLE_WOODEN_STAIRS = ITEMS.register("purple_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.PURPLE_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> RED_WOODEN_STAIRS = ITEMS.register("red_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.RED_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> WHITE_WOODEN_STAIRS = ITEMS.register("white_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.WHITE_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	/**
	 * The id keeps the word "wooden", so it stays distinct from "yellow_brick_stairs" below even
	 * though both are yellow stairs.
	 */
	public static final RegistryObject<Item> YELLOW_WOODEN_STAIRS = ITEMS.register("yellow_wooden_stairs", () -> new CustomBlockItem(LyonheartBlockInit.YELLOW_WOODEN_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	
	/**
	 * In brick stairs, the ids use the singular "brick", as in "black_brick_stairs", while the
	 * full blocks above use "black_bricks". Each string has to match its block's id exactly, so
	 * copying a line from the bricks group and only appending "_stairs" would give the wrong name.
	 */
	public static final RegistryObject<Item> BLACK_BRICK_STAIRS = ITEMS.register("black_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.BLACK_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BLUE_BRICK_STAIRS = ITEMS.register("blue_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.BLUE_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BROWN_BRICK_STAIRS = ITEMS.register("brown_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.BROWN_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CYAN_BRICK_STAIRS = ITEMS.register("cyan_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.CYAN_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GRAY_BRICK_STAIRS = ITEMS.register("gray_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.GRAY_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GREEN_BRICK_STAIRS = ITEMS.register("green_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.GREEN_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_BLUE_BRICK_STAIRS = ITEMS.register("light_blue_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_BLUE_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_GRAY_BRICK_STAIRS = ITEMS.register("light_gray_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_GRAY_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIME_BRICK_STAIRS = ITEMS.register("lime_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.LIME_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> MAGENTA_BRICK_STAIRS = ITEMS.register("magenta_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.MAGENTA_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> ORANGE_BRICK_STAIRS = ITEMS.register("orange_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.ORANGE_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PINK_BRICK_STAIRS = ITEMS.register("pink_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.PINK_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PURPLE_BRICK_STAIRS = ITEMS.register("purple_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.PURPLE_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> RED_BRICK_STAIRS = ITEMS.register("red_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.RED_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> WHITE_BRICK_STAIRS = ITEMS.register("white_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.WHITE_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	/**
	 * This is the last of the stair entries. Each stair group has one line per colour, for
	 * thirty-two stair items in all.
	 */
	public static final RegistryObject<Item> YELLOW_BRICK_STAIRS = ITEMS.register("yellow_brick_stairs", () -> new CustomBlockItem(LyonheartBlockInit.YELLOW_BRICK_STAIRS.get(), Lyonheart.LYONHEART_TAB));
	
	/**
	 * Trapdoors exist only in a wooden group; no brick trapdoor is registered. Each line follows
	 * the same colour order as the planks group and wraps the matching LyonheartBlockInit trapdoor
	 * field.
	 */
	public static final RegistryObject<Item> BLACK_WOODEN_TRAPDOOR = ITEMS.register("black_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.BLACK_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BLUE_WOODEN_TRAPDOOR = ITEMS.register("blue_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.BLUE_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BROWN_WOODEN_TRAPDOOR = ITEMS.register("brown_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.BROWN_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CYAN_WOODEN_TRAPDOOR = ITEMS.register("cyan_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.CYAN_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GRAY_WOODEN_TRAPDOOR = ITEMS.register("gray_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.GRAY_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GREEN_WOODEN_TRAPDOOR = ITEMS.register("green_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.GREEN_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_BLUE_WOODEN_TRAPDOOR = ITEMS.register("light_blue_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_BLUE_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_GRAY_WOODEN_TRAPDOOR = ITEMS.register("light_gray_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_GRAY_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIME_WOODEN_TRAPDOOR = ITEMS.register("lime_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.LIME_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> MAGENTA_WOODEN_TRAPDOOR = ITEMS.register("magenta_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.MAGENTA_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> ORANGE_WOODEN_TRAPDOOR = ITEMS.register("orange_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.ORANGE_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PINK_WOODEN_TRAPDOOR = ITEMS.register("pink_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.PINK_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PURPLE_WOODEN_TRAPDOOR = ITEMS.register("purple_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.PURPLE_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> RED_WOODEN_TRAPDOOR = ITEMS.register("red_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.RED_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> WHITE_WOODEN_TRAPDOOR = ITEMS.register("white_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.WHITE_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	/**
	 * The trapdoor group ends here with yellow, giving sixteen trapdoor items, one per colour.
	 */
	public static final RegistryObject<Item> YELLOW_WOODEN_TRAPDOOR = ITEMS.register("yellow_wooden_trapdoor", () -> new CustomBlockItem(LyonheartBlockInit.YELLOW_WOODEN_TRAPDOOR.get(), Lyonheart.LYONHEART_TAB));
	
	/**
	 * The wooden slab group pairs each colour with LyonheartBlockInit's matching slab block, again
	 * in the black-to-yellow order. As with the stairs, the item only carries the block and the
	 * tab.
	 */
	public static final RegistryObject<Item> BLACK_WOODEN_SLAB = ITEMS.register("black_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.BLACK_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BLUE_WOODEN_SLAB = ITEMS.register("blue_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.BLUE_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BROWN_WOODEN_SLAB = ITEMS.register("brown_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.BROWN_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CYAN_WOODEN_SLAB = ITEMS.register("cyan_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.CYAN_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GRAY_WOODEN_SLAB = ITEMS.register("gray_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.GRAY_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GREEN_WOODEN_SLAB = ITEMS.register("green_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.GREEN_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_BLUE_WOODEN_SLAB = ITEMS.register("light_blue_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_BLUE_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_GRAY_WOODEN_SLAB = ITEMS.register("light_gray_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_GRAY_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIME_WOODEN_SLAB = ITEMS.register("lime_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.LIME_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> MAGENTA_WOODEN_SLAB = ITEMS.register("magenta_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.MAGENTA_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> ORANGE_WOODEN_SLAB = ITEMS.register("orange_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.ORANGE_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PINK_WOODEN_SLAB = ITEMS.register("pink_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.PINK_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PURPLE_WOODEN_SLAB = ITEMS.register("purple_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.PURPLE_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> RED_WOODEN_SLAB = ITEMS.register("red_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.RED_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> WHITE_WOODEN_SLAB = ITEMS.register("white_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.WHITE_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	/**
	 * "wooden" in this id keeps it separate from the "brick_slab" entries that follow for the same
	 * colour.
	 */
	public static final RegistryObject<Item> YELLOW_WOODEN_SLAB = ITEMS.register("yellow_wooden_slab", () -> new CustomBlockItem(LyonheartBlockInit.YELLOW_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
	
	/**
	 * The brick slab ids use singular "brick", like the brick stairs. So "black_brick_slab" pairs
	 * with LyonheartBlockInit.BLACK_BRICK_SLAB, not with any "bricks" name.
	 */
	public static final RegistryObject<Item> BLACK_BRICK_SLAB = ITEMS.register("black_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.BLACK_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BLUE_BRICK_SLAB = ITEMS.register("blue_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.BLUE_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> BROWN_BRICK_SLAB = ITEMS.register("brown_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.BROWN_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CYAN_BRICK_SLAB = ITEMS.register("cyan_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.CYAN_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GRAY_BRICK_SLAB = ITEMS.register("gray_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.GRAY_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> GREEN_BRICK_SLAB = ITEMS.register("green_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.GREEN_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_BLUE_BRICK_SLAB = ITEMS.register("light_blue_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_BLUE_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIGHT_GRAY_BRICK_SLAB = ITEMS.register("light_gray_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.LIGHT_GRAY_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> LIME_BRICK_SLAB = ITEMS.register("lime_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.LIME_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> MAGENTA_BRICK_SLAB = ITEMS.register("magenta_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.MAGENTA_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> ORANGE_BRICK_SLAB = ITEMS.register("orange_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.ORANGE_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PINK_BRICK_SLAB = ITEMS.register("pink_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.PINK_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> PURPLE_BRICK_SLAB = ITEMS.register("purple_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.PURPLE_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> RED_BRICK_SLAB = ITEMS.register("red_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.RED_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> WHITE_BRICK_SLAB = ITEMS.register("white_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.WHITE_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	/**
	 * This is the final slab entry, which makes thirty-two slab items across the wooden and brick
	 * groups.
	 */
	public static final RegistryObject<Item> YELLOW_BRICK_SLAB = ITEMS.register("yellow_brick_slab", () -> new CustomBlockItem(LyonheartBlockInit.YELLOW_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
	
	/**
	 * The candle group has seventeen entries: "candle_normal" plus the usual sixteen colours.
	 * Unlike every earlier colour group, the word order is reversed, with "candle_black" rather
	 * than "black_candle". Any asset file or recipe naming a candle must use this candle-first
	 * form to match the id.
	 */
	public static final RegistryObject<Item> CANDLE_NORMAL = ITEMS.register("candle_normal", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_NORMAL.get(), Lyonheart.LYONHEART_TAB));
	/**
	 * This is the first coloured candle. From here on the list follows the same black-to-yellow
	 * order as the other groups, just after the uncoloured "candle_normal" entry.
	 */
	public static final RegistryObject<Item> CANDLE_BLACK = ITEMS.register("candle_black", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_BLACK.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_BLUE = ITEMS.register("candle_blue", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_BLUE.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_BROWN = ITEMS.register("candle_brown", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_BROWN.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_CYAN = ITEMS.register("candle_cyan", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_CYAN.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_GRAY = ITEMS.register("candle_gray", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_GRAY.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_GREEN = ITEMS.register("candle_green", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_GREEN.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_LIGHT_BLUE = ITEMS.register("candle_light_blue", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_LIGHT_BLUE.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_LIGHT_GRAY = ITEMS.register("candle_light_gray", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_LIGHT_GRAY.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_LIME = ITEMS.register("candle_lime", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_LIME.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_MAGENTA = ITEMS.register("candle_magenta", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_MAGENTA.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_ORANGE = ITEMS.register("candle_orange", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_ORANGE.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_PINK = ITEMS.register("candle_pink", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_PINK.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_PURPLE = ITEMS.register("candle_purple", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_PURPLE.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_RED = ITEMS.register("candle_red", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_RED.get(), Lyonheart.LYONHEART_TAB));
	public static final RegistryObject<Item> CANDLE_WHITE = ITEMS.register("candle_white", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_WHITE.get(), Lyonheart.LYONHEART_TAB));
	/**
	 * This is the last entry. The class defines no methods, so the only outside step needed to
	 * make all of these items appear in the game is attaching ITEMS to the mod event bus.
	 */
	public static final RegistryObject<Item> CANDLE_YELLOW = ITEMS.register("candle_yellow", () -> new CustomBlockItem(LyonheartBlockInit.CANDLE_YELLOW.get(), Lyonheart.LYONHEART_TAB));
}
