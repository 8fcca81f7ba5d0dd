// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/** A kind of tool (one instance per name). */
public final class ToolType {
    private static final Pattern VALID_NAME = Pattern.compile("[^a-z_]");
    private static final Map<String, ToolType> VALUES = new ConcurrentHashMap<>();

    public static final ToolType AXE = get("axe");
    public static final ToolType PICKAXE = get("pickaxe");

    /** The tool type of name (made on first use; lower case letters and _ only). */
    public static ToolType get(String name) {
        return VALUES.computeIfAbsent(name, k -> {
            if (VALID_NAME.matcher(k).find()) {
                throw new IllegalArgumentException("ToolType.get() called with invalid name: " + k);
            }
            return new ToolType(k);
        });
    }

    private final String name;

    private ToolType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
