// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import java.io.Reader;
import javax.annotation.Nullable;

/** Helpers to read JSON. */
public class JSONUtils {
    private JSONUtils() {
    }

    /** The string member; fails if it is missing or not a string. */
    public static String func_151200_h(JsonObject json, String member) {
        JsonElement e = json.get(member);
        if (e == null) {
            throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            throw new JsonSyntaxException("Expected " + member + " to be a string, was " + e);
        }
        return e.getAsString();
    }

    /** The array member; fails if it is missing or not an array. */
    public static JsonArray func_151214_t(JsonObject json, String member) {
        JsonElement e = json.get(member);
        if (e == null) {
            throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonArray");
        }
        if (!e.isJsonArray()) {
            throw new JsonSyntaxException("Expected " + member + " to be a JsonArray, was " + e);
        }
        return e.getAsJsonArray();
    }

    /** Reads the JSON text as the class, leniently; null for empty input. */
    @Nullable
    public static <T> T func_193839_a(Gson gson, Reader reader, Class<T> type) {
        try {
            com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
            jsonReader.setLenient(true);
            return gson.getAdapter(type).read(jsonReader);
        } catch (java.io.IOException e) {
            throw new JsonParseException(e);
        }
    }
}
