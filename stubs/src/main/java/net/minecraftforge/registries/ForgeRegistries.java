// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.registries;

import net.minecraft.block.Block;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.particles.ParticleType;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.placement.Placement;

/**
 * The game's registries. Each one loads the game class holding its vanilla entries on first read
 * (for example net.minecraft.block.Blocks for BLOCKS), whose static initializer registers them.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = make("block", Block.class, "net.minecraft.block.Blocks");
    /** A block item added here becomes the item of its block, as the game's item registry does. */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<Item>(new ResourceLocation("minecraft", "item"), Item.class, Integer.MAX_VALUE - 1, (owner, stage, id, item, old) -> {
        // Only the item's own block is mapped, and the replaced item is ignored. Forge's callback
        // also drops the old item's block mapping and maps every block the item stands for.
        if (item instanceof BlockItem) {
            Item.field_179220_a.put(((BlockItem) item).func_179223_d(), item);
        }
    }, "net.minecraft.item.Items");
    public static final IForgeRegistry<Fluid> FLUIDS = make("fluid", Fluid.class, "net.minecraft.fluid.Fluids");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", SoundEvent.class, "net.minecraft.util.SoundEvents");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type", ParticleType.class, "net.minecraft.particles.ParticleTypes");
    public static final IForgeRegistry<TileEntityType<?>> TILE_ENTITIES = make("block_entity_type", TileEntityType.class, "net.minecraft.tileentity.TileEntityType");
    public static final IForgeRegistry<ContainerType<?>> CONTAINERS = make("menu", ContainerType.class, "net.minecraft.inventory.container.ContainerType");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute", Attribute.class, "net.minecraft.entity.ai.attributes.Attributes");
    public static final IForgeRegistry<Feature<?>> FEATURES = make("worldgen/feature", Feature.class, "net.minecraft.world.gen.feature.Feature");
    public static final IForgeRegistry<Placement<?>> DECORATORS = make("worldgen/decorator", Placement.class, "net.minecraft.world.gen.placement.Placement");

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends IForgeRegistryEntry<T>> IForgeRegistry<T> make(String name, Class type, String defaultsHolder) {
        return new ForgeRegistry<T>(new ResourceLocation("minecraft", name), (Class<T>) type, Integer.MAX_VALUE - 1, null, defaultsHolder);
    }

    /** Registry keys of the data-driven registries. */
    public static final class Keys {
        public static final RegistryKey<Registry<Biome>> BIOMES = RegistryKey.func_240904_a_(new ResourceLocation("minecraft", "worldgen/biome"));

        private Keys() {
        }
    }
}
