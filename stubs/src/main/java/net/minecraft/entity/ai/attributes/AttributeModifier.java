// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

/** A change to an attribute's value, e.g. the damage bonus of the held sword. */
public class AttributeModifier {
    /**
     * Unlike Minecraft, equality here is identity, not matching ids.
     */
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID func_111167_a() {
        return id;
    }

    public double func_111164_d() {
        return amount;
    }

    public Operation func_220375_c() {
        return operation;
    }

    @Override
    public String toString() {
        return name + " " + operation + " " + amount;
    }

    /** Added to the base; added as a multiple of the base; multiplies the total. */
    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}
