// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.entity.player;

/** What the player's game mode allows: invulnerable, flying, creative building. */
public class PlayerAbilities {
    /**
     * Minecraft also keeps fly and walk speeds.
     */
    public boolean field_75102_a;
    public boolean field_75100_b;
    public boolean field_75101_c;
    public boolean field_75098_d;
    public boolean field_75099_e = true;
}
