// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

/** The standard contexts: always, only with a screen open, only in game (no screen). */
public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL {
        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public boolean conflicts(IKeyConflictContext other) {
            return true;
        }
    },
    GUI {
        @Override
        public boolean isActive() {
            Minecraft minecraft = Minecraft.func_71410_x();
            return minecraft != null && minecraft.field_71462_r != null;
        }

        @Override
        public boolean conflicts(IKeyConflictContext other) {
            return this == other;
        }
    },
    IN_GAME {
        @Override
        public boolean isActive() {
            Minecraft minecraft = Minecraft.func_71410_x();
            // With no Minecraft instance this stub counts as in game; Forge never checks for one.
            return minecraft == null || minecraft.field_71462_r == null;
        }

        @Override
        public boolean conflicts(IKeyConflictContext other) {
            return this == other;
        }
    }
}
