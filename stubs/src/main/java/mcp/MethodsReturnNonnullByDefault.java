// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package mcp;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks that the methods of the annotated declaration return non-null values. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface MethodsReturnNonnullByDefault {
}
