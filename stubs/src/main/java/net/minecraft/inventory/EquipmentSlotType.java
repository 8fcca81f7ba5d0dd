// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.inventory;

/** Where an entity carries an item: the two hands and the four armor pieces. */
public enum EquipmentSlotType {
    MAINHAND(Group.HAND, 0),
    OFFHAND(Group.HAND, 1),
    FEET(Group.ARMOR, 0),
    LEGS(Group.ARMOR, 1),
    CHEST(Group.ARMOR, 2),
    HEAD(Group.ARMOR, 3);

    private final Group type;
    private final int index;

    EquipmentSlotType(Group type, int index) {
        this.type = type;
        this.index = index;
    }

    public Group func_188453_a() {
        return type;
    }

    /** Index within the group: hands 0-1, armor 0 (feet) to 3 (head). */
    public int func_188454_b() {
        return index;
    }

    public enum Group {
        HAND,
        ARMOR
    }
}
