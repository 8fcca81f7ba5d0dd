// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

/** A creative-menu tab; subclasses give the icon. */
public abstract class ItemGroup {
    private static final List<ItemGroup> GROUPS = new ArrayList<>();

    private final int index;
    private final String label;

    public ItemGroup(String label) {
        this.label = label;
        synchronized (GROUPS) {
            this.index = GROUPS.size();
            GROUPS.add(this);
        }
    }

    public abstract ItemStack func_78016_d();

    public int func_78021_a() {
        return index;
    }

    public String func_200300_c() {
        return label;
    }
}
