// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.vector.Vector3d;

/** The camera: at the local player's eyes, looking where the player looks (origin when there is no player). */
public class ActiveRenderInfo {
    private final Minecraft minecraft;

    public ActiveRenderInfo(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The camera position. */
    public Vector3d func_216785_c() {
        PlayerEntity player = this.minecraft.field_71439_g;
        // Read live here; the game's camera updates once per frame.
        return player != null ? player.func_174824_e(this.minecraft.func_184121_ak()) : Vector3d.field_186680_a;
    }

    /** The camera pitch, degrees. */
    public float func_216777_e() {
        PlayerEntity player = this.minecraft.field_71439_g;
        return player != null ? player.field_70125_A : 0.0F;
    }

    /** The camera yaw, degrees. */
    public float func_216778_f() {
        PlayerEntity player = this.minecraft.field_71439_g;
        return player != null ? player.field_70177_z : 0.0F;
    }
}
