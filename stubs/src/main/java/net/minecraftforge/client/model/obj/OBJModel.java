// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.model.obj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import com.mojang.datafixers.util.Pair;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IModelTransform;
import net.minecraft.client.renderer.model.IUnbakedModel;
import net.minecraft.client.renderer.model.ModelBakery;
import net.minecraft.client.renderer.model.RenderMaterial;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.math.vector.Vector4f;
import net.minecraftforge.client.model.IModelBuilder;
import net.minecraftforge.client.model.IModelConfiguration;
import net.minecraftforge.client.model.geometry.IModelGeometryPart;

/**
 * A model read from a Wavefront .obj file (see OBJLoader): vertex positions, texture coordinates,
 * normals and colours in shared lists, and named groups ("o"/"g") of meshes. A mesh is the faces
 * with one material and smoothing group; a face is a list of vertices, each vertex the indices
 * {position, texture coordinate, normal, colour} into the lists (-1: none). Baking turns each
 * face into one quad from its first four vertices (a triangle repeats its last vertex).
 */
public class OBJModel {
    private final Map<String, ModelGroup> parts = new LinkedHashMap<>();
    private final List<Vector3f> positions = new ArrayList<>();
    private final List<Vector2f> texCoords = new ArrayList<>();
    private final List<Vector3f> normals = new ArrayList<>();
    private final List<Vector4f> colors = new ArrayList<>();
    private final boolean flipV;

    OBJModel(boolean flipV) {
        this.flipV = flipV;
    }

    /** The model's groups. */
    public Collection<? extends IModelGeometryPart> getParts() {
        return Collections.unmodifiableCollection(this.parts.values());
    }

    /** The group with the name, if any. */
    public Optional<? extends IModelGeometryPart> getPart(String name) {
        return Optional.ofNullable(this.parts.get(name));
    }

    /** Adds every group's quads to the builder. */
    public void addQuads(IModelConfiguration owner, IModelBuilder<?> modelBuilder, ModelBakery bakery, Function<RenderMaterial, TextureAtlasSprite> spriteGetter, IModelTransform modelTransform, ResourceLocation modelLocation) {
        // Every group is baked here; Forge asks the model configuration for each part's visibility
        // and skips hidden parts.
        for (ModelGroup group : this.parts.values()) {
            group.addQuads(owner, modelBuilder, bakery, spriteGetter, modelTransform, modelLocation);
        }
    }

    /** The textures of the materials the meshes use. */
    public Collection<RenderMaterial> getTextures(IModelConfiguration owner, Function<ResourceLocation, IUnbakedModel> modelGetter, Set<Pair<String, String>> missingTextureErrors) {
        Set<String> textureNames = new LinkedHashSet<>();
        for (ModelGroup group : this.parts.values()) {
            group.collectTextures(textureNames);
        }
        List<RenderMaterial> materials = new ArrayList<>();
        for (String name : textureNames) {
            materials.add(owner.resolveTexture(name));
        }
        return materials;
    }

    ModelGroup group(String name) {
        ModelGroup group = this.parts.get(name);
        if (group == null) {
            group = new ModelGroup(name);
            this.parts.put(name, group);
        }
        return group;
    }

    void addPosition(Vector3f position, Vector4f color) {
        this.positions.add(position);
        if (color != null) {
            while (this.colors.size() < this.positions.size() - 1) {
                this.colors.add(new Vector4f(1.0F, 1.0F, 1.0F, 1.0F));
            }
            this.colors.add(color);
        }
    }

    void addTexCoord(Vector2f texCoord) {
        this.texCoords.add(texCoord);
    }

    void addNormal(Vector3f normal) {
        this.normals.add(normal);
    }

    int positionCount() {
        return this.positions.size();
    }

    int texCoordCount() {
        return this.texCoords.size();
    }

    int normalCount() {
        return this.normals.size();
    }

    boolean hasColor(int positionIndex) {
        return positionIndex >= 0 && positionIndex < this.colors.size();
    }

