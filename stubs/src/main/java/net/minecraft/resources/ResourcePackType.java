// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.resources;

/** The two kinds of packs: client assets and server data. */
public enum ResourcePackType {
    CLIENT_RESOURCES("assets"),
    SERVER_DATA("data");

    private final String directoryName;

    ResourcePackType(String directoryName) {
        this.directoryName = directoryName;
    }

    /** The top folder of this kind in a pack ("assets" or "data"). */
    public String func_198956_a() {
        return directoryName;
    }
}
