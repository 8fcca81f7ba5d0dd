// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity;

import javax.annotation.Nullable;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** A registered kind of entity: how to build one and its size. */
public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public static final EntityType<PlayerEntity> field_200729_aH = named(new EntityType<PlayerEntity>((type, world) -> null, EntitySize.func_220311_c(0.6F, 1.8F)), "player");
    public static final EntityType<ItemEntity> field_200765_E = named(new EntityType<ItemEntity>(ItemEntity::new, EntitySize.func_220311_c(0.25F, 0.25F)), "item");

    private final IFactory<T> factory;
    final EntitySize dimensions;

    public EntityType(IFactory<T> factory, EntitySize dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    @Nullable
    public T func_200721_a(World world) {
        return factory.create(this, world);
    }

    private static <T extends Entity> EntityType<T> named(EntityType<T> type, String name) {
        type.setRegistryName(new ResourceLocation("minecraft", name));
        return type;
    }

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }

    /** Builds an entity type from a factory and a size. */
    public static class Builder<T extends Entity> {
        private final IFactory<T> factory;
        private EntitySize dimensions = EntitySize.func_220311_c(0.6F, 1.8F);

        private Builder(IFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
            // The classification is dropped here, while Minecraft keeps it as the built type's
            // category.
            return new Builder<T>(factory);
        }

        public Builder<T> func_220321_a(float width, float height) {
            this.dimensions = EntitySize.func_220311_c(width, height);
            return this;
        }

        public EntityType<T> func_206830_a(String id) {
            // The id is ignored here, while Minecraft uses it to look up the data-fixer type for
            // entities that are saved.
            return new EntityType<T>(factory, dimensions);
        }
    }
}
