/*
 * Defers creation of the bleeding status effect until the custom status effect registry is filled.
 */
package com.github.gardelio.lyonheart.common.init;

import com.github.gardelio.lyonheart.common.status_effect.BleedingStatusEffect;
import com.github.gardelio.lyonheart.common.status_effect.base.StatusEffect;

import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;

public class LyonheartStatusEffectInit {
    /**
     * The register finds its registry by the StatusEffect class, so LyonheartRegistryInit must
     * have built that registry before registration runs.
     */
    public static final DeferredRegister<StatusEffect> STATUS_EFFECTS = DeferredRegister.create(StatusEffect.class, "lyonheart");
    
    public static final RegistryObject<StatusEffect> BLEEDING = STATUS_EFFECTS.register("bleeding", BleedingStatusEffect::new);
}
