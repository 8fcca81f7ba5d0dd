// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.Objects;

import com.google.common.collect.ImmutableList;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;

/** A named way to draw: vertex format, GL draw mode, buffer size and the states it sets. */
public abstract class RenderType extends RenderState {
    private static final int GL_LINES = 1;
    private static final int GL_QUADS = 7;

    private static final RenderType SOLID = func_228633_a_("solid", DefaultVertexFormats.field_176600_a, GL_QUADS, 2097152, true, false, State.func_228694_a_().func_228724_a_(new TextureState(AtlasTexture.field_110575_b, false, true)).func_228719_a_(new LightmapState(true)).func_228728_a_(true));
    private static final RenderType CUTOUT_MIPPED = func_228633_a_("cutout_mipped", DefaultVertexFormats.field_176600_a, GL_QUADS, 131072, true, false, State.func_228694_a_().func_228724_a_(new TextureState(AtlasTexture.field_110575_b, false, true)).func_228719_a_(new LightmapState(true)).func_228713_a_(new AlphaState(0.5F)).func_228728_a_(true));
    private static final RenderType LINES = func_228632_a_("lines", DefaultVertexFormats.field_181706_f, GL_LINES, 256, State.func_228694_a_().func_228728_a_(false));

    private final VertexFormat vertexFormat;
    private final int drawMode;
    private final int bufferSize;
    private final boolean useDelegate;
    private final boolean needsSorting;

    public RenderType(String name, VertexFormat vertexFormat, int drawMode, int bufferSize, boolean useDelegate, boolean needsSorting, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.vertexFormat = vertexFormat;
        this.drawMode = drawMode;
        this.bufferSize = bufferSize;
        this.useDelegate = useDelegate;
        this.needsSorting = needsSorting;
    }

    /** A render type with the given states. */
    public static RenderType func_228633_a_(String name, VertexFormat vertexFormat, int drawMode, int bufferSize, boolean useDelegate, boolean needsSorting, State state) {
        // Each call builds a new Type, unlike the game, which interns equal types and returns one
        // shared instance; since RenderType has no equals here, two calls with the same arguments
        // give distinct map keys, so IRenderTypeBuffer.Impl opens a separate batch for each.
        return new Type(name, vertexFormat, drawMode, bufferSize, useDelegate, needsSorting, state);
    }

    /** A render type with the given states, no delegate and no sorting. */
    public static RenderType func_228632_a_(String name, VertexFormat vertexFormat, int drawMode, int bufferSize, State state) {
        return func_228633_a_(name, vertexFormat, drawMode, bufferSize, false, false, state);
    }

    /** Opaque blocks. */
    public static RenderType func_228639_c_() {
        return SOLID;
    }

    /** Blocks with cut-out, mip-mapped textures. */
    public static RenderType func_228641_d_() {
        return CUTOUT_MIPPED;
    }

    /** Lines. */
    public static RenderType func_228659_m_() {
        return LINES;
    }

    /** Opaque entity with the texture. */
    public static RenderType func_228634_a_(ResourceLocation texture) {
        return entity("entity_solid", texture, true);
    }

    /** Entity with cut-out texture, both faces drawn. */
    public static RenderType func_228640_c_(ResourceLocation texture) {
        return entity("entity_cutout_no_cull", texture, false);
    }

    /** Translucent entity with the texture. */
    public static RenderType func_228644_e_(ResourceLocation texture) {
        return entity("entity_translucent", texture, false);
    }

    private static RenderType entity(String name, ResourceLocation texture, boolean cull) {
        // No transparency, diffuse-lighting or alpha state is set, so entity_translucent stays at
        // no_transparency with alpha 0. In the game, entity types turn diffuse lighting on, the
        // cutout and translucent ones add an alpha cutoff, and the translucent one also blends.
        State state = State.func_228694_a_().func_228724_a_(new TextureState(texture, false, false)).func_228714_a_(new CullState(cull)).func_228719_a_(new LightmapState(true)).func_228722_a_(new OverlayState(true)).func_228728_a_(true);
        return func_228633_a_(name, DefaultVertexFormats.field_227849_i_, GL_QUADS, 256, true, false, state);
    }

    /** The vertex format. */
    public VertexFormat func_228663_p_() {
        return this.vertexFormat;
    }

    /** The GL draw mode. */
    public int func_228664_q_() {
        return this.drawMode;
    }

    /** The states a render type sets; built with State.func_228694_a_(). */
    public static final class State {
        private final ImmutableList<RenderState> states;
        private final boolean outline;

        private State(ImmutableList<RenderState> states, boolean outline) {
            this.states = states;
            this.outline = outline;
        }

        public static Builder func_228694_a_() {
            return new Builder();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof State && ((State) o).states.equals(this.states) && ((State) o).outline == this.outline;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.states, this.outline);
        }

        @Override
        public String toString() {
            return "CompositeState[" + this.states + ", outline=" + this.outline + "]";
        }

        /** Collects the states; unset ones stay at their defaults. */
        public static class Builder {
            private TextureState texture = new TextureState(null, false, false);
            private TransparencyState transparency = new TransparencyState("no_transparency", () -> {
            }, () -> {
            });
            private DiffuseLightingState diffuseLighting = new DiffuseLightingState(false);
            private AlphaState alpha = new AlphaState(0.0F);
            private CullState cull = new CullState(true);
            private LightmapState lightmap = new LightmapState(false);
            private OverlayState overlay = new OverlayState(false);
            private LayerState layer = new LayerState("no_layering", () -> {
            }, () -> {
            });

            public Builder func_228724_a_(TextureState texture) {
                this.texture = texture;
                return this;
            }

            public Builder func_228726_a_(TransparencyState transparency) {
                this.transparency = transparency;
                return this;
            }

            public Builder func_228716_a_(DiffuseLightingState diffuseLighting) {
                this.diffuseLighting = diffuseLighting;
                return this;
            }

            public Builder func_228713_a_(AlphaState alpha) {
                this.alpha = alpha;
                return this;
            }

            public Builder func_228714_a_(CullState cull) {
                this.cull = cull;
                return this;
            }

            public Builder func_228719_a_(LightmapState lightmap) {
                this.lightmap = lightmap;
                return this;
            }

            public Builder func_228722_a_(OverlayState overlay) {
                this.overlay = overlay;
                return this;
            }

            public Builder func_228718_a_(LayerState layer) {
                this.layer = layer;
                return this;
            }

            /** Builds the state; outline says whether the type also draws in the outline pass. */
            public State func_228728_a_(boolean outline) {
                return new State(ImmutableList.of(this.texture, this.transparency, this.diffuseLighting, this.alpha, this.cull, this.lightmap, this.overlay, this.layer), outline);
            }
        }
    }

    /** A render type made from a State. */
    private static final class Type extends RenderType {
        private final State state;

        private Type(String name, VertexFormat vertexFormat, int drawMode, int bufferSize, boolean useDelegate, boolean needsSorting, State state) {
            // Both runnables are empty, so setting up or clearing the type changes no state,
            // unlike the game, where a type's setup and clear run those of each of its listed
            // states.
            super(name, vertexFormat, drawMode, bufferSize, useDelegate, needsSorting, () -> {
            }, () -> {
            });
            this.state = state;
        }

        @Override
        public String toString() {
            return "RenderType[" + this.field_228509_a_ + ":" + this.state + "]";
        }
    }
}
