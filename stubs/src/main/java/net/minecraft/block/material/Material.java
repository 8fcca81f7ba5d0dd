// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.block.material;

/** What a block is made of: whether it is solid, whether placing may replace it, how pistons treat it. */
public final class Material {
    /** Air. */
    public static final Material field_151579_a = new Material(false, true, PushReaction.NORMAL);
    /** Grass/organic. */
    public static final Material field_151577_b = new Material(true, false, PushReaction.NORMAL);
    /** Wood. */
    public static final Material field_151575_d = new Material(true, false, PushReaction.NORMAL);
    /** Rock. */
    public static final Material field_151576_e = new Material(true, false, PushReaction.NORMAL);
    /** Heavy metal (anvil). */
    public static final Material field_151574_g = new Material(true, false, PushReaction.BLOCK);
    /** Water. */
    public static final Material field_151586_h = new Material(false, true, PushReaction.DESTROY);
    /** Small decorations. */
    public static final Material field_151594_q = new Material(false, false, PushReaction.DESTROY);

    private final boolean solid;
    private final boolean replaceable;
    private final PushReaction pushReaction;

    /**
     * Only solidity, replaceability and push reaction are kept; the game's material also has
     * colour, liquid, opacity and flammability.
     */
    public Material(boolean solid, boolean replaceable, PushReaction pushReaction) {
        this.solid = solid;
        this.replaceable = replaceable;
        this.pushReaction = pushReaction;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76222_j() {
        return replaceable;
    }

    public PushReaction func_186274_m() {
        return pushReaction;
    }
}
