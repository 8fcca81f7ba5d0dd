/*
 * Creates the mod's three custom Forge registries, for damage types, status effects and multiblock
 * structures, during the new-registry event and stores them in static fields. The deferred
 * registers for damage types and status effects find these registries by class, so this method
 * must run first. The fields stay null until it does.
 */
package com.github.gardelio.lyonheart.common.init;

import com.github.gardelio.lyonheart.common.damage_type.DamageType;
import com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryBuilder;

public class LyonheartRegistryInit {
    
    public static final ResourceLocation DAMAGE_TYPES_KEY = new ResourceLocation("lyonheart", "damage_types");
    public static final ResourceLocation STATUS_EFFECT_KEY = new ResourceLocation("lyonheart", "status_effect");
    public static final ResourceLocation MULTIBLOCK_STRUCTURE_KEY = new ResourceLocation("lyonheart", "multiblock_structure");
    public static IForgeRegistry<DamageType> DAMAGE_TYPE_REGISTRY;
    public static IForgeRegistry<StatusEffect> STATUS_EFFECT_REGISTRY;
    public static IForgeRegistry<MultiblockStructure> MULTIBLOCK_STRUCTURE_REGISTRY;
    
    public static void buildNewRegistries(final RegistryEvent.NewRegistry event) {
        // Damage types are neither synced to clients nor saved, so their numeric IDs are not kept
        // with the world. The max ID of Integer.MAX_VALUE - 1 allows nearly the whole positive int
        // range.
        DAMAGE_TYPE_REGISTRY = new RegistryBuilder<DamageType>().setName(DAMAGE_TYPES_KEY).setType(DamageType.class).setMaxID(Integer.MAX_VALUE-1).disableSync().disableSaving().create();
        // Status effects keep the default saving and syncing, so their IDs persist with the world
        // and are sent to clients.
        STATUS_EFFECT_REGISTRY = new RegistryBuilder<StatusEffect>().setName(STATUS_EFFECT_KEY).setType(StatusEffect.class).setMaxID(Integer.MAX_VALUE-1).create();
        // Each structure added to this registry triggers MultiblockStructure.onAddToRegistry, so
        // the structure can react when it is registered.
        MULTIBLOCK_STRUCTURE_REGISTRY = new RegistryBuilder<MultiblockStructure>().setName(MULTIBLOCK_STRUCTURE_KEY).setType(MultiblockStructure.class).setMaxID(Integer.MAX_VALUE-1).disableSaving().disableSync().onAdd((MultiblockStructure::onAddToRegistry)).create();
    }
}
