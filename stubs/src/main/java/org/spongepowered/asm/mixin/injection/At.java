// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Where in the target method an injection goes ("HEAD", "TAIL", ...). */
@Retention(RetentionPolicy.RUNTIME)
public @interface At {
    String value();
}
