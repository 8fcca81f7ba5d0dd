/*
 * Defers creation of the slashing damage type until the custom damage type registry is populated.
 */
package com.github.gardelio.lyonheart.common.init;

import com.github.gardelio.lyonheart.common.damage_type.DamageType;
import com.github.gardelio.lyonheart.common.damage_type.SlashingDamageType;

import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;

public class LyonheartDamageTypeInit {
    
    /**
     * This register is created from the class rather than a registry instance, so it looks up the
     * registry built in LyonheartRegistryInit.buildNewRegistries, which must already exist.
     */
    public static final DeferredRegister<DamageType> DAMAGE_TYPES = DeferredRegister.create(DamageType.class, "lyonheart");
    
    public static final RegistryObject<DamageType> SLASHING = DAMAGE_TYPES.register("slashing", SlashingDamageType::new);
}
