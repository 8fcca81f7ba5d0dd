/*
 * Checks the loader that cuts an OBJ model into the cells of a grid given by "size". read() turns
 * the model JSON into a SplitOBJModel, and bake() produces a SplitBakedModel. Its getQuads returns
 * the quads of one cell when the model data carries that cell's id, and the whole model otherwise.
 * The helpers read x and z straight from each quad's packed vertex data to show where a cell's
 * quads lie. Bad sizes and part overrides are rejected with JsonSyntaxException when the JSON is
 * read.
 */
package com.github.gardelio.lyonheart.client.obj;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.model.SplitBakedModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.RenderMaterial;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import org.junit.jupiter.api.Test;

public class SplitOBJLoaderTest {
    /**
     * Lowest x over all four vertices of every quad; each vertex takes 8 ints of func_178209_a(),
     * and x is the first, as float bits.
     */
    private static double minX(List<BakedQuad> quads) {
        double min = Double.MAX_VALUE;
        for (BakedQuad quad : quads) {
            for (int v = 0; v < 4; v++) min = Math.min(min, Float.intBitsToFloat(quad.func_178209_a()[v * 8]));
        }
        return min;
    }

    private static double maxX(List<BakedQuad> quads) {
        // Starts below every real value, so the first vertex sets it; an empty list returns
        // -Double.MAX_VALUE.
        double max = -Double.MAX_VALUE;
        for (BakedQuad quad : quads) {
            for (int v = 0; v < 4; v++) max = Math.max(max, Float.intBitsToFloat(quad.func_178209_a()[v * 8]));
        }
        return max;
    }

    /** The area of the cell's quads, seen from above. */
    private static double area(List<BakedQuad> quads) {
        double area = 0;
        for (BakedQuad quad : quads) {
            int[] d = quad.func_178209_a();
            // Shoelace sum over x (int 0) and z (int 2) of each vertex: a flat quad counts fully,
            // an upright one counts as zero, and abs makes the winding direction irrelevant.
            double twice = 0;
            for (int v = 0; v < 4; v++) {
                int n = (v + 1) % 4;
                twice += Float.intBitsToFloat(d[v * 8]) * Float.intBitsToFloat(d[n * 8 + 2]) - Float.intBitsToFloat(d[n * 8]) * Float.intBitsToFloat(d[v * 8 + 2]);
            }
            area += Math.abs(twice) / 2;
        }
        return area;
    }

    private static IBakedModel bake(IModelLoader<?> loader, JsonObject json) {
        SplitOBJModel model = (SplitOBJModel) loader.read(null, json);
        // A fresh atlas; every material the model asks for is mapped to lyonheart:block/test, and
        // its sprite is taken from this atlas.
        AtlasTexture atlas = new AtlasTexture(AtlasTexture.field_110575_b);
        return model.bake(name -> new RenderMaterial(AtlasTexture.field_110575_b, new ResourceLocation("lyonheart", "block/test")), null,
                material -> atlas.func_195424_a(new ResourceLocation("lyonheart", "block/test")), null, null, new ResourceLocation("lyonheart", "block/split_test"));
    }

    @Test
    public void aModelNamingTheLoaderIsCutIntoOneBakedModelPerCell() throws Exception {
        TestGame.start();
        // models/block/split_test.json: a 2x1 face from split_test.obj, "size": [2, 1, 1]
        JsonObject json;
        try (InputStreamReader reader = new InputStreamReader(Minecraft.func_71410_x().func_195551_G().func_199002_a(new ResourceLocation("lyonheart", "models/block/split_test.json")).func_199027_b(), StandardCharsets.UTF_8)) {
            json = new JsonParser().parse(reader).getAsJsonObject();
        }
        // The loader is looked up by the name in the JSON's loader field, so the check below fails
        // if the loader is not registered.
        IModelLoader<?> loader = ModelLoaderRegistry.getLoader(new ResourceLocation(json.get("loader").getAsString()));
        assertTrue(loader instanceof SplitOBJLoader, "registered on ModelRegistryEvent");
        IBakedModel baked = bake(loader, json);
        assertTrue(baked instanceof SplitBakedModel);
        Random random = new Random();

        // Size [2, 1, 1] gives cells 0 and 1 along x; each cell holds the half of the 2x1 face
        // over its own block.
        List<BakedQuad> cell0 = baked.getQuads(null, null, random, new SplitBakedModel.SplitModelData(0));
        List<BakedQuad> cell1 = baked.getQuads(null, null, random, new SplitBakedModel.SplitModelData(1));
        assertEquals(1, cell0.size());
        assertArrayEquals(new double[]{0, 1}, new double[]{minX(cell0), maxX(cell0)}, 1e-6);
        assertEquals(1, cell1.size());
        assertArrayEquals(new double[]{1, 2}, new double[]{minX(cell1), maxX(cell1)}, 1e-6);
        // No model data is passed here, which is the case of a block without a cell id.
        List<BakedQuad> whole = baked.func_200117_a(null, null, random);
        assertArrayEquals(new double[]{0, 2}, new double[]{minX(whole), maxX(whole)}, 1e-6, "without a cell id: the whole model");
        // Id 2 is the first id past cells 0 and 1.
        assertEquals(whole, baked.getQuads(null, null, random, new SplitBakedModel.SplitModelData(2)), "an id past the cells: the whole model");

        // The override [0, 2] names cell 2, which does not exist when there are two cells.
        json.add("partOverrides", new JsonParser().parse("[[0, 2]]"));
        assertThrows(JsonSyntaxException.class, () -> loader.read(null, json), "cube id outside the cells");
        json.remove("partOverrides");
        // A size of 0 on y is rejected as well.
        json.add("size", new JsonParser().parse("[2, 0, 1]"));
        assertThrows(JsonSyntaxException.class, () -> loader.read(null, json));
    }

    @Test
    public void aThreeEntryOverrideSplitsTheCellAlongItsDiagonal() {
        TestGame.start();
        // models/block/split_plate.obj: a 3x2 plate; cell 1 is split between cell 0 (-x) and cell 4 (+z)
        JsonObject json = new JsonParser().parse("{\"model\": \"lyonheart:models/block/split_plate.obj\", \"size\": [3, 1, 2], \"partOverrides\": [[1, 0, 4]]}").getAsJsonObject();
        IBakedModel baked = bake(ModelLoaderRegistry.getLoader(new ResourceLocation("lyonheart", "obj_split")), json);
        Random random = new Random();
        // Each of cells 0 and 4 keeps its own 1x1 square of plate and gains half of cell 1: 1 +
        // 0.5 = 1.5.
        assertEquals(1.5, area(baked.getQuads(null, null, random, new SplitBakedModel.SplitModelData(0))), 1e-6);
        assertEquals(1.5, area(baked.getQuads(null, null, random, new SplitBakedModel.SplitModelData(4))), 1e-6);
        // Cell 1 gives away all of its quads.
        assertTrue(baked.getQuads(null, null, random, new SplitBakedModel.SplitModelData(1)).isEmpty());
        assertEquals(1.0, area(baked.getQuads(null, null, random, new SplitBakedModel.SplitModelData(3))), 1e-6, "a cell not overridden");
    }
}
