/*
 * Registers the mod's game content: blocks, items, fluids, particles, sounds, damage types and
 * status effects through DeferredRegister holders, plus tile entity and container types, three
 * custom registries, ore world generation, a Vector3d data serializer and capability attachment.
 * register() runs the eager steps directly and hooks the capability and biome listeners onto the
 * Forge event bus. DeferredRegister entries only run their suppliers when the matching registry
 * event fires. Many suppliers call get() on entries declared earlier (stairs and slabs on their
 * base blocks, items on blocks, flowing fluids on sources), so declaration order and registry
 * event order both matter. Ore generation shares static flags between the biome listener and any
 * code that marks an ore as needed.
 */
package com.github.gardelio.lyonheart.common;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.block.CandleBlock;
import com.github.gardelio.lyonheart.common.block.CopperOreBlock;
import com.github.gardelio.lyonheart.common.block.MoveStructureCommandBlock;
import com.github.gardelio.lyonheart.common.block.base.BaseBlock;
import com.github.gardelio.lyonheart.common.block.base.CustomFlowingFluidBlock;
import com.github.gardelio.lyonheart.common.block.base.CustomTrapDoorBlock;
import com.github.gardelio.lyonheart.common.block.read_structure.ReadStructureBlock;
import com.github.gardelio.lyonheart.common.block.read_structure.ReadStructureTileEntity;
import com.github.gardelio.lyonheart.common.block.write_structure.WriteStructureBlock;
import com.github.gardelio.lyonheart.common.block.write_structure.WriteStructureTileEntity;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.DualWieldingCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.OnBlockUsableCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.ScheduledEventCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.StatusEffectCapabilityHandler;
import com.github.gardelio.lyonheart.common.damage_type.NoneDamageType;
import com.github.gardelio.lyonheart.common.damage_type.SlashingDamageType;
import com.github.gardelio.lyonheart.common.fluid.base.MoltenMetalFluid;
import com.github.gardelio.lyonheart.common.generation.ConfiguredFeatureBuilder;
import com.github.gardelio.lyonheart.common.generation.features.decorated_with_tries.DecoratedFeatureWithTries;
import com.github.gardelio.lyonheart.common.generation.features.decorated_with_tries.DecoratedFeatureWithTriesConfig;
import com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state.DynamicBlockStateFeature;
import com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state.DynamicBlockStateFeatureConfig;
import com.github.gardelio.lyonheart.common.generation.placement.cave.CavePlacement;
import com.github.gardelio.lyonheart.common.generation.placement.cave.CavePlacementConfig;
import com.github.gardelio.lyonheart.common.gui.ItemStorageContainer;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.item.StructureWrenchItem;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.lyonheart.common.item.base.CustomBlockItem;
import com.github.gardelio.lyonheart.common.item.base.CustomBucketItem;
import com.github.gardelio.lyonheart.common.status_effect.BleedingStatusEffect;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import com.github.gardelio.lyonheart.common.util.helper.GenerationHelper;
import com.github.gardelio.lyonheart.common.util.helper.GuiHelper;
import com.github.gardelio.lyonheart.common.util.helper.MessageHelper;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;

import java.util.function.Function;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.SlabBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.StairsBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.IDataSerializer;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.placement.TopSolidRangeConfig;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryBuilder;

/**
 * Nested classes split the registrations by kind. Several of them reuse platform type names such
 * as Block, Item, Fluid, SoundEvent and TileEntityType, so inside this class those short names
 * mean the nested classes, and the platform types have to be written fully qualified throughout.
 */
public class LyonheartInit {
	
	/**
	 * Must run after the block registry event has filled Block.COPPER_ORE and Block.TIN_ORE.
	 * Calling registerConfiguredFeatures loads WorldGen.ConfiguredFeature, and that class
	 * initialisation builds COPPER_ORE and TIN_ORE, whose builders call get() on those two block
	 * entries. Calling this method too early makes that get() fail during class loading.
	 */
	public static void register() {
		// Each capability handler's register() runs here, before the Capability class is put on
		// the event bus a few lines down. As a result, the attach listeners never fire for a
		// handler whose register() hasn't been called yet.
		Capability.registerCapabilities();
		// Makes VECTOR_3D known to DataSerializers. Nothing else in register() depends on it, so
		// its position relative to the capability and world-gen steps is free.
		DataParameter.registerDataParamters();
		// Puts both ore features into the world-gen registry before the biome listener is added on
		// the next lines. Any biome load handled after register() therefore adds instances that
		// are already registered.
		WorldGen.ConfiguredFeature.registerConfiguredFeatures();
		// Passing the class object rather than an instance subscribes its static @SubscribeEvent
		// methods. Here those are the two AttachCapabilitiesEvent listeners in Capability.
		MinecraftForge.EVENT_BUS.register(Capability.class);
		// addListener infers the event type, BiomeLoadingEvent, from the method's single
		// parameter. Biomes loaded before this line runs do not receive the ore features.
		MinecraftForge.EVENT_BUS.addListener(WorldGen.ConfiguredFeature::onBiomeLoadEvent);
	}
	
	/**
	 * Holds a serializer that moves Vector3d values through a PacketBuffer and copies them, and
	 * the method that hands it to DataSerializers.
	 */
	public static class DataParameter {
		
		/**
		 * An anonymous IDataSerializer for Vector3d. Writing and reading delegate to
		 * MessageHelper, and the third override makes copies. The write and read methods must stay
		 * mirror images, or a value written on one side is misread on the other.
		 */
		public static final IDataSerializer<Vector3d> VECTOR_3D = new IDataSerializer<Vector3d>() {
			@Override
			public void func_187160_a(PacketBuffer buffer, Vector3d vec) {
				// Writes through MessageHelper.writeVec. Any change to its byte layout must be
				// matched in readVec, or everything read after this value in the same buffer is
				// misaligned.
				MessageHelper.writeVec(buffer, vec);
			}
			@Override
			public Vector3d func_187159_a(PacketBuffer buffer) {
				// Reads the vector back with MessageHelper.readVec, which must consume exactly
				// what writeVec produced.
				return MessageHelper.readVec(buffer);
			}
			@Override
			public Vector3d func_192717_a(Vector3d vec) {
				// Builds a new Vector3d from the three component fields, so the returned copy is
				// never the same instance as the argument, even if the input is later replaced.
				return new Vector3d(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
			}
		};
		
		/**
		 * Called from register(). It passes the single VECTOR_3D instance, so code that needs this
		 * serializer should reference VECTOR_3D rather than create another one.
		 */
		public static void registerDataParamters() {
			DataSerializers.func_187189_a(VECTOR_3D);
		}
		
	}
	
	/**
	 * Groups world generation. Feature and Placement hold new generation types, each registered
	 * from a registry event. ConfiguredFeature builds concrete ore features and decides per biome
	 * whether to add them.
	 */
	public static class WorldGen {
		
		/**
		 * Holds the two custom feature types and the method that registers them with the Feature
		 * registry event.
		 */
		public static class Feature {
			
			/**
			 * Built once at class load with its config's CODEC. registerFeatures registers this
			 * same instance, so the field and the registered feature are one object.
			 */
			public static net.minecraft.world.gen.feature.Feature<DynamicBlockStateFeatureConfig> DYNAMIC_BLOCKSTATE_FEATURE = new DynamicBlockStateFeature(DynamicBlockStateFeatureConfig.CODEC);
			/**
			 * Same pattern as DYNAMIC_BLOCKSTATE_FEATURE: constructed with the config CODEC and
			 * registered through registerFeatures.
			 */
			public static net.minecraft.world.gen.feature.Feature<DecoratedFeatureWithTriesConfig> DECORATED_WITH_TRIES = new DecoratedFeatureWithTries(DecoratedFeatureWithTriesConfig.CODEC);
			
			public static void registerFeatures(RegistryEvent.Register<net.minecraft.world.gen.feature.Feature<?>> event) {
				// GenerationHelper receives the namespace lyonheart and the path
				// dynamic_block_state separately. Changing either changes the id the feature is
				// registered under, and breaks anything that refers to the feature by that id.
				GenerationHelper.registerFeature(event, "lyonheart", "dynamic_block_state", DYNAMIC_BLOCKSTATE_FEATURE);
				GenerationHelper.registerFeature(event, "lyonheart", "decorated_with_tries", DECORATED_WITH_TRIES);
			}
			
		}
		
		/**
		 * Holds the cave placement type, created with its config CODEC, and the method that
		 * registers it with namespace lyonheart and path cave.
		 */
		public static class Placement {
			
			public static net.minecraft.world.gen.placement.Placement<CavePlacementConfig> CAVE_PLACEMENT = new CavePlacement(CavePlacementConfig.CODEC);
			
			public static void registerPlacements(RegistryEvent.Register<net.minecraft.world.gen.placement.Placement<?>> event) {
				GenerationHelper.registerPlacement(event, "lyonheart", "cave", CAVE_PLACEMENT);
			}
		
		}
		
		/**
		 * Builds the copper and tin ore features, puts them in the world-gen registry and adds
		 * them to biomes when a biome loads. Two static flags let other code ask for an ore whose
		 * config rule is IF_NEEDED.
		 */
		public static class ConfiguredFeature {
			
			/**
			 * Starts false and is only ever set, never cleared, by copperOreIsNeeded.
			 * onBiomeLoadEvent reads it each time a biome loads.
			 */
			private static boolean isCopperOreNeeded = false;
			/**
			 * The tin counterpart of isCopperOreNeeded. It is set only by tinOreIsNeeded and read
			 * only in onBiomeLoadEvent.
			 */
			private static boolean isTinOreNeeded = false;
			
