// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/** One attribute of one entity: a base value plus modifiers. */
public class ModifiableAttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.func_111110_b();
    }

    public Attribute func_111123_a() {
        return attribute;
    }

    public double func_111125_b() {
        return baseValue;
    }

    public void func_111128_a(double baseValue) {
        this.baseValue = baseValue;
    }

    @Nullable
    public AttributeModifier func_111127_a(UUID id) {
        return modifiers.get(id);
    }

    /**
     * An id already present is replaced here, while the game throws IllegalArgumentException for a
     * modifier id that is already applied.
     */
    public void func_233767_b_(AttributeModifier modifier) {
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    public void func_188479_b(UUID id) {
        modifiers.remove(id);
    }

    /** base + additions, times (1 + base multiples), times each total multiplier. */
    public double func_111126_e() {
        // The value is recomputed on each call here, while the game caches it until the base or a
        // modifier changes.
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.func_220375_c() == AttributeModifier.Operation.ADDITION) {
                value += m.func_111164_d();
            }
        }
        double result = value;
        for (AttributeModifier m : modifiers.values()) {
            if (m.func_220375_c() == AttributeModifier.Operation.MULTIPLY_BASE) {
                result += value * m.func_111164_d();
            }
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.func_220375_c() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                result *= 1.0D + m.func_111164_d();
            }
        }
        return attribute instanceof RangedAttribute ? ((RangedAttribute) attribute).func_111109_a(result) : result;
    }
}
