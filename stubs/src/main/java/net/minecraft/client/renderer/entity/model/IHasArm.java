// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.HandSide;

/** A model with arms that hold items. */
public interface IHasArm {

    /** Moves the stack to the given arm. */
    void func_225599_a_(HandSide side, MatrixStack matrixStack);
}
