// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.Entity;

/** A renderer that draws an entity with a model. */
public interface IEntityRenderer<T extends Entity, M extends EntityModel<T>> {

    M func_217764_d();
}
