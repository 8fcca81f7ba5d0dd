// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.world.storage;

/** The name of a folder inside a world's save folder. */
public class FolderName {
    private final String fileName;

    public FolderName(String fileName) {
        this.fileName = fileName;
    }

    public String func_237255_a_() {
        return fileName;
    }

    @Override
    public String toString() {
        return "/" + fileName;
    }
}
