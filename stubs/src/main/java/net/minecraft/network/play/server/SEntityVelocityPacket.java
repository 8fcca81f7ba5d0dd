// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.IClientPlayNetHandler;
import net.minecraft.util.math.vector.Vector3d;

/** Tells a client an entity's velocity (in 1/8000 blocks per tick, clamped to +-3.9). */
public class SEntityVelocityPacket implements IPacket<IClientPlayNetHandler> {
    private int field_149417_a;
    private int field_149415_b;
    private int field_149416_c;
    private int field_149414_d;

    public SEntityVelocityPacket(Entity entity) {
        this(entity.func_145782_y(), entity.func_213322_ci());
    }

    public SEntityVelocityPacket(int entityId, Vector3d motion) {
        this.field_149417_a = entityId;
        this.field_149415_b = (int) (clamp(motion.field_72450_a) * 8000.0D);
        this.field_149416_c = (int) (clamp(motion.field_72448_b) * 8000.0D);
        this.field_149414_d = (int) (clamp(motion.field_72449_c) * 8000.0D);
    }

    private static double clamp(double v) {
        return Math.max(-3.9D, Math.min(3.9D, v));
    }
}
