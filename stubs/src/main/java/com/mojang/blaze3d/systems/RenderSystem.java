// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

/** GL state calls; without a window they only record nothing and return. */
public class RenderSystem {

    /**
     * Unlike the game, these make no thread check and no GL call.
     */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor, GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
    }

    public static void enableTexture() {
    }

    public static void disableTexture() {
    }

    public static void enableAlphaTest() {
    }

    public static void enableDepthTest() {
    }

    public static void pushMatrix() {
    }

    public static void popMatrix() {
    }

    public static void scalef(float x, float y, float z) {
    }

    public static void translatef(float x, float y, float z) {
    }
}
