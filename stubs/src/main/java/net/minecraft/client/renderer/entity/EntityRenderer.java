// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

/** Draws one kind of entity. */
public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererManager field_76990_c;

    protected EntityRenderer(EntityRendererManager renderManager) {
        this.field_76990_c = renderManager;
    }

    /** Draws the entity; the base part is its name plate, after RenderNameplateEvent. */
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        RenderNameplateEvent event = new RenderNameplateEvent(entity, entity.func_145748_c_(), this, matrixStack, buffer, packedLight, partialTicks);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DENY && (event.getResult() == Event.Result.ALLOW || this.func_177070_b(entity))) {
            this.func_225629_a_(entity, event.getContent(), matrixStack, buffer, packedLight);
        }
    }

    /** Whether the name plate shows; plain entities show none. */
    protected boolean func_177070_b(T entity) {
        // Always false here; the game shows it when the entity has a custom name set to always
        // render.
        return false;
    }

    /** The entity's texture. */
    public abstract ResourceLocation func_110775_a(T entity);

    /** Draws the name plate (nothing is drawn without a window). */
    protected void func_225629_a_(T entity, ITextComponent displayName, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
    }
}