			/**
			 * Initialised when this class first loads, which calls Block.COPPER_ORE.get(), so the
			 * class must not be touched before the block registry event has run. Copper passes 9
			 * to OreFeatureConfig, 15, 5 and 96 to TopSolidRangeConfig, and 12 to count(). Tin
			 * below uses 8; 15, 10 and 80; and 5. Tuning one ore means editing only its own line.
			 */
			public static net.minecraft.world.gen.feature.ConfiguredFeature<?, ?> COPPER_ORE = ConfiguredFeatureBuilder.builder(net.minecraft.world.gen.feature.Feature.field_202290_aj.func_225566_b_(new OreFeatureConfig(OreFeatureConfig.FillerBlockType.field_241882_a, Block.COPPER_ORE.get().func_176223_P(), 9))).decorated(net.minecraft.world.gen.placement.Placement.field_242907_l.func_227446_a_(new TopSolidRangeConfig(15, 5, 96))).squared().count(12).build();
			/**
			 * Same builder chain as COPPER_ORE with tin's own numbers and Block.TIN_ORE. Both
			 * fields are static, so they are built together the first time either one or any
			 * member of this class is used.
			 */
			public static net.minecraft.world.gen.feature.ConfiguredFeature<?, ?> TIN_ORE = ConfiguredFeatureBuilder.builder(net.minecraft.world.gen.feature.Feature.field_202290_aj.func_225566_b_(new OreFeatureConfig(OreFeatureConfig.FillerBlockType.field_241882_a, Block.TIN_ORE.get().func_176223_P(), 8))).decorated(net.minecraft.world.gen.placement.Placement.field_242907_l.func_227446_a_(new TopSolidRangeConfig(15, 10, 80))).squared().count(5).build();
			
			/**
			 * Called from register(). It registers COPPER_ORE and TIN_ORE under the names
			 * copper_ore and tin_ore. The biome listener adds these same field instances, so the
			 * objects placed in biomes are the registered ones.
			 */
			public static void registerConfiguredFeatures() {
				// Registry.func_218325_a receives the registry from WorldGenRegistries, the name
				// and the feature. Registering the same name twice would collide, so this method
				// must run only once.
				Registry.func_218325_a(WorldGenRegistries.field_243653_e, "copper_ore", COPPER_ORE);
				Registry.func_218325_a(WorldGenRegistries.field_243653_e, "tin_ore", TIN_ORE);
			}
			
			// Adds the ore features to every biome according to the configured generation rules
			public static void onBiomeLoadEvent(BiomeLoadingEvent event) {
				// The rule is fetched from the config on every call and given the current flag.
				// For example, with COPPER_ORE_GENERATION_RULE set to IF_NEEDED and
				// copperOreIsNeeded never called, shouldGenerate(false) returns false and this
				// biome gets no copper.
				if (LyonheartConfigHandler.COMMON.COPPER_ORE_GENERATION_RULE.get().shouldGenerate(isCopperOreNeeded)) {
					// Uses the UNDERGROUND_ORES decoration stage. The copper and tin checks are
					// independent, so a biome can end up with both ores, one or neither.
					event.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, COPPER_ORE);
				}
				// Tin uses its own config entry and flag. Setting TIN_ORE_GENERATION_RULE to
				// ALWAYS adds tin whatever isTinOreNeeded holds, and NEVER leaves it out even
				// after tinOreIsNeeded has been called.
				if (LyonheartConfigHandler.COMMON.TIN_ORE_GENERATION_RULE.get().shouldGenerate(isTinOreNeeded)) {
					event.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, TIN_ORE);
				}
			}
			
			// IF_NEEDED generates the ore only when some other code has marked it as needed
			public static enum OreGenerationRule {
				
				/**
				 * Ignores its argument and returns true, so the ore goes into every biome whose
				 * load event reaches onBiomeLoadEvent.
				 */
				ALWAYS(isNeeded -> true),
				/**
				 * Ignores its argument and returns false, so the ore is never added, regardless of
				 * either flag.
				 */
				NEVER(isNeeded -> false),
				/**
				 * Passes the flag straight through, so the outcome depends entirely on whether the
				 * matching ...IsNeeded method ran before the biome loaded.
				 */
				IF_NEEDED(isNeeded -> isNeeded);
				
				/**
				 * A Function over boxed Boolean. shouldGenerate unboxes its result, which can't be
				 * null for these three lambdas: each returns either a literal or its argument, and
				 * that argument is boxed from a primitive.
				 */
				private final Function<Boolean, Boolean> shouldGenerate;
				
				/**
				 * Each constant supplies its lambda here. A new constant must supply one that
				 * never returns null, because the result is unboxed in shouldGenerate.
				 */
				private OreGenerationRule(Function<Boolean, Boolean> shouldGenerate) {
					this.shouldGenerate = shouldGenerate;
				}
				
				/**
				 * Boxes isNeeded, applies the stored lambda and unboxes the answer. For example,
				 * IF_NEEDED.shouldGenerate(true) gives true, while NEVER.shouldGenerate(true)
				 * gives false.
				 */
				public boolean shouldGenerate(boolean isNeeded) {
					return shouldGenerate.apply(isNeeded);
				}
			}
			
			/**
			 * Affects only biomes that load after this call, because onBiomeLoadEvent reads the
			 * flag at the moment each biome loads. Calling it more than once has the same effect
			 * as calling it once.
			 */
			public static void copperOreIsNeeded() {
				isCopperOreNeeded = true;
			}
			
