/*
 * Checks resources the mod ships against what the game and the mixin setup expect. The particle
 * test starts the game, then follows each of the mod's registered particle types to its definition
 * file and on to its textures through the game's resource manager. The refmap test reads only the
 * mixin config and its refmap from the class path, and works out each remapped injector's expected
 * entry from the handler's own signature. Both tests end on an exact count, which must change
 * whenever a particle or an injector is added or removed.
 */
package com.github.gardelio.lyonheart;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.particles.ParticleType;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;

/** The resources the game reads while it loads the mod. */
public class ResourcesTest {
    private static JsonObject json(String path) throws Exception {
        try (InputStream in = ResourcesTest.class.getClassLoader().getResourceAsStream(path)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void eachRegisteredParticleNamesATextureThatLoads() throws Exception {
        TestGame.start();
        IResourceManager resources = Minecraft.func_71410_x().func_195551_G();
        int count = 0;
        for (ParticleType<?> type : ForgeRegistries.PARTICLE_TYPES.getValues()) {
            ResourceLocation id = type.getRegistryName();
            // Only the mod's own namespace is checked, because vanilla and other mods register
            // particle types in the same registry.
            if (!id.func_110624_b().equals(Lyonheart.MODID)) continue;
            count++;
            JsonObject particle;
            // A type's definition sits at particles/<path>.json in the type's namespace, so
            // lyonheart:candle_flame is read from lyonheart:particles/candle_flame.json.
            try (InputStream in = resources.func_199002_a(new ResourceLocation(id.func_110624_b(), "particles/" + id.func_110623_a() + ".json")).func_199027_b()) {
                particle = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            for (JsonElement texture : particle.getAsJsonArray("textures")) {
                ResourceLocation name = new ResourceLocation(texture.getAsString());
                try (InputStream in = resources.func_199002_a(new ResourceLocation(name.func_110624_b(), "textures/particle/" + name.func_110623_a() + ".png")).func_199027_b()) {
                    // ImageIO.read gives null when no reader recognises the bytes, so this also
                    // fails on a file that exists but is not a readable image.
                    assertNotNull(ImageIO.read(in), name.toString());
                }
            }
        }
        assertEquals(4, count);
    }

    @Test
    public void theRefmapGivesEachRemappedInjectorItsTargetsSrgNameAndDescriptor() throws Exception {
        JsonObject config = json("lyonheart.mixins.json");
        JsonObject refmap = json(config.get("refmap").getAsString());
        JsonObject mappings = refmap.getAsJsonObject("mappings");
        assertEquals(mappings, refmap.getAsJsonObject("data").getAsJsonObject("searge"));
        int count = 0;
        for (String side : new String[]{"mixins", "client"}) {
            for (JsonElement name : config.getAsJsonArray(side)) {
                Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString(), false, getClass().getClassLoader());
                JsonObject entries = mappings.getAsJsonObject(mixin.getName().replace('.', '/'));
                for (Method handler : mixin.getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    // An injector with remap turned off names its target directly and has no
                    // refmap entry, so it is skipped.
                    if (inject == null || !inject.remap()) continue;
                    // The target's parameters are the handler's without the CallbackInfo; a CallbackInfo target returns void.
                    Class<?>[] types = handler.getParameterTypes();
                    // For example, a handler taking (float, int, CallbackInfo) expects the
                    // descriptor (FI)V.
                    String expected = MethodType.methodType(void.class, Arrays.copyOf(types, types.length - 1)).toMethodDescriptorString();
                    for (String target : inject.method()) {
                        String entry = entries.get(target).getAsString();
                        assertTrue(entry.matches("func_\\d+_[a-z]_?\\(.*"), entry);
                        assertEquals(expected, entry.substring(entry.indexOf('(')), mixin.getSimpleName() + " " + target);
                        count++;
                    }
                }
            }
        }
        // The count is per target, not per handler, so one handler that names two targets counts
        // twice.
        assertEquals(9, count, "setupRotations is injected twice");
    }
}
