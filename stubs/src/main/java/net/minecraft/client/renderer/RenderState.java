// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;

/** A named piece of GL state with the code that sets it up and clears it again. */
public abstract class RenderState {
    protected final String field_228509_a_;
    protected final Runnable setupState;
    protected final Runnable clearState;

    public RenderState(String name, Runnable setupState, Runnable clearState) {
        this.field_228509_a_ = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    @Override
    public String toString() {
        return this.field_228509_a_;
    }

    /** A state that is on or off. */
    public static class BooleanState extends RenderState {
        private final boolean enabled;

        public BooleanState(String name, Runnable setupState, Runnable clearState, boolean enabled) {
            super(name, setupState, clearState);
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return this.field_228509_a_ + "[" + this.enabled + "]";
        }
    }

    /** Blending. */
    public static class TransparencyState extends RenderState {
        public TransparencyState(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    /** Depth layering. */
    public static class LayerState extends RenderState {
        public LayerState(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    /** Alpha test with a cutoff. */
    public static class AlphaState extends RenderState {
        private final float ref;

        public AlphaState(float ref) {
            // Setup and clear do nothing in this stub; in the game, setup applies the alpha test
            // with this cutoff.
            super("alpha", () -> {
            }, () -> {
            });
            this.ref = ref;
        }

        @Override
        public String toString() {
            return this.field_228509_a_ + "[" + this.ref + "]";
        }
    }

    /** Light map on or off. */
    public static class LightmapState extends BooleanState {
        public LightmapState(boolean enabled) {
            super("lightmap", () -> {
            }, () -> {
            }, enabled);
        }
    }

    /** Diffuse lighting on or off. */
    public static class DiffuseLightingState extends BooleanState {
        public DiffuseLightingState(boolean enabled) {
            super("diffuse_lighting", () -> {
            }, () -> {
            }, enabled);
        }
    }

    /** Back-face culling on or off. */
    public static class CullState extends BooleanState {
        public CullState(boolean enabled) {
            super("cull", () -> {
            }, () -> {
            }, enabled);
        }
    }

    /** Overlay texture on or off. */
    public static class OverlayState extends BooleanState {
        public OverlayState(boolean enabled) {
            super("overlay", () -> {
            }, () -> {
            }, enabled);
        }
    }

    /** The bound texture, with blur and mipmap flags; no texture when the location is absent. */
    public static class TextureState extends RenderState {
        private final ResourceLocation texture;
        private final boolean blur;
        private final boolean mipmap;

        public TextureState(ResourceLocation texture, boolean blur, boolean mipmap) {
            // Nothing is bound in this stub; the game binds the texture with these flags in setup.
            super("texture", () -> {
            }, () -> {
            });
            this.texture = texture;
            this.blur = blur;
            this.mipmap = mipmap;
        }

        @Override
        public String toString() {
            return this.field_228509_a_ + "[" + this.texture + "(blur=" + this.blur + ", mipmap=" + this.mipmap + ")]";
        }
    }
}