    /**
     * The model transform given to addQuads never reaches this method, so positions and normals
     * are written untransformed; Forge applies the transform to both.
     */
    private BakedQuad makeQuad(int[][] face, Material material, TextureAtlasSprite sprite) {
        int[] data = new int[32];
        Vector3f faceNormal = null;
        for (int i = 0; i < 4; i++) {
            int[] vertex = face[Math.min(i, face.length - 1)];
            Vector3f pos = this.positions.get(vertex[0]);
            float u = 0.0F;
            float v = 0.0F;
            if (vertex.length > 1 && vertex[1] >= 0 && vertex[1] < this.texCoords.size()) {
                Vector2f tex = this.texCoords.get(vertex[1]);
                u = tex.field_189982_i;
                v = this.flipV ? 1.0F - tex.field_189983_j : tex.field_189983_j;
            }
            Vector3f normal = null;
            if (vertex.length > 2 && vertex[2] >= 0 && vertex[2] < this.normals.size()) {
                normal = this.normals.get(vertex[2]);
            }
            if (normal == null) {
                normal = faceNormal != null ? faceNormal : computeFaceNormal(face);
            }
            faceNormal = normal;
            Vector4f color = material.diffuseColor;
            if (vertex.length > 3 && vertex[3] >= 0 && vertex[3] < this.colors.size()) {
                Vector4f c = this.colors.get(vertex[3]);
                color = new Vector4f(c.func_195910_a() * color.func_195910_a(), c.func_195913_b() * color.func_195913_b(), c.func_195914_c() * color.func_195914_c(), c.func_195915_d() * color.func_195915_d());
            }
            int o = i * 8;
            data[o] = Float.floatToRawIntBits(pos.func_195899_a());
            data[o + 1] = Float.floatToRawIntBits(pos.func_195900_b());
            data[o + 2] = Float.floatToRawIntBits(pos.func_195902_c());
            data[o + 3] = packColor(color);
            data[o + 4] = Float.floatToRawIntBits(sprite == null ? u : sprite.func_94209_e() + (sprite.func_94212_f() - sprite.func_94209_e()) * u);
            data[o + 5] = Float.floatToRawIntBits(sprite == null ? v : sprite.func_94206_g() + (sprite.func_94210_h() - sprite.func_94206_g()) * v);
            data[o + 6] = 0;
            data[o + 7] = packNormal(normal);
        }
        return new BakedQuad(data, -1, nearestDirection(faceNormal), sprite, true);
    }

    private Vector3f computeFaceNormal(int[][] face) {
        Vector3f a = this.positions.get(face[0][0]);
        Vector3f b = this.positions.get(face[Math.min(1, face.length - 1)][0]);
        Vector3f c = this.positions.get(face[Math.min(2, face.length - 1)][0]);
        float ux = b.func_195899_a() - a.func_195899_a();
        float uy = b.func_195900_b() - a.func_195900_b();
        float uz = b.func_195902_c() - a.func_195902_c();
        float vx = c.func_195899_a() - a.func_195899_a();
        float vy = c.func_195900_b() - a.func_195900_b();
        float vz = c.func_195902_c() - a.func_195902_c();
        float nx = uy * vz - uz * vy;
        float ny = uz * vx - ux * vz;
        float nz = ux * vy - uy * vx;
        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        return length > 0.0F ? new Vector3f(nx / length, ny / length, nz / length) : new Vector3f(0.0F, 1.0F, 0.0F);
    }

    private static int packColor(Vector4f color) {
        int r = clampByte(color.func_195910_a());
        int g = clampByte(color.func_195913_b());
        int b = clampByte(color.func_195914_c());
        int a = clampByte(color.func_195915_d());
        return a << 24 | b << 16 | g << 8 | r;
    }

    private static int clampByte(float f) {
        return Math.max(0, Math.min(255, Math.round(f * 255.0F)));
    }

