// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.world;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/** The client's world: remote, with particles going to the particle manager and sounds to the sound handler. */
public class ClientWorld extends net.minecraft.world.World {

    public ClientWorld() {
        super(true);
    }

    @Override
    public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft != null) {
            minecraft.field_71452_i.func_199280_a(particle, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }

    private final java.util.List<int[]> levelEvents = new java.util.ArrayList<>();

    /** Plays a level event (sound and particles, none here): its type, position and data are kept. */
    @Override
    public void func_217378_a(@Nullable PlayerEntity player, int type, net.minecraft.util.math.BlockPos pos, int data) {
        levelEvents.add(new int[] {type, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), data});
    }

    /** The level events played so far, oldest first, each as {type, x, y, z, data}. */
    public java.util.List<int[]> getLevelEvents() {
        return new java.util.ArrayList<>(levelEvents);
    }

    /** Plays the sound when it is for the local player (or nobody), as the client does. */
    @Override
    public void func_184148_a(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Real ClientWorld plays only when player is the local player; this stub also plays for a
        // null player.
        if (minecraft != null && (player == null || player == minecraft.field_71439_g)) {
            minecraft.func_147118_V().func_147682_a(new SimpleSound(sound, category, volume, pitch, x, y, z));
        }
    }

}