			/**
			 * Tin counterpart of copperOreIsNeeded. It has the same timing rule: it must be called
			 * before the biomes that should get tin are loaded.
			 */
			public static void tinOreIsNeeded() {
				isTinOreNeeded = true;
			}
		}
		
	}
	
	/**
	 * Each block goes through the BLOCKS DeferredRegister, and each field is a RegistryObject
	 * whose get() works only after the block registry event has run its supplier. Entries are
	 * registered in declaration order, and the stairs and slabs depend on that order.
	 */
	public static class Block {
		
		/**
		 * Created for ForgeRegistries.BLOCKS under the lyonheart namespace. No supplier below runs
		 * unless this register is attached to the mod event bus.
		 */
		public static final DeferredRegister<net.minecraft.block.Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "lyonheart");
		
		/**
		 * Method references to no-arg constructors, so these structure blocks take all their
		 * settings from their own classes. The tile entity types further down read READ_STRUCTURE
		 * and WRITE_STRUCTURE with get().
		 */
		public static final RegistryObject<net.minecraft.block.Block> READ_STRUCTURE = BLOCKS.register("read_structure", ReadStructureBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> WRITE_STRUCTURE = BLOCKS.register("write_structure", WriteStructureBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> MOVE_STRUCTURE_COMMAND = BLOCKS.register("move_structure_command", MoveStructureCommandBlock::new);
		
		/**
		 * Copper ore has its own class, while tin ore below is a plain BaseBlock.
		 * WorldGen.ConfiguredFeature reads both entries with get() when it builds the ore
		 * features.
		 */
		public static final RegistryObject<net.minecraft.block.Block> COPPER_ORE = BLOCKS.register("copper_ore", CopperOreBlock::new);
		/**
		 * BaseBlock takes a material, a ToolType, a harvest level, two floats and a SoundType, in
		 * that order. Tin uses material field_151576_e, PICKAXE, WOOD, 2.0F and 4.5F.
		 */
		public static final RegistryObject<net.minecraft.block.Block> TIN_ORE = BLOCKS.register("tin_ore", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 4.5F, SoundType.field_185851_d));
		
		/**
		 * The checkered tile uses the same material, tool, level and sound as the bricks, but
		 * passes 1.5F and 6.0F where the bricks pass 2.0F and 6.0F.
		 */
		public static final RegistryObject<net.minecraft.block.Block> CHECKERED_TILE = BLOCKS.register("checkered_tile", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 1.5F, 6.0F, SoundType.field_185851_d));
		/**
		 * Each of the 16 plank colours is a separate BaseBlock with identical arguments: material
		 * field_151575_d, AXE, WOOD, 2.0F, 3.0F and SoundType.field_185848_a. Only the registry
		 * name differs, and no shared constant links them, so a change must be repeated on every
		 * line.
		 */
		public static final RegistryObject<net.minecraft.block.Block> BLACK_PLANKS = BLOCKS.register("black_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> BLUE_PLANKS = BLOCKS.register("blue_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> BROWN_PLANKS = BLOCKS.register("brown_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> CYAN_PLANKS = BLOCKS.register("cyan_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> GRAY_PLANKS = BLOCKS.register("gray_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> GREEN_PLANKS = BLOCKS.register("green_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_BLUE_PLANKS = BLOCKS.register("light_blue_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_GRAY_PLANKS = BLOCKS.register("light_gray_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> LIME_PLANKS = BLOCKS.register("lime_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> MAGENTA_PLANKS = BLOCKS.register("magenta_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> ORANGE_PLANKS = BLOCKS.register("orange_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> PINK_PLANKS = BLOCKS.register("pink_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> PURPLE_PLANKS = BLOCKS.register("purple_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> RED_PLANKS = BLOCKS.register("red_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> WHITE_PLANKS = BLOCKS.register("white_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> YELLOW_PLANKS = BLOCKS.register("yellow_planks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 3.0F, SoundType.field_185848_a));
		
		/**
		 * Each of the 16 brick colours uses material field_151576_e, PICKAXE, WOOD, 2.0F, 6.0F and
		 * SoundType.field_185851_d. The stairs and slabs further down read their settings from
		 * these blocks, so a change here also reaches them.
		 */
		public static final RegistryObject<net.minecraft.block.Block> BLACK_BRICKS = BLOCKS.register("black_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> BLUE_BRICKS = BLOCKS.register("blue_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> BROWN_BRICKS = BLOCKS.register("brown_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> CYAN_BRICKS = BLOCKS.register("cyan_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> GRAY_BRICKS = BLOCKS.register("gray_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> GREEN_BRICKS = BLOCKS.register("green_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_BLUE_BRICKS = BLOCKS.register("light_blue_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_GRAY_BRICKS = BLOCKS.register("light_gray_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final net.minecraftforge.fml.RegistryObject<net.minecraft.block.Block> LIME_BRICKS = BLOCKS.register("lime_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> MAGENTA_BRICKS = BLOCKS.register("magenta_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> ORANGE_BRICKS = BLOCKS.register("orange_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> PINK_BRICKS = BLOCKS.register("pink_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> PURPLE_BRICKS = BLOCKS.register("purple_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> RED_BRICKS = BLOCKS.register("red_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> WHITE_BRICKS = BLOCKS.register("white_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
		public static final RegistryObject<net.minecraft.block.Block> YELLOW_BRICKS = BLOCKS.register("yellow_bricks", () -> new BaseBlock(net.minecraft.block.material.Material.field_151576_e, ToolType.PICKAXE, BaseBlock.EnumHarvestLevels.WOOD, 2.0F, 6.0F, SoundType.field_185851_d));
	
		/**
		 * The state argument is a lambda, so BLACK_PLANKS.get().func_176223_P() is looked up
		 * lazily. By contrast, func_200950_a(BLACK_PLANKS.get()) runs as soon as this supplier
		 * does. That works only because BLACK_PLANKS is declared, and so registered, earlier in
		 * BLOCKS. Moving a stairs line above its planks makes get() fail during registration.
		 */
		public static final RegistryObject<net.minecraft.block.Block> BLACK_WOODEN_STAIRS = BLOCKS.register("black_wooden_stairs", () -> new StairsBlock(() -> BLACK_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BLACK_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> BLUE_WOODEN_STAIRS = BLOCKS.register("blue_wooden_stairs", () -> new StairsBlock(() -> BLUE_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BLUE_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> BROWN_WOODEN_STAIRS = BLOCKS.register("brown_wooden_stairs", () -> new StairsBlock(() -> BROWN_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BROWN_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> CYAN_WOODEN_STAIRS = BLOCKS.register("cyan_wooden_stairs", () -> new StairsBlock(() -> CYAN_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(CYAN_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> GRAY_WOODEN_STAIRS = BLOCKS.register("gray_wooden_stairs", () -> new StairsBlock(() -> GRAY_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(GRAY_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> GREEN_WOODEN_STAIRS = BLOCKS.register("green_wooden_stairs", () -> new StairsBlock(() -> GREEN_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(GREEN_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_BLUE_WOODEN_STAIRS = BLOCKS.register("light_blue_wooden_stairs", () -> new StairsBlock(() -> LIGHT_BLUE_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIGHT_BLUE_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_GRAY_WOODEN_STAIRS = BLOCKS.register("light_gray_wooden_stairs", () -> new StairsBlock(() -> LIGHT_GRAY_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIGHT_GRAY_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIME_WOODEN_STAIRS = BLOCKS.register("lime_wooden_stairs", () -> new StairsBlock(() -> LIME_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIME_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> MAGENTA_WOODEN_STAIRS = BLOCKS.register("magenta_wooden_stairs", () -> new StairsBlock(() -> MAGENTA_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(MAGENTA_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> ORANGE_WOODEN_STAIRS = BLOCKS.register("orange_wooden_stairs", () -> new StairsBlock(() -> ORANGE_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(ORANGE_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> PINK_WOODEN_STAIRS = BLOCKS.register("pink_wooden_stairs", () -> new StairsBlock(() -> PINK_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(PINK_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> PURPLE_WOODEN_STAIRS = BLOCKS.register("purple_wooden_stairs", () -> new StairsBlock(() -> PURPLE_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(PURPLE_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> RED_WOODEN_STAIRS = BLOCKS.register("red_wooden_stairs", () -> new StairsBlock(() -> RED_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(RED_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> WHITE_WOODEN_STAIRS = BLOCKS.register("white_wooden_stairs", () -> new StairsBlock(() -> WHITE_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(WHITE_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> YELLOW_WOODEN_STAIRS = BLOCKS.register("yellow_wooden_stairs", () -> new StairsBlock(() -> YELLOW_PLANKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(YELLOW_PLANKS.get())));
	
		/**
		 * Brick stairs repeat the pattern using the brick blocks. Each of the 16 lines depends on
		 * its brick colour being declared above it, and the colour in the name must match the
		 * block it reads.
		 */
		public static final RegistryObject<net.minecraft.block.Block> BLACK_BRICK_STAIRS = BLOCKS.register("black_brick_stairs", () -> new StairsBlock(() -> BLACK_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BLACK_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> BLUE_BRICK_STAIRS = BLOCKS.register("blue_brick_stairs", () -> new StairsBlock(() -> BLUE_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BLUE_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> BROWN_BRICK_STAIRS = BLOCKS.register("brown_brick_stairs", () -> new StairsBlock(() -> BROWN_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(BROWN_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> CYAN_BRICK_STAIRS = BLOCKS.register("cyan_brick_stairs", () -> new StairsBlock(() -> CYAN_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(CYAN_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> GRAY_BRICK_STAIRS = BLOCKS.register("gray_brick_stairs", () -> new StairsBlock(() -> GRAY_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(GRAY_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> GREEN_BRICK_STAIRS = BLOCKS.register("green_brick_stairs", () -> new StairsBlock(() -> GREEN_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(GREEN_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_BLUE_BRICK_STAIRS = BLOCKS.register("light_blue_brick_stairs", () -> new StairsBlock(() -> LIGHT_BLUE_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIGHT_BLUE_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_GRAY_BRICK_STAIRS = BLOCKS.register("light_gray_brick_stairs", () -> new StairsBlock(() -> LIGHT_GRAY_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIGHT_GRAY_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIME_BRICK_STAIRS = BLOCKS.register("lime_brick_stairs", () -> new StairsBlock(() -> LIME_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(LIME_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> MAGENTA_BRICK_STAIRS = BLOCKS.register("magenta_brick_stairs", () -> new StairsBlock(() -> MAGENTA_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(MAGENTA_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> ORANGE_BRICK_STAIRS = BLOCKS.register("orange_brick_stairs", () -> new StairsBlock(() -> ORANGE_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(ORANGE_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> PINK_BRICK_STAIRS = BLOCKS.register("pink_brick_stairs", () -> new StairsBlock(() -> PINK_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(PINK_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> PURPLE_BRICK_STAIRS = BLOCKS.register("purple_brick_stairs", () -> new StairsBlock(() -> PURPLE_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(PURPLE_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> RED_BRICK_STAIRS = BLOCKS.register("red_brick_stairs", () -> new StairsBlock(() -> RED_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(RED_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> WHITE_BRICK_STAIRS = BLOCKS.register("white_brick_stairs", () -> new StairsBlock(() -> WHITE_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(WHITE_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> YELLOW_BRICK_STAIRS = BLOCKS.register("yellow_brick_stairs", () -> new StairsBlock(() -> YELLOW_BRICKS.get().func_176223_P(), AbstractBlock.Properties.func_200950_a(YELLOW_BRICKS.get())));
	
		/**
		 * Trapdoors are CustomTrapDoorBlock with the plank material, AXE, WOOD and the wood sound,
		 * but they pass 3.0F and 3.0F where the planks pass 2.0F and 3.0F. Unlike stairs and slabs
		 * they read no other entry, so their position in the list doesn't matter.
		 */
		public static final RegistryObject<net.minecraft.block.Block> BLACK_WOODEN_TRAPDOOR = BLOCKS.register("black_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> BLUE_WOODEN_TRAPDOOR = BLOCKS.register("blue_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> BROWN_WOODEN_TRAPDOOR = BLOCKS.register("brown_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> CYAN_WOODEN_TRAPDOOR = BLOCKS.register("cyan_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> GRAY_WOODEN_TRAPDOOR = BLOCKS.register("gray_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> GREEN_WOODEN_TRAPDOOR = BLOCKS.register("green_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_BLUE_WOODEN_TRAPDOOR = BLOCKS.register("light_blue_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_GRAY_WOODEN_TRAPDOOR = BLOCKS.register("light_gray_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> LIME_WOODEN_TRAPDOOR = BLOCKS.register("lime_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> MAGENTA_WOODEN_TRAPDOOR = BLOCKS.register("magenta_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> ORANGE_WOODEN_TRAPDOOR = BLOCKS.register("orange_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> PINK_WOODEN_TRAPDOOR = BLOCKS.register("pink_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> PURPLE_WOODEN_TRAPDOOR = BLOCKS.register("purple_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> RED_WOODEN_TRAPDOOR = BLOCKS.register("red_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> WHITE_WOODEN_TRAPDOOR = BLOCKS.register("white_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		public static final RegistryObject<net.minecraft.block.Block> YELLOW_WOODEN_TRAPDOOR = BLOCKS.register("yellow_wooden_trapdoor", () -> new CustomTrapDoorBlock(net.minecraft.block.material.Material.field_151575_d, ToolType.AXE, BaseBlock.EnumHarvestLevels.WOOD, 3.0F, 3.0F, SoundType.field_185848_a));
		
		/**
		 * Slabs pass func_200950_a of the planks straight to SlabBlock, with no lazy state
		 * supplier. Each one calls get() on its planks as soon as it is built, so it needs the
		 * same declaration order as the stairs.
		 */
		public static final RegistryObject<net.minecraft.block.Block> BLACK_WOODEN_SLAB = BLOCKS.register("black_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BLACK_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> BLUE_WOODEN_SLAB = BLOCKS.register("blue_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BLUE_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> BROWN_WOODEN_SLAB = BLOCKS.register("brown_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BROWN_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> CYAN_WOODEN_SLAB = BLOCKS.register("cyan_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(CYAN_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> GRAY_WOODEN_SLAB = BLOCKS.register("gray_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(GRAY_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> GREEN_WOODEN_SLAB = BLOCKS.register("green_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(GREEN_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_BLUE_WOODEN_SLAB = BLOCKS.register("light_blue_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIGHT_BLUE_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_GRAY_WOODEN_SLAB = BLOCKS.register("light_gray_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIGHT_GRAY_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIME_WOODEN_SLAB = BLOCKS.register("lime_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIME_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> MAGENTA_WOODEN_SLAB = BLOCKS.register("magenta_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(MAGENTA_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> ORANGE_WOODEN_SLAB = BLOCKS.register("orange_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(ORANGE_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> PINK_WOODEN_SLAB = BLOCKS.register("pink_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(PINK_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> PURPLE_WOODEN_SLAB = BLOCKS.register("purple_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(PURPLE_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> RED_WOODEN_SLAB = BLOCKS.register("red_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(RED_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> WHITE_WOODEN_SLAB = BLOCKS.register("white_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(WHITE_PLANKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> YELLOW_WOODEN_SLAB = BLOCKS.register("yellow_wooden_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(YELLOW_PLANKS.get())));
		
		/**
		 * Brick slabs read the brick blocks in the same way. Each line must name the same colour
		 * in its registry path and in the block it reads, because nothing checks that they match.
		 */
		public static final RegistryObject<net.minecraft.block.Block> BLACK_BRICK_SLAB = BLOCKS.register("black_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BLACK_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> BLUE_BRICK_SLAB = BLOCKS.register("blue_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BLUE_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> BROWN_BRICK_SLAB = BLOCKS.register("brown_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(BROWN_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> CYAN_BRICK_SLAB = BLOCKS.register("cyan_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(CYAN_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> GRAY_BRICK_SLAB = BLOCKS.register("gray_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(GRAY_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> GREEN_BRICK_SLAB = BLOCKS.register("green_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(GREEN_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_BLUE_BRICK_SLAB = BLOCKS.register("light_blue_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIGHT_BLUE_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIGHT_GRAY_BRICK_SLAB = BLOCKS.register("light_gray_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIGHT_GRAY_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> LIME_BRICK_SLAB = BLOCKS.register("lime_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(LIME_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> MAGENTA_BRICK_SLAB = BLOCKS.register("magenta_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(MAGENTA_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> ORANGE_BRICK_SLAB = BLOCKS.register("orange_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(ORANGE_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> PINK_BRICK_SLAB = BLOCKS.register("pink_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(PINK_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> PURPLE_BRICK_SLAB = BLOCKS.register("purple_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(PURPLE_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> RED_BRICK_SLAB = BLOCKS.register("red_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(RED_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> WHITE_BRICK_SLAB = BLOCKS.register("white_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(WHITE_BRICKS.get())));
		public static final RegistryObject<net.minecraft.block.Block> YELLOW_BRICK_SLAB = BLOCKS.register("yellow_brick_slab", () -> new SlabBlock(AbstractBlock.Properties.func_200950_a(YELLOW_BRICKS.get())));
		
		/**
		 * Seventeen CandleBlock instances, one named normal plus the 16 colours. All come from the
		 * same no-arg constructor, so only the registry name tells them apart.
		 */
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_NORMAL = BLOCKS.register("candle_normal", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_BLACK = BLOCKS.register("candle_black", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_BLUE = BLOCKS.register("candle_blue", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_BROWN = BLOCKS.register("candle_brown", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_CYAN = BLOCKS.register("candle_cyan", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_GRAY = BLOCKS.register("candle_gray", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_GREEN = BLOCKS.register("candle_green", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_LIGHT_BLUE = BLOCKS.register("candle_light_blue", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_LIGHT_GRAY = BLOCKS.register("candle_light_gray", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_LIME = BLOCKS.register("candle_lime", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_MAGENTA = BLOCKS.register("candle_magenta", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_ORANGE = BLOCKS.register("candle_orange", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_PINK = BLOCKS.register("candle_pink", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_PURPLE = BLOCKS.register("candle_purple", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_RED = BLOCKS.register("candle_red", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_WHITE = BLOCKS.register("candle_white", CandleBlock::new);
		public static final RegistryObject<net.minecraft.block.Block> CANDLE_YELLOW = BLOCKS.register("candle_yellow", CandleBlock::new);
		
		/**
		 * The fluid is passed as its RegistryObject, not resolved with get(), so constructing this
		 * block doesn't require Fluid.MOLTEN_COPPER to be filled. The fluid likewise receives this
		 * block's RegistryObject unresolved.
		 */
		public static final RegistryObject<net.minecraft.block.Block> MOLTEN_COPPER = BLOCKS.register("molten_copper", () -> new CustomFlowingFluidBlock(Fluid.MOLTEN_COPPER));
		/**
		 * Same arrangement as MOLTEN_COPPER, using Fluid.MOLTEN_TIN. Neither molten block has a
		 * CustomBlockItem in Item; the buckets there refer to the fluids instead.
		 */
		public static final RegistryObject<net.minecraft.block.Block> MOLTEN_TIN = BLOCKS.register("molten_tin", () -> new CustomFlowingFluidBlock(Fluid.MOLTEN_TIN));
		
	}
	
	
	/**
	 * Forge fires the item registry event after the block one, which is why the block item
	 * suppliers below can call Block.X.get(). Items are registered in the order they are declared.
	 */
	public static class Item {
		
		/**
		 * Created for ForgeRegistries.ITEMS under the lyonheart namespace. Like BLOCKS, it must be
		 * attached to the mod event bus before any supplier here runs.
		 */
		public static final DeferredRegister<net.minecraft.item.Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "lyonheart");
		
		/**
		 * The logo uses BaseItem's no-arg constructor, while the ingots, nuggets and wax below
		 * pass Lyonheart.LYONHEART_TAB to the one-argument constructor.
		 */
		public static final RegistryObject<net.minecraft.item.Item> LYONHEART_LOGO = ITEMS.register("lyonheart_logo", BaseItem::new);
		public static final RegistryObject<net.minecraft.item.Item> COPPER_INGOT = ITEMS.register("copper_ingot", () -> new BaseItem(Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> COPPER_NUGGET = ITEMS.register("copper_nugget", () -> new BaseItem(Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> TIN_INGOT = ITEMS.register("tin_ingot", () -> new BaseItem(Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> TIN_NUGGET = ITEMS.register("tin_nugget", () -> new BaseItem(Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WAX = ITEMS.register("wax", () -> new BaseItem(Lyonheart.LYONHEART_TAB));
		
		/**
		 * The wrench and the three structure block items are built without LYONHEART_TAB: the
		 * wrench uses its no-arg constructor, and the block items use the one-argument
		 * CustomBlockItem.
		 */
		public static final RegistryObject<net.minecraft.item.Item> STRUCTURE_WRENCH = ITEMS.register("structure_wrench", StructureWrenchItem::new);
		/**
		 * Shares its name and registry path with Block.READ_STRUCTURE. Blocks and items live in
		 * separate registries, so the same path can appear in both without a clash.
		 */
		public static final RegistryObject<net.minecraft.item.Item> READ_STRUCTURE = ITEMS.register("read_structure", () -> new CustomBlockItem(Block.READ_STRUCTURE.get()));
		public static final RegistryObject<net.minecraft.item.Item> WRITE_STRUCTURE = ITEMS.register("write_structure", () -> new CustomBlockItem(Block.WRITE_STRUCTURE.get()));
		public static final RegistryObject<net.minecraft.item.Item> MOVE_STRUCTURE_COMMAND = ITEMS.register("move_structure_command", () -> new CustomBlockItem(Block.MOVE_STRUCTURE_COMMAND.get()));
		
		/**
		 * The bucket takes the fluid's RegistryObject unresolved. MoltenMetalFluid takes this
		 * item's RegistryObject the same way, so neither depends on the other being registered
		 * first.
		 */
		public static final RegistryObject<net.minecraft.item.Item> MOLTEN_COPPER_BUCKET = ITEMS.register("molten_copper_bucket", () -> new CustomBucketItem(Fluid.MOLTEN_COPPER));
		public static final RegistryObject<net.minecraft.item.Item> MOLTEN_TIN_BUCKET = ITEMS.register("molten_tin_bucket", () -> new CustomBucketItem(Fluid.MOLTEN_TIN));
		
		/**
		 * Block items keep the block's registry path, so the item id and block id match. Only the
		 * ore and tile item fields add a _BLOCK suffix to the Java name; their paths are
		 * unchanged.
		 */
		public static final RegistryObject<net.minecraft.item.Item> COPPER_ORE_BLOCK = ITEMS.register("copper_ore", () -> new CustomBlockItem(Block.COPPER_ORE.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> TIN_ORE_BLOCK = ITEMS.register("tin_ore", () -> new CustomBlockItem(Block.TIN_ORE.get() , Lyonheart.LYONHEART_TAB));
		
		/**
		 * From here on, each decorative block has a CustomBlockItem on the tab. Each supplier
		 * reads its block with get(), which is fine because the block registry event has already
		 * run when items register.
		 */
		public static final RegistryObject<net.minecraft.item.Item> CHECKERED_TILE_BLOCK = ITEMS.register("checkered_tile", () -> new CustomBlockItem(Block.CHECKERED_TILE.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLACK_PLANKS = ITEMS.register("black_planks", () -> new CustomBlockItem(Block.BLACK_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLUE_PLANKS = ITEMS.register("blue_planks", () -> new CustomBlockItem(Block.BLUE_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BROWN_PLANKS = ITEMS.register("brown_planks", () -> new CustomBlockItem(Block.BROWN_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CYAN_PLANKS = ITEMS.register("cyan_planks", () -> new CustomBlockItem(Block.CYAN_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GRAY_PLANKS = ITEMS.register("gray_planks", () -> new CustomBlockItem(Block.GRAY_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GREEN_PLANKS = ITEMS.register("green_planks", () -> new CustomBlockItem(Block.GREEN_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_BLUE_PLANKS = ITEMS.register("light_blue_planks", () -> new CustomBlockItem(Block.LIGHT_BLUE_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_GRAY_PLANKS = ITEMS.register("light_gray_planks", () -> new CustomBlockItem(Block.LIGHT_GRAY_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIME_PLANKS = ITEMS.register("lime_planks", () -> new CustomBlockItem(Block.LIME_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MAGENTA_PLANKS = ITEMS.register("magenta_planks", () -> new CustomBlockItem(Block.MAGENTA_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ORANGE_PLANKS = ITEMS.register("orange_planks", () -> new CustomBlockItem(Block.ORANGE_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PINK_PLANKS = ITEMS.register("pink_planks", () -> new CustomBlockItem(Block.PINK_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PURPLE_PLANKS = ITEMS.register("purple_planks", () -> new CustomBlockItem(Block.PURPLE_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> RED_PLANKS = ITEMS.register("red_planks", () -> new CustomBlockItem(Block.RED_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WHITE_PLANKS = ITEMS.register("white_planks", () -> new CustomBlockItem(Block.WHITE_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> YELLOW_PLANKS = ITEMS.register("yellow_planks", () -> new CustomBlockItem(Block.YELLOW_PLANKS.get() , Lyonheart.LYONHEART_TAB));
		
		public static final RegistryObject<net.minecraft.item.Item> BLACK_BRICKS = ITEMS.register("black_bricks", () -> new CustomBlockItem(Block.BLACK_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLUE_BRICKS = ITEMS.register("blue_bricks", () -> new CustomBlockItem(Block.BLUE_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BROWN_BRICKS = ITEMS.register("brown_bricks", () -> new CustomBlockItem(Block.BROWN_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CYAN_BRICKS = ITEMS.register("cyan_bricks", () -> new CustomBlockItem(Block.CYAN_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GRAY_BRICKS = ITEMS.register("gray_bricks", () -> new CustomBlockItem(Block.GRAY_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GREEN_BRICKS = ITEMS.register("green_bricks", () -> new CustomBlockItem(Block.GREEN_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_BLUE_BRICKS = ITEMS.register("light_blue_bricks", () -> new CustomBlockItem(Block.LIGHT_BLUE_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_GRAY_BRICKS = ITEMS.register("light_gray_bricks", () -> new CustomBlockItem(Block.LIGHT_GRAY_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIME_BRICKS = ITEMS.register("lime_bricks", () -> new CustomBlockItem(Block.LIME_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MAGENTA_BRICKS = ITEMS.register("magenta_bricks", () -> new CustomBlockItem(Block.MAGENTA_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ORANGE_BRICKS = ITEMS.register("orange_bricks", () -> new CustomBlockItem(Block.ORANGE_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PINK_BRICKS = ITEMS.register("pink_bricks", () -> new CustomBlockItem(Block.PINK_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PURPLE_BRICKS = ITEMS.register("purple_bricks", () -> new CustomBlockItem(Block.PURPLE_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> RED_BRICKS = ITEMS.register("red_bricks", () -> new CustomBlockItem(Block.RED_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WHITE_BRICKS = ITEMS.register("white_bricks", () -> new CustomBlockItem(Block.WHITE_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> YELLOW_BRICKS = ITEMS.register("yellow_bricks", () -> new CustomBlockItem(Block.YELLOW_BRICKS.get() , Lyonheart.LYONHEART_TAB));
		
		/**
		 * Stair items wrap the stair blocks, whose own construction depended on the planks. By the
		 * time the item event fires, all of them are filled.
		 */
		public static final RegistryObject<net.minecraft.item.Item> BLACK_WOODEN_STAIRS = ITEMS.register("black_wooden_stairs", () -> new CustomBlockItem(Block.BLACK_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLUE_WOODEN_STAIRS = ITEMS.register("blue_wooden_stairs", () -> new CustomBlockItem(Block.BLUE_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BROWN_WOODEN_STAIRS = ITEMS.register("brown_wooden_stairs", () -> new CustomBlockItem(Block.BROWN_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CYAN_WOODEN_STAIRS = ITEMS.register("cyan_wooden_stairs", () -> new CustomBlockItem(Block.CYAN_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GRAY_WOODEN_STAIRS = ITEMS.register("gray_wooden_stairs", () -> new CustomBlockItem(Block.GRAY_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GREEN_WOODEN_STAIRS = ITEMS.register("green_wooden_stairs", () -> new CustomBlockItem(Block.GREEN_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_BLUE_WOODEN_STAIRS = ITEMS.register("light_blue_wooden_stairs", () -> new CustomBlockItem(Block.LIGHT_BLUE_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_GRAY_WOODEN_STAIRS = ITEMS.register("light_gray_wooden_stairs", () -> new CustomBlockItem(Block.LIGHT_GRAY_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIME_WOODEN_STAIRS = ITEMS.register("lime_wooden_stairs", () -> new CustomBlockItem(Block.LIME_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MAGENTA_WOODEN_STAIRS = ITEMS.register("magenta_wooden_stairs", () -> new CustomBlockItem(Block.MAGENTA_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ORANGE_WOODEN_STAIRS = ITEMS.register("orange_wooden_stairs", () -> new CustomBlockItem(Block.ORANGE_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PINK_WOODEN_STAIRS = ITEMS.register("pink_wooden_stairs", () -> new CustomBlockItem(Block.PINK_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PURPLE_WOODEN_STAIRS = ITEMS.register("purple_wooden_stairs", () -> new CustomBlockItem(Block.PURPLE_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> RED_WOODEN_STAIRS = ITEMS.register("red_wooden_stairs", () -> new CustomBlockItem(Block.RED_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WHITE_WOODEN_STAIRS = ITEMS.register("white_wooden_stairs", () -> new CustomBlockItem(Block.WHITE_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> YELLOW_WOODEN_STAIRS = ITEMS.register("yellow_wooden_stairs", () -> new CustomBlockItem(Block.YELLOW_WOODEN_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		
		public static final RegistryObject<net.minecraft.item.Item> BLACK_BRICK_STAIRS = ITEMS.register("black_brick_stairs", () -> new CustomBlockItem(Block.BLACK_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLUE_BRICK_STAIRS = ITEMS.register("blue_brick_stairs", () -> new CustomBlockItem(Block.BLUE_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BROWN_BRICK_STAIRS = ITEMS.register("brown_brick_stairs", () -> new CustomBlockItem(Block.BROWN_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CYAN_BRICK_STAIRS = ITEMS.register("cyan_brick_stairs", () -> new CustomBlockItem(Block.CYAN_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GRAY_BRICK_STAIRS = ITEMS.register("gray_brick_stairs", () -> new CustomBlockItem(Block.GRAY_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GREEN_BRICK_STAIRS = ITEMS.register("green_brick_stairs", () -> new CustomBlockItem(Block.GREEN_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_BLUE_BRICK_STAIRS = ITEMS.register("light_blue_brick_stairs", () -> new CustomBlockItem(Block.LIGHT_BLUE_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_GRAY_BRICK_STAIRS = ITEMS.register("light_gray_brick_stairs", () -> new CustomBlockItem(Block.LIGHT_GRAY_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIME_BRICK_STAIRS = ITEMS.register("lime_brick_stairs", () -> new CustomBlockItem(Block.LIME_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MAGENTA_BRICK_STAIRS = ITEMS.register("magenta_brick_stairs", () -> new CustomBlockItem(Block.MAGENTA_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ORANGE_BRICK_STAIRS = ITEMS.register("orange_brick_stairs", () -> new CustomBlockItem(Block.ORANGE_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PINK_BRICK_STAIRS = ITEMS.register("pink_brick_stairs", () -> new CustomBlockItem(Block.PINK_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PURPLE_BRICK_STAIRS = ITEMS.register("purple_brick_stairs", () -> new CustomBlockItem(Block.PURPLE_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> RED_BRICK_STAIRS = ITEMS.register("red_brick_stairs", () -> new CustomBlockItem(Block.RED_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WHITE_BRICK_STAIRS = ITEMS.register("white_brick_stairs", () -> new CustomBlockItem(Block.WHITE_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> YELLOW_BRICK_STAIRS = ITEMS.register("yellow_brick_stairs", () -> new CustomBlockItem(Block.YELLOW_BRICK_STAIRS.get() , Lyonheart.LYONHEART_TAB));
		
		public static final RegistryObject<net.minecraft.item.Item> BLACK_WOODEN_TRAPDOOR = ITEMS.register("black_wooden_trapdoor", () -> new CustomBlockItem(Block.BLACK_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLUE_WOODEN_TRAPDOOR = ITEMS.register("blue_wooden_trapdoor", () -> new CustomBlockItem(Block.BLUE_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BROWN_WOODEN_TRAPDOOR = ITEMS.register("brown_wooden_trapdoor", () -> new CustomBlockItem(Block.BROWN_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CYAN_WOODEN_TRAPDOOR = ITEMS.register("cyan_wooden_trapdoor", () -> new CustomBlockItem(Block.CYAN_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GRAY_WOODEN_TRAPDOOR = ITEMS.register("gray_wooden_trapdoor", () -> new CustomBlockItem(Block.GRAY_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GREEN_WOODEN_TRAPDOOR = ITEMS.register("green_wooden_trapdoor", () -> new CustomBlockItem(Block.GREEN_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_BLUE_WOODEN_TRAPDOOR = ITEMS.register("light_blue_wooden_trapdoor", () -> new CustomBlockItem(Block.LIGHT_BLUE_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_GRAY_WOODEN_TRAPDOOR = ITEMS.register("light_gray_wooden_trapdoor", () -> new CustomBlockItem(Block.LIGHT_GRAY_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIME_WOODEN_TRAPDOOR = ITEMS.register("lime_wooden_trapdoor", () -> new CustomBlockItem(Block.LIME_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MAGENTA_WOODEN_TRAPDOOR = ITEMS.register("magenta_wooden_trapdoor", () -> new CustomBlockItem(Block.MAGENTA_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ORANGE_WOODEN_TRAPDOOR = ITEMS.register("orange_wooden_trapdoor", () -> new CustomBlockItem(Block.ORANGE_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PINK_WOODEN_TRAPDOOR = ITEMS.register("pink_wooden_trapdoor", () -> new CustomBlockItem(Block.PINK_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PURPLE_WOODEN_TRAPDOOR = ITEMS.register("purple_wooden_trapdoor", () -> new CustomBlockItem(Block.PURPLE_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> RED_WOODEN_TRAPDOOR = ITEMS.register("red_wooden_trapdoor", () -> new CustomBlockItem(Block.RED_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WHITE_WOODEN_TRAPDOOR = ITEMS.register("white_wooden_trapdoor", () -> new CustomBlockItem(Block.WHITE_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> YELLOW_WOODEN_TRAPDOOR = ITEMS.register("yellow_wooden_trapdoor", () -> new CustomBlockItem(Block.YELLOW_WOODEN_TRAPDOOR.get() , Lyonheart.LYONHEART_TAB));
		
		public static final RegistryObject<net.minecraft.item.Item> BLACK_WOODEN_SLAB = ITEMS.register("black_wooden_slab", () -> new CustomBlockItem(Block.BLACK_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLUE_WOODEN_SLAB = ITEMS.register("blue_wooden_slab", () -> new CustomBlockItem(Block.BLUE_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BROWN_WOODEN_SLAB = ITEMS.register("brown_wooden_slab", () -> new CustomBlockItem(Block.BROWN_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CYAN_WOODEN_SLAB = ITEMS.register("cyan_wooden_slab", () -> new CustomBlockItem(Block.CYAN_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GRAY_WOODEN_SLAB = ITEMS.register("gray_wooden_slab", () -> new CustomBlockItem(Block.GRAY_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GREEN_WOODEN_SLAB = ITEMS.register("green_wooden_slab", () -> new CustomBlockItem(Block.GREEN_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_BLUE_WOODEN_SLAB = ITEMS.register("light_blue_wooden_slab", () -> new CustomBlockItem(Block.LIGHT_BLUE_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_GRAY_WOODEN_SLAB = ITEMS.register("light_gray_wooden_slab", () -> new CustomBlockItem(Block.LIGHT_GRAY_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIME_WOODEN_SLAB = ITEMS.register("lime_wooden_slab", () -> new CustomBlockItem(Block.LIME_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MAGENTA_WOODEN_SLAB = ITEMS.register("magenta_wooden_slab", () -> new CustomBlockItem(Block.MAGENTA_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ORANGE_WOODEN_SLAB = ITEMS.register("orange_wooden_slab", () -> new CustomBlockItem(Block.ORANGE_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PINK_WOODEN_SLAB = ITEMS.register("pink_wooden_slab", () -> new CustomBlockItem(Block.PINK_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PURPLE_WOODEN_SLAB = ITEMS.register("purple_wooden_slab", () -> new CustomBlockItem(Block.PURPLE_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> RED_WOODEN_SLAB = ITEMS.register("red_wooden_slab", () -> new CustomBlockItem(Block.RED_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WHITE_WOODEN_SLAB = ITEMS.register("white_wooden_slab", () -> new CustomBlockItem(Block.WHITE_WOODEN_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> YELLOW_WOODEN_SLAB = ITEMS.register("yellow_wooden_slab", () -> new CustomBlockItem(Block.YELLOW_WOODEN_SLAB.get(), Lyonheart.LYONHEART_TAB));
		
		public static final RegistryObject<net.minecraft.item.Item> BLACK_BRICK_SLAB = ITEMS.register("black_brick_slab", () -> new CustomBlockItem(Block.BLACK_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BLUE_BRICK_SLAB = ITEMS.register("blue_brick_slab", () -> new CustomBlockItem(Block.BLUE_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> BROWN_BRICK_SLAB = ITEMS.register("brown_brick_slab", () -> new CustomBlockItem(Block.BROWN_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CYAN_BRICK_SLAB = ITEMS.register("cyan_brick_slab", () -> new CustomBlockItem(Block.CYAN_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GRAY_BRICK_SLAB = ITEMS.register("gray_brick_slab", () -> new CustomBlockItem(Block.GRAY_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> GREEN_BRICK_SLAB = ITEMS.register("green_brick_slab", () -> new CustomBlockItem(Block.GREEN_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_BLUE_BRICK_SLAB = ITEMS.register("light_blue_brick_slab", () -> new CustomBlockItem(Block.LIGHT_BLUE_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIGHT_GRAY_BRICK_SLAB = ITEMS.register("light_gray_brick_slab", () -> new CustomBlockItem(Block.LIGHT_GRAY_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> LIME_BRICK_SLAB = ITEMS.register("lime_brick_slab", () -> new CustomBlockItem(Block.LIME_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> MAGENTA_BRICK_SLAB = ITEMS.register("magenta_brick_slab", () -> new CustomBlockItem(Block.MAGENTA_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> ORANGE_BRICK_SLAB = ITEMS.register("orange_brick_slab", () -> new CustomBlockItem(Block.ORANGE_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PINK_BRICK_SLAB = ITEMS.register("pink_brick_slab", () -> new CustomBlockItem(Block.PINK_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> PURPLE_BRICK_SLAB = ITEMS.register("purple_brick_slab", () -> new CustomBlockItem(Block.PURPLE_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> RED_BRICK_SLAB = ITEMS.register("red_brick_slab", () -> new CustomBlockItem(Block.RED_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> WHITE_BRICK_SLAB = ITEMS.register("white_brick_slab", () -> new CustomBlockItem(Block.WHITE_BRICK_SLAB.get() , Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> YELLOW_BRICK_SLAB = ITEMS.register("yellow_brick_slab", () -> new CustomBlockItem(Block.YELLOW_BRICK_SLAB.get(), Lyonheart.LYONHEART_TAB));
		
		/**
		 * Candle items follow the same two-argument CustomBlockItem pattern, one for each of the
		 * 17 candle blocks, including candle_normal.
		 */
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_NORMAL = ITEMS.register("candle_normal", () -> new CustomBlockItem(Block.CANDLE_NORMAL.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_BLACK = ITEMS.register("candle_black", () -> new CustomBlockItem(Block.CANDLE_BLACK.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_BLUE = ITEMS.register("candle_blue", () -> new CustomBlockItem(Block.CANDLE_BLUE.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_BROWN = ITEMS.register("candle_brown", () -> new CustomBlockItem(Block.CANDLE_BROWN.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_CYAN = ITEMS.register("candle_cyan", () -> new CustomBlockItem(Block.CANDLE_CYAN.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_GRAY = ITEMS.register("candle_gray", () -> new CustomBlockItem(Block.CANDLE_GRAY.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_GREEN = ITEMS.register("candle_green", () -> new CustomBlockItem(Block.CANDLE_GREEN.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_LIGHT_BLUE = ITEMS.register("candle_light_blue", () -> new CustomBlockItem(Block.CANDLE_LIGHT_BLUE.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_LIGHT_GRAY = ITEMS.register("candle_light_gray", () -> new CustomBlockItem(Block.CANDLE_LIGHT_GRAY.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_LIME = ITEMS.register("candle_lime", () -> new CustomBlockItem(Block.CANDLE_LIME.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_MAGENTA = ITEMS.register("candle_magenta", () -> new CustomBlockItem(Block.CANDLE_MAGENTA.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_ORANGE = ITEMS.register("candle_orange", () -> new CustomBlockItem(Block.CANDLE_ORANGE.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_PINK = ITEMS.register("candle_pink", () -> new CustomBlockItem(Block.CANDLE_PINK.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_PURPLE = ITEMS.register("candle_purple", () -> new CustomBlockItem(Block.CANDLE_PURPLE.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_RED = ITEMS.register("candle_red", () -> new CustomBlockItem(Block.CANDLE_RED.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_WHITE = ITEMS.register("candle_white", () -> new CustomBlockItem(Block.CANDLE_WHITE.get(), Lyonheart.LYONHEART_TAB));
		public static final RegistryObject<net.minecraft.item.Item> CANDLE_YELLOW = ITEMS.register("candle_yellow", () -> new CustomBlockItem(Block.CANDLE_YELLOW.get(), Lyonheart.LYONHEART_TAB));
		
	}
	
	/**
	 * Registers the molten metal fluids. Sources and flowing forms share one DeferredRegister, and
	 * each flowing entry must come after its source because its supplier calls get() on it.
	 */
	public static class Fluid {
		
		/**
		 * Created for ForgeRegistries.FLUIDS under the lyonheart namespace, and like the other
		 * registers it must be attached to the mod event bus.
		 */
		public static final DeferredRegister<net.minecraft.fluid.Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "lyonheart");
		
		
		/**
		 * MoltenMetalFluid receives the bucket and block RegistryObjects unresolved, followed by
		 * three ResourceLocations. The first two both point to block/molten_copper, and the third
		 * points to block/copper_solidified.
		 */
		public static final RegistryObject<net.minecraft.fluid.Fluid> MOLTEN_COPPER = FLUIDS.register("molten_copper", () -> new MoltenMetalFluid(Item.MOLTEN_COPPER_BUCKET, Block.MOLTEN_COPPER, new ResourceLocation("lyonheart", "block/molten_copper"), new ResourceLocation("lyonheart", "block/molten_copper"), new ResourceLocation("lyonheart", "block/copper_solidified")));
		/**
		 * Tin mirrors copper with its own bucket, block and three ResourceLocations, where
		 * block/molten_tin appears twice and block/tin_solidified is last.
		 */
		public static final RegistryObject<net.minecraft.fluid.Fluid> MOLTEN_TIN = FLUIDS.register("molten_tin", () -> new MoltenMetalFluid(Item.MOLTEN_TIN_BUCKET, Block.MOLTEN_TIN, new ResourceLocation("lyonheart", "block/molten_tin"), new ResourceLocation("lyonheart", "block/molten_tin"), new ResourceLocation("lyonheart", "block/tin_solidified")));
		// Each source builds its flowing twin; registering the twin gives it its name.
		public static final RegistryObject<net.minecraft.fluid.Fluid> MOLTEN_COPPER_FLOWING = FLUIDS.register("molten_copper_flowing", () -> ((net.minecraft.fluid.FlowingFluid) MOLTEN_COPPER.get()).func_210197_e());
		/**
		 * Casts the registered source to FlowingFluid, so MoltenMetalFluid must be one or this
		 * supplier throws a ClassCastException. The cast reads MOLTEN_TIN.get(), so the source
		 * entry has to be declared above this line.
		 */
		public static final RegistryObject<net.minecraft.fluid.Fluid> MOLTEN_TIN_FLOWING = FLUIDS.register("molten_tin_flowing", () -> ((net.minecraft.fluid.FlowingFluid) MOLTEN_TIN.get()).func_210197_e());
		
	}
	
	/**
	 * Tile entity types are plain static fields filled inside the registration event, not
	 * RegistryObjects. Code that reads them before registerTileEntities has run gets null.
	 */
	public static class TileEntityType {
		
		/**
		 * Null until registerTileEntities assigns the type returned by TileEntityHelper.
		 */
		public static net.minecraft.tileentity.TileEntityType<ReadStructureTileEntity> READ_STRUCTURE_TE;
		public static net.minecraft.tileentity.TileEntityType<WriteStructureTileEntity> WRITE_STRUCTURE_TE;
		
		/**
		 * Annotated for an event bus. Each call reads block entries with get(), so it needs the
		 * block registry event to have run already.
		 */
		@SubscribeEvent
		public static void registerTileEntities(RegistryEvent.Register<net.minecraft.tileentity.TileEntityType<?>> event) {
			// Ties the type to ReadStructureTileEntity's constructor and to the single block
			// Block.READ_STRUCTURE, under namespace lyonheart and path read_structure. The
			// returned type is then stored in the field.
			READ_STRUCTURE_TE = TileEntityHelper.registerTileEntity(event, ReadStructureTileEntity::new, "lyonheart", "read_structure", Block.READ_STRUCTURE.get());
			// Same registration for the write structure tile entity, bound to
			// Block.WRITE_STRUCTURE.
			WRITE_STRUCTURE_TE = TileEntityHelper.registerTileEntity(event, WriteStructureTileEntity::new, "lyonheart", "write_structure", Block.WRITE_STRUCTURE.get());
		}
		
		
	}
	
	/**
	 * Four particle types in one DeferredRegister. Only the boolean passed to BasicParticleType
	 * differs: it is false for candle flame and steam and true for white smoke and projectile hit.
	 */
	public static class ParticleType {
		
		/**
		 * Created for ForgeRegistries.PARTICLE_TYPES under the lyonheart namespace, and like the
		 * others it must be attached to the mod event bus.
		 */
		public static final DeferredRegister<net.minecraft.particles.ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "lyonheart");
		
		public static final RegistryObject<net.minecraft.particles.BasicParticleType> CANDLE_FLAME = PARTICLES.register("candle_flame", () -> new BasicParticleType(false));
		public static final RegistryObject<net.minecraft.particles.BasicParticleType> STEAM = PARTICLES.register("steam", () -> new BasicParticleType(false));
		public static final RegistryObject<net.minecraft.particles.BasicParticleType> WHITE_SMOKE = PARTICLES.register("white_smoke", () -> new BasicParticleType(true));
		public static final RegistryObject<net.minecraft.particles.BasicParticleType> PROJECTILE_HIT = PARTICLES.register("projectile_hit", () -> new BasicParticleType(true));
		
	}
	
	/**
	 * Three sound events. Each one's registry path matches the path in its ResourceLocation, and
	 * keeping them equal matters because the ResourceLocation is the name the sound itself
	 * carries.
	 */
	public static class SoundEvent {
		
		/**
		 * Created for ForgeRegistries.SOUND_EVENTS under the lyonheart namespace.
		 */
		public static final DeferredRegister<net.minecraft.util.SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "lyonheart");
		
		/**
		 * Registry path and ResourceLocation path are both block.multiblock.break.
		 * BlockSoundType.MULTIBLOCK uses this entry as its break sound.
		 */
		public static final RegistryObject<net.minecraft.util.SoundEvent> MULTIBLOCK_BREAK = SOUNDS.register("block.multiblock.break", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("lyonheart", "block.multiblock.break")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> HURT_PLAYER_OLD = SOUNDS.register("entity.player.hurt_old", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("lyonheart", "entity.player.hurt_old")));
		public static final RegistryObject<net.minecraft.util.SoundEvent> ROBLOX_DEATH = SOUNDS.register("entity.player.roblox_death", () -> new net.minecraft.util.SoundEvent(new ResourceLocation("lyonheart", "entity.player.roblox_death")));
		
		
	}
	
	/**
	 * Holds a custom SoundType that mixes one mod sound with vanilla ones.
	 */
	public static class BlockSoundType {
		
		/**
		 * Volume and pitch are both 1.0F, followed by the custom break sound and then four vanilla
		 * sounds from SoundEvents. Passing the MULTIBLOCK_BREAK RegistryObject itself as a
		 * supplier lets this static field be built before the sound registry event has run.
		 */
		public static final SoundType MULTIBLOCK = new ForgeSoundType(1.0F, 1.0F, SoundEvent.MULTIBLOCK_BREAK, () -> SoundEvents.field_187902_gb, () -> SoundEvents.field_187845_fY, () -> SoundEvents.field_187843_fX, () -> SoundEvents.field_187841_fW);
		
	}
	
	/**
	 * Registers the capability types, then attaches providers to item stacks and entities as they
	 * are created. register() puts this class on the Forge event bus so that its two static
	 * listeners receive AttachCapabilitiesEvent.
	 */
	public static class Capability {
		
		/**
		 * Called first in register(). It calls register() on five handlers, and the attach
		 * listeners below use the keys and providers of those same five.
		 */
		public static void registerCapabilities() {
			OnBlockUsableCapabilityHandler.register();
			ScheduledEventCapabilityHandler.register();
			BaseGunCapabilityHandler.register();
			StatusEffectCapabilityHandler.register();
			DualWieldingCapabilityHandler.register();
		}
		
		/**
		 * Fires for each ItemStack that gets capabilities attached. Only gun items get one here.
		 */
		@SubscribeEvent
		public static void attachItemStackCapabilities(AttachCapabilitiesEvent<ItemStack> event) {
			// Only stacks whose func_77973_b result is a BaseGunItem receive a capability. All
			// other stacks get nothing from this listener.
			if (event.getObject().func_77973_b() instanceof BaseGunItem) {
				// Keyed by SCHEDULED_EVENT_CAP_KEY. Forge rejects a second capability with the
				// same key on one object, so no other listener should add this key to gun stacks.
				event.addCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP_KEY, ScheduledEventCapabilityHandler.getProvider());
			}
		}
		
		/**
		 * Fires for each Entity. The nested checks grade what gets attached by entity type.
		 */
		@SubscribeEvent
		public static void attachEntityCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// A living entity that isn't a player receives one capability, and a player receives
			// four. Any other entity receives none.
			if (event.getObject() instanceof LivingEntity) {
				event.addCapability(StatusEffectCapabilityHandler.STATUS_EFFECT_CAP_KEY, StatusEffectCapabilityHandler.getProvider());
				// Players are living entities, so they reach this branch only after
				// STATUS_EFFECT_CAP_KEY has already been added above.
				if (event.getObject() instanceof PlayerEntity) {
					event.addCapability(BaseGunCapabilityHandler.BASE_GUN_CAP_KEY, BaseGunCapabilityHandler.getProvider());
					event.addCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP_KEY, DualWieldingCapabilityHandler.getProvider());
					event.addCapability(OnBlockUsableCapabilityHandler.ON_BLOCK_USABLE_CAP_KEY, OnBlockUsableCapabilityHandler.getProvider());
				}
			}
		}
		
	}
	
	/**
	 * Container types are plain static fields filled during the registration event. They are null
	 * until registerContainerTypes runs.
	 */
	public static class ContainerType {
		
		/**
		 * Both tabbed types use TabbedInventoryContainer and differ only in the boolean given to
		 * its constructor in the factory.
		 */
		public static net.minecraft.inventory.container.ContainerType<TabbedInventoryContainer> TABBED_INVENTORY;
		public static net.minecraft.inventory.container.ContainerType<TabbedInventoryContainer> TABBED_INVENTORY_FORCED;
		public static net.minecraft.inventory.container.ContainerType<ItemStorageContainer> GENERIC_STORAGE_9x1;
		public static net.minecraft.inventory.container.ContainerType<ItemStorageContainer> GENERIC_STORAGE_9x2;
		public static net.minecraft.inventory.container.ContainerType<ItemStorageContainer> GENERIC_STORAGE_9x3;
		public static net.minecraft.inventory.container.ContainerType<ItemStorageContainer> GENERIC_STORAGE_9x4;
		public static net.minecraft.inventory.container.ContainerType<ItemStorageContainer> GENERIC_STORAGE_9x5;
		public static net.minecraft.inventory.container.ContainerType<ItemStorageContainer> GENERIC_STORAGE_9x6;
		
		/**
		 * Annotated for an event bus. Each factory takes the window id and the player inventory,
		 * and GuiHelper registers it under namespace lyonheart with the path shown.
		 */
		@SubscribeEvent
		public static void registerContainerTypes(RegistryEvent.Register<net.minecraft.inventory.container.ContainerType<?>> event) {
			// TABBED_INVENTORY passes false to TabbedInventoryContainer and
			// TABBED_INVENTORY_FORCED passes true; the rest of their construction is the same.
			TABBED_INVENTORY = GuiHelper.registerContainerType(event, (id, inv) -> new TabbedInventoryContainer(id, inv, false), "lyonheart", "tabbed_inventory");
			TABBED_INVENTORY_FORCED = GuiHelper.registerContainerType(event, (id, inv) -> new TabbedInventoryContainer(id, inv, true), "lyonheart", "tabbed_inventory_forced");
			// The six storage types call the oneRow to sixRows factories and pass null as the
			// third argument each time. The 9xN name matches the row count of the factory used.
			GENERIC_STORAGE_9x1 = GuiHelper.registerContainerType(event, (id, inv) -> ItemStorageContainer.oneRow(id, inv, null), "lyonheart", "generic_storage_9x1");
			GENERIC_STORAGE_9x2 = GuiHelper.registerContainerType(event, (id, inv) -> ItemStorageContainer.twoRows(id, inv, null), "lyonheart", "generic_storage_9x2");
			GENERIC_STORAGE_9x3 = GuiHelper.registerContainerType(event, (id, inv) -> ItemStorageContainer.threeRows(id, inv, null), "lyonheart", "generic_storage_9x3");
			GENERIC_STORAGE_9x4 = GuiHelper.registerContainerType(event, (id, inv) -> ItemStorageContainer.fourRows(id, inv, null), "lyonheart", "generic_storage_9x4");
			GENERIC_STORAGE_9x5 = GuiHelper.registerContainerType(event, (id, inv) -> ItemStorageContainer.fiveRows(id, inv, null), "lyonheart", "generic_storage_9x5");
			GENERIC_STORAGE_9x6 = GuiHelper.registerContainerType(event, (id, inv) -> ItemStorageContainer.sixRows(id, inv, null), "lyonheart", "generic_storage_9x6");
		}
		
	}
	
	/**
	 * Creates the mod's three custom registries. The DamageType and StatusEffect DeferredRegisters
	 * put their entries into the first two, so these registries must exist before those entries
	 * register.
	 */
	public static class Registries {
		
		/**
		 * Names of the three custom registries, all in the lyonheart namespace.
		 */
		public static final ResourceLocation DAMAGE_TYPES_KEY = new ResourceLocation("lyonheart", "damage_types");
		public static final ResourceLocation STATUS_EFFECT_KEY = new ResourceLocation("lyonheart", "status_effect");
		public static final ResourceLocation MULTIBLOCK_STRUCTURE_KEY = new ResourceLocation("lyonheart", "multiblock_structure");
		
		/**
		 * Null until buildNewRegistries assigns it. The same holds for the other two registry
		 * fields.
		 */
		public static IForgeRegistry<com.github.gardelio.lyonheart.common.damage_type.DamageType> DAMAGE_TYPE_REGISTRY;
		public static IForgeRegistry<com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect> STATUS_EFFECT_REGISTRY;
		public static IForgeRegistry<MultiblockStructure> MULTIBLOCK_STRUCTURE_REGISTRY;
		
		
		/**
		 * Takes the NewRegistry event and builds all three registries from RegistryBuilder,
		 * storing each result in its static field.
		 */
		public static void buildNewRegistries(RegistryEvent.NewRegistry event) {
			// Damage types accept IDs up to Integer.MAX_VALUE - 1 and are neither synced nor
			// saved. Their numeric IDs may therefore differ between client and server and between
			// runs, so code should refer to them by name.
			DAMAGE_TYPE_REGISTRY = new RegistryBuilder().setName(DAMAGE_TYPES_KEY).setType(com.github.gardelio.lyonheart.common.damage_type.DamageType.class).setMaxID(Integer.MAX_VALUE - 1).disableSync().disableSaving().create();
			// Status effects keep RegistryBuilder's default syncing and saving, unlike the other
			// two registries, so their IDs are the ones that stay consistent across the network
			// and saved worlds.
			STATUS_EFFECT_REGISTRY = new RegistryBuilder().setName(STATUS_EFFECT_KEY).setType(com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect.class).setMaxID(Integer.MAX_VALUE - 1).create();
			// Multiblock structures are neither synced nor saved. The onAdd callback casts the new
			// and previous objects to MultiblockStructure and forwards them, together with owner,
			// stage and id, to MultiblockStructure.onAddToRegistry, which runs once for each
			// structure added. The previous object is null when the id had no earlier entry.
			MULTIBLOCK_STRUCTURE_REGISTRY = new RegistryBuilder().setName(MULTIBLOCK_STRUCTURE_KEY).setType(MultiblockStructure.class).setMaxID(Integer.MAX_VALUE - 1).disableSaving().disableSync().onAdd((owner, stage, id, obj, oldObj) -> MultiblockStructure.onAddToRegistry(owner, stage, id, (MultiblockStructure)obj, (MultiblockStructure)oldObj)).create();
		}
	}
	
	/**
	 * Holds the damage type entries for the custom registry built in Registries.
	 */
	public static class DamageType {
		
		/**
		 * Created from the DamageType class rather than a registry instance, so it targets the
		 * custom registry of that type, which buildNewRegistries must have created first.
		 */
		public static final DeferredRegister<com.github.gardelio.lyonheart.common.damage_type.DamageType> DAMAGE_TYPES = DeferredRegister.create(com.github.gardelio.lyonheart.common.damage_type.DamageType.class, "lyonheart");
		
		/**
		 * SLASHING and NONE are the two damage types registered here, each built by its no-arg
		 * constructor.
		 */
		public static final RegistryObject<com.github.gardelio.lyonheart.common.damage_type.DamageType> SLASHING = DAMAGE_TYPES.register("slashing", SlashingDamageType::new);
		public static final RegistryObject<com.github.gardelio.lyonheart.common.damage_type.DamageType> NONE = DAMAGE_TYPES.register("none", NoneDamageType::new);
	}
	
	/**
	 * Holds the status effect entries for the custom registry built in Registries.
	 */
	public static class StatusEffect {
		
		/**
		 * Created from the StatusEffect class, like DAMAGE_TYPES, so it depends on
		 * STATUS_EFFECT_REGISTRY having been built.
		 */
		public static final DeferredRegister<com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect> STATUS_EFFECTS = DeferredRegister.create(com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect.class, "lyonheart");
		
		/**
		 * BLEEDING is the only status effect registered here, and it is built by
		 * BleedingStatusEffect's no-arg constructor.
		 */
		public static final RegistryObject<com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect> BLEEDING = STATUS_EFFECTS.register("bleeding", BleedingStatusEffect::new);
	}
}