    private static int packNormal(Vector3f normal) {
        int x = (byte) Math.round(normal.func_195899_a() * 127.0F) & 0xFF;
        int y = (byte) Math.round(normal.func_195900_b() * 127.0F) & 0xFF;
        int z = (byte) Math.round(normal.func_195902_c() * 127.0F) & 0xFF;
        return x | y << 8 | z << 16;
    }

    /** The direction (down, up, north, south, west, east) closest to the normal. */
    private static Direction nearestDirection(Vector3f n) {
        float x = n.func_195899_a();
        float y = n.func_195900_b();
        float z = n.func_195902_c();
        if (Math.abs(y) >= Math.abs(x) && Math.abs(y) >= Math.abs(z)) {
            return Direction.func_82600_a(y < 0 ? 0 : 1);
        }
        if (Math.abs(z) >= Math.abs(x)) {
            return Direction.func_82600_a(z < 0 ? 2 : 3);
        }
        return Direction.func_82600_a(x < 0 ? 4 : 5);
    }

    /** A material of the .mtl library: the texture name and the colour. */
    static class Material {
        final String name;
        String diffuseColorMap = "#texture";
        Vector4f diffuseColor = new Vector4f(1.0F, 1.0F, 1.0F, 1.0F);

        Material(String name) {
            this.name = name;
        }
    }

    /** Named meshes. */
    public abstract class ModelObject {
        final String name;
        final List<ModelMesh> meshes = new ArrayList<>();

        ModelObject(String name) {
            this.name = name;
        }

        /** The object's name. */
        public String name() {
            return this.name;
        }

        void addQuads(IModelConfiguration owner, IModelBuilder<?> modelBuilder, ModelBakery bakery, Function<RenderMaterial, TextureAtlasSprite> spriteGetter, IModelTransform modelTransform, ResourceLocation modelLocation) {
            for (ModelMesh mesh : this.meshes) {
                TextureAtlasSprite sprite = spriteGetter.apply(owner.resolveTexture(mesh.mat.diffuseColorMap));
                for (int[][] face : mesh.faces) {
                    if (face.length >= 3) {
                        // Every quad goes in as a general quad; Forge, with cullable-face
                        // detection on (its default), adds quads lying on a block face as face
                        // quads for that side.
                        modelBuilder.addGeneralQuad(OBJModel.this.makeQuad(face, mesh.mat, sprite));
                    }
                }
            }
        }

        void collectTextures(Set<String> textureNames) {
            for (ModelMesh mesh : this.meshes) {
                textureNames.add(mesh.mat.diffuseColorMap);
            }
        }
    }

    /** A group ("o" or "g") with its meshes and named sub-objects. */
    public class ModelGroup extends ModelObject implements IModelGeometryPart {
        final Map<String, ModelObject> parts = new LinkedHashMap<>();

        ModelGroup(String name) {
            super(name);
        }

        /** Adds the quads of the group's meshes and sub-objects to the builder. */
        @Override
        public void addQuads(IModelConfiguration owner, IModelBuilder<?> modelBuilder, ModelBakery bakery, Function<RenderMaterial, TextureAtlasSprite> spriteGetter, IModelTransform modelTransform, ResourceLocation modelLocation) {
            super.addQuads(owner, modelBuilder, bakery, spriteGetter, modelTransform, modelLocation);
            for (ModelObject child : this.parts.values()) {
                child.addQuads(owner, modelBuilder, bakery, spriteGetter, modelTransform, modelLocation);
            }
        }

        @Override
        void collectTextures(Set<String> textureNames) {
            super.collectTextures(textureNames);
            for (ModelObject child : this.parts.values()) {
                child.collectTextures(textureNames);
            }
        }
    }

    /** Faces sharing a material and smoothing group. */
    class ModelMesh {
        final Material mat;
        final String smoothingGroup;
        final List<int[][]> faces = new ArrayList<>();

        ModelMesh(Material mat, String smoothingGroup) {
            this.mat = mat;
            this.smoothingGroup = smoothingGroup;
        }
    }
}
