// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.model.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.math.vector.Vector4f;

/**
 * Reads the .obj file named by a model JSON's "model" entry ("flip-v": flip texture v) with its
 * .mtl material library. Files come from the client's resource manager, else from the classpath
 * under assets/.
 */
public class OBJLoader {

    /**
     * Only "model" and "flip-v" are read, and the file is parsed again on every call; Forge's
     * loader also reads options such as "detectCullableFaces", "diffuseLighting" and
     * "ambientToFullbright", and it caches loaded models until a resource reload.
     */
    public OBJModel read(JsonDeserializationContext deserializationContext, JsonObject modelContents) {
        if (!modelContents.has("model")) {
            throw new JsonParseException("OBJ Loader requires a 'model' key that points to a valid .OBJ model.");
        }
        ResourceLocation location = new ResourceLocation(modelContents.get("model").getAsString());
        boolean flipV = modelContents.has("flip-v") && modelContents.get("flip-v").getAsBoolean();
        try {
            return parse(location, flipV);
        } catch (IOException e) {
            throw new JsonParseException("Could not read OBJ model " + location, e);
        }
    }

    private static OBJModel parse(ResourceLocation location, boolean flipV) throws IOException {
        OBJModel model = new OBJModel(flipV);
        Map<String, OBJModel.Material> materials = new HashMap<>();
        OBJModel.Material material = new OBJModel.Material("default");
        String smoothingGroup = null;
        OBJModel.ModelGroup group = null;
        OBJModel.ModelMesh mesh = null;
        for (String[] line : readLines(location)) {
            switch (line[0]) {
                case "mtllib":
                    materials.putAll(readMaterials(sibling(location, line[1])));
                    break;
                case "usemtl":
                    OBJModel.Material found = materials.get(line[1]);
                    material = found != null ? found : new OBJModel.Material(line[1]);
                    mesh = null;
                    break;
                case "s":
                    smoothingGroup = "off".equals(line[1]) ? null : line[1];
                    mesh = null;
                    break;
                case "o":
                case "g":
                    group = model.group(line.length > 1 ? line[1] : "");
                    mesh = null;
                    break;
                case "v":
                    Vector3f position = new Vector3f(f(line[1]), f(line[2]), f(line[3]));
                    Vector4f color = line.length >= 7 ? new Vector4f(f(line[4]), f(line[5]), f(line[6]), line.length >= 8 ? f(line[7]) : 1.0F) : null;
                    model.addPosition(position, color);
                    break;
                case "vt":
                    model.addTexCoord(new Vector2f(f(line[1]), line.length > 2 ? f(line[2]) : 0.0F));
                    break;
                case "vn":
                    model.addNormal(new Vector3f(f(line[1]), f(line[2]), f(line[3])));
                    break;
                case "f":
                    if (group == null) {
                        group = model.group("");
                    }
                    if (mesh == null) {
                        mesh = model.new ModelMesh(material, smoothingGroup);
                        group.meshes.add(mesh);
                    }
                    int[][] face = new int[line.length - 1][];
                    for (int i = 1; i < line.length; i++) {
                        face[i - 1] = vertex(model, line[i]);
                    }
                    mesh.faces.add(face);
                    break;
                default:
                    break;
            }
        }
        return model;
    }

    /** One face vertex "p", "p/t", "p//n" or "p/t/n" (1-based, negative: from the end). */
    private static int[] vertex(OBJModel model, String spec) {
        String[] parts = spec.split("/", -1);
        int position = index(parts[0], model.positionCount());
        int texCoord = parts.length > 1 && !parts[1].isEmpty() ? index(parts[1], model.texCoordCount()) : -1;
        int normal = parts.length > 2 && !parts[2].isEmpty() ? index(parts[2], model.normalCount()) : -1;
        int color = model.hasColor(position) ? position : -1;
        return new int[]{position, texCoord, normal, color};
    }

    private static int index(String number, int count) {
        int i = Integer.parseInt(number);
        return i < 0 ? count + i : i - 1;
    }

    private static float f(String number) {
        return Float.parseFloat(number);
    }

    private static Map<String, OBJModel.Material> readMaterials(ResourceLocation location) throws IOException {
        Map<String, OBJModel.Material> materials = new HashMap<>();
        OBJModel.Material current = null;
        for (String[] line : readLines(location)) {
            if ("newmtl".equals(line[0])) {
                current = new OBJModel.Material(line[1]);
                materials.put(current.name, current);
            } else if (current != null && "Kd".equals(line[0]) && line.length >= 4) {
                current.diffuseColor = new Vector4f(f(line[1]), f(line[2]), f(line[3]), current.diffuseColor.func_195915_d());
            } else if (current != null && "d".equals(line[0]) && line.length >= 2) {
                Vector4f c = current.diffuseColor;
                current.diffuseColor = new Vector4f(c.func_195910_a(), c.func_195913_b(), c.func_195914_c(), f(line[1]));
            } else if (current != null && "map_Kd".equals(line[0]) && line.length >= 2) {
                current.diffuseColorMap = line[line.length - 1];
            }
        }
        return materials;
    }

    private static ResourceLocation sibling(ResourceLocation location, String fileName) {
        String path = location.func_110623_a();
        int slash = path.lastIndexOf('/');
        return new ResourceLocation(location.func_110624_b(), (slash >= 0 ? path.substring(0, slash + 1) : "") + fileName);
    }

    /** The file's non-empty, non-comment lines, split at whitespace. */
    private static List<String[]> readLines(ResourceLocation location) throws IOException {
        List<String[]> lines = new ArrayList<>();
        try (InputStream in = open(location); BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line.split("\\s+"));
                }
            }
        }
        return lines;
    }

    /**
     * Falls back to an "assets/" classpath resource when there is no client or the resource
     * manager lacks the file; Forge's loader reads only through the resource manager.
     */
    private static InputStream open(ResourceLocation location) throws IOException {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft != null) {
            IResourceManager manager = minecraft.func_195551_G();
            if (manager.func_219533_b(location)) {
                return manager.func_199002_a(location).func_199027_b();
            }
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = (loader != null ? loader : OBJLoader.class.getClassLoader()).getResourceAsStream("assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (in == null) {
            throw new IOException("No such resource: " + location);
        }
        return in;
    }
}
