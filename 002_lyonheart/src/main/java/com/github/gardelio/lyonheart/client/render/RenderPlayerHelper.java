/*
 * Replaces the normal drawing of a client player with a two-step process driven by the same
 * RenderPlayerEvent.Pre. A setup call cancels the event, computes pose values such as yaw, pitch,
 * limb swing and age through reflected renderer methods, and poses the model. A later render call,
 * received even though the event is cancelled, draws the posed model, each renderer layer and the
 * name tag. The two calls share the public pose fields and are ordered by wasRenderOverridden and
 * currentPhase, so a render step runs only after a setup step that it has not yet consumed.
 */
package com.github.gardelio.lyonheart.client.render;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.entity.layers.HeldItemLayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
public class RenderPlayerHelper {

    /**
     * Set by the setup step and cleared by the render step; the render step requires it alongside
     * currentPhase START.
     */
    private static boolean wasRenderOverridden = false;
    /**
     * Used as a two-state latch rather than a real tick phase. END means setup may run next, and
     * START means a render is pending. It starts at END so the first setup call is accepted.
     */
    private static TickEvent.Phase currentPhase = TickEvent.Phase.END;
    /**
     * Draws in place of every HeldItemLayer found in the renderer's layer list during the render
     * step.
     */
    public static final CustomHeldItemLayer heldItemLayer = new CustomHeldItemLayer();
    /**
     * Shared between the two calls: netHeadYaw is head yaw minus body yaw, limbSwing and
     * limbSwingAmount are limb values (limbSwingAmount at most 1), headPitch is interpolated by
     * partial tick, and ageInTicks comes from GET_BOB_METHOD.
     */
    public static float netHeadYaw, limbSwing, headPitch, ageInTicks, limbSwingAmount;
    /**
     * All reflected handles are looked up once, when the class loads, and are invoked on
     * event.getRenderer() with the player as first argument.
     */
    private static final Method GET_ATTACK_ANIM_METHOD = ObfuscationReflectionHelper.findMethod(LivingRenderer.class, "func_77040_d", LivingEntity.class, float.class);
    private static final Method GET_BOB_METHOD = ObfuscationReflectionHelper.findMethod(LivingRenderer.class, "func_77044_a", LivingEntity.class, float.class);
    private static final Method SETUP_ROTATIONS_METHOD = ObfuscationReflectionHelper.findMethod(LivingRenderer.class, "func_225621_a_", LivingEntity.class, MatrixStack.class, float.class, float.class, float.class);
    private static final Method SCALE_METHOD = ObfuscationReflectionHelper.findMethod(LivingRenderer.class, "func_225620_a_", LivingEntity.class, MatrixStack.class, float.class);
    private static final Method IS_BODY_VISIBLE_METHOD = ObfuscationReflectionHelper.findMethod(LivingRenderer.class, "func_225622_a_", LivingEntity.class);
    private static final Method GET_RENDER_TYPE_METHOD = ObfuscationReflectionHelper.findMethod(LivingRenderer.class, "func_230496_a_", LivingEntity.class, boolean.class, boolean.class, boolean.class);
    private static final Method GET_WHITE_OVERLAY_PROGRESS_METHOD = ObfuscationReflectionHelper.findMethod(LivingRenderer.class, "func_225625_b_", LivingEntity.class, float.class);
    private static final Method SHOULD_SHOW_NAME_METHOD = ObfuscationReflectionHelper.findMethod(LivingRenderer.class, "func_177070_b", LivingEntity.class);
    private static final Method RENDER_NAME_TAG_METHOD = ObfuscationReflectionHelper.findMethod(PlayerRenderer.class, "func_225629_a_", AbstractClientPlayerEntity.class, ITextComponent.class, MatrixStack.class, IRenderTypeBuffer.class, int.class);
    /**
     * Read in the render step as the renderer's list of layers, which is iterated in its stored
     * order.
     */
    private static final Field LAYERS_FIELD = ObfuscationReflectionHelper.findField(LivingRenderer.class, "field_177097_h");

    /**
     * LOWEST priority with receiveCanceled lets this run after other handlers, including after the
     * setup step has cancelled the same event, and it performs the render step.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onRenderPlayerPost(RenderPlayerEvent.Pre event) {
        if (event.getPlayer() instanceof AbstractClientPlayerEntity)
            overridePlayerRenderEvent((AbstractClientPlayerEntity)event.getPlayer(), (PlayerModel)event.getRenderer().func_217764_d(), event, true);
    }

    /**
     * Runs the setup step (render false); it does nothing unless currentPhase is END.
     */
    public static void setupPlayerRenderEventOverride(RenderPlayerEvent.Pre event) {
        if (event.getPlayer() instanceof AbstractClientPlayerEntity)
            overridePlayerRenderEvent((AbstractClientPlayerEntity) event.getPlayer(), (PlayerModel) event.getRenderer().func_217764_d(), event, false);
    }

    // The setup call (render == false) cancels the event and poses the model; the following render call draws the posed model, its layers and the name tag.
    private static <T extends PlayerEntity, M extends PlayerModel<T>> void overridePlayerRenderEvent(T player, M playerModel, RenderPlayerEvent event, boolean render) {
        // Skips when field_71439_g is null, since the render step passes it to func_98034_c.
        if (Minecraft.func_71410_x().field_71439_g == null || !(player instanceof AbstractClientPlayerEntity))
            return;
        MatrixStack matrixStack = event.getMatrixStack();
        IRenderTypeBuffer renderTypeBuffer = event.getBuffers();
        float partialTick = event.getPartialRenderTick();
        int packedLight = event.getLight();
        try {
            // Setup only runs when no render is pending. A second setup before a render is
            // ignored, keeping the first pose.
            if (!render && currentPhase == TickEvent.Phase.END) {
                wasRenderOverridden = true;
                currentPhase = TickEvent.Phase.START;
                // Cancelling the event lets the LOWEST-priority handler do the drawing instead of
                // the stock renderer.
                event.setCanceled(true);
                matrixStack.func_227860_a_();
                playerModel.field_217112_c = (float)GET_ATTACK_ANIM_METHOD.invoke(event.getRenderer(), player, partialTick);
                // shouldSit requires both func_184218_aH and a non-null func_184187_bx whose
                // shouldRiderSit is true. It also disables limb swing further down.
                boolean shouldSit = player.func_184218_aH() && player.func_184187_bx() != null && player.func_184187_bx().shouldRiderSit();
                playerModel.field_217113_d = shouldSit;
                playerModel.field_217114_e = player.func_70631_g_();
                float bodyYaw = MathHelper.func_219805_h(partialTick, player.field_70760_ar, player.field_70761_aq);
                float headYaw = MathHelper.func_219805_h(partialTick, player.field_70758_at, player.field_70759_as);
                netHeadYaw = headYaw - bodyYaw;
                // When the entity from func_184187_bx is living, bodyYaw is taken from it instead
                // of the player before the clamp below.
                if (shouldSit && player.func_184187_bx() instanceof LivingEntity) {
                    LivingEntity rider = (LivingEntity) player.func_184187_bx();
                    bodyYaw = MathHelper.func_219805_h(partialTick, rider.field_70760_ar, rider.field_70761_aq);
                    netHeadYaw = headYaw - bodyYaw;
                    float clampedYaw = MathHelper.func_76142_g(netHeadYaw);
                    // Clamps the yaw difference to [-85, 85]. Past 50 degrees (2500 = 50 squared),
                    // the body turns a further 20%: at 60, bodyYaw = headYaw - 60 + 12, so
                    // netHeadYaw = 48.
                    if (clampedYaw < -85.0F)
                        clampedYaw = -85.0F;
                    if (clampedYaw >= 85.0F)
                        clampedYaw = 85.0F;
                    bodyYaw = headYaw - clampedYaw;
                    if (clampedYaw * clampedYaw > 2500.0F)
                        bodyYaw += clampedYaw * 0.2F;
                    netHeadYaw = headYaw - bodyYaw;
                }
                // headPitch is interpolated between field_70127_C and field_70125_A by
                // partialTick.
                headPitch = MathHelper.func_219799_g(partialTick, player.field_70127_C, player.field_70125_A);
                if (player.func_213283_Z() == Pose.SLEEPING) {
                    Direction direction = player.func_213376_dz();
                    if (direction != null) {
                        // The pose is shifted against the direction's x and z components by
                        // func_213307_e(STANDING) minus 0.1. A null direction leaves it unshifted.
                        float sleepOffset = player.func_213307_e(Pose.STANDING) - 0.1F;
                        matrixStack.func_227861_a_(-direction.func_82601_c() * sleepOffset, 0.0D, -direction.func_82599_e() * sleepOffset);
                    }
                }
                // ageInTicks must be computed before SETUP_ROTATIONS_METHOD, which takes it
                // together with the final bodyYaw.
                ageInTicks = (float)GET_BOB_METHOD.invoke(event.getRenderer(), player, partialTick);
                SETUP_ROTATIONS_METHOD.invoke(event.getRenderer(), player, matrixStack, ageInTicks, bodyYaw, partialTick);
                matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
                SCALE_METHOD.invoke(event.getRenderer(), player, matrixStack, partialTick);
                // The model is shifted down by 1.501 after the flip and scale, so its origin lines
                // up with the drawing below.
                matrixStack.func_227861_a_(0.0D, (-1.5F - 0.001F), 0.0D);
                // Limbs default to zero, which keeps them still while sitting or when func_70089_S
                // is false.
                limbSwingAmount = 0.0F;
                limbSwing = 0.0F;
                if (!shouldSit && player.func_70089_S()) {
                    limbSwingAmount = MathHelper.func_219799_g(partialTick, player.field_184618_aE, player.field_70721_aZ);
                    // Example: with field_184619_aG 10, field_70721_aZ 0.8 and partialTick 0.5,
                    // limbSwing = 10 - 0.8 * 0.5 = 9.6. It is tripled to 28.8 when func_70631_g_
                    // is true.
                    limbSwing = player.field_184619_aG - player.field_70721_aZ * (1.0F - partialTick);
                    if (player.func_70631_g_())
                        limbSwing *= 3.0F;
                    if (limbSwingAmount > 1.0F)
                        limbSwingAmount = 1.0F;
                }
                // Both model calls receive the final limb values, and they must run before the
                // render step reads the model.
                playerModel.func_212843_a_(player, limbSwing, limbSwingAmount, partialTick);
                playerModel.func_225597_a_(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            } else if (render && currentPhase == TickEvent.Phase.START && wasRenderOverridden) {
                playerModel.field_178733_c.func_217177_a(playerModel.field_178722_k);
                playerModel.field_178731_d.func_217177_a(playerModel.field_178721_j);
                playerModel.field_178734_a.func_217177_a(playerModel.field_178724_i);
                playerModel.field_178732_b.func_217177_a(playerModel.field_178723_h);
                playerModel.field_178730_v.func_217177_a(playerModel.field_78115_e);
                // The flags are reset before drawing, so a failure later in this branch still
                // leaves the latch ready for the next setup.
                wasRenderOverridden = false;
                currentPhase = TickEvent.Phase.END;
                boolean isBodyVisible = (boolean)IS_BODY_VISIBLE_METHOD.invoke(event.getRenderer(), player);
                // Translucent means the body is not visible, yet func_98034_c is false for
                // field_71439_g. Such a player is drawn with alpha 0.15 instead of 1.0.
                boolean translucent = !isBodyVisible && !player.func_98034_c(Minecraft.func_71410_x().field_71439_g);
                boolean glowing = Minecraft.func_71410_x().func_238206_b_(player);
                RenderType renderType = (RenderType)GET_RENDER_TYPE_METHOD.invoke(event.getRenderer(), player, isBodyVisible, translucent, glowing);
                // A null render type skips only the body. Layers and the name tag are still drawn.
                if (renderType != null) {
                    IVertexBuilder vertexBuilder = renderTypeBuffer.getBuffer(renderType);
                    int whiteOverlay = LivingRenderer.func_229117_c_(player, (float)GET_WHITE_OVERLAY_PROGRESS_METHOD.invoke(event.getRenderer(), player, partialTick));
                    playerModel.func_225598_a_(matrixStack, vertexBuilder, packedLight, whiteOverlay, 1.0F, 1.0F, 1.0F, (translucent ? 0.15F : 1.0F));
                }
                // When func_175149_v is true, all layers are skipped.
                if (!player.func_175149_v()) {
                    for (LayerRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> layer : (List<LayerRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>>>)LAYERS_FIELD.get(event.getRenderer())) {
                        // HeldItemLayer entries are drawn by the shared custom layer and then
                        // skipped via continue. All other layers get the stored pose values.
                        if (layer instanceof HeldItemLayer) {
                            heldItemLayer.render(event.getRenderer(), matrixStack, renderTypeBuffer, packedLight, player);
                            continue;
                        }
                        layer.func_225628_a_(matrixStack, renderTypeBuffer, packedLight, (AbstractClientPlayerEntity)player, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
                    }
                }
                matrixStack.func_227865_b_();
                {
                    // The nameplate event is posted after the layers. DENY hides the tag, ALLOW
                    // forces it, and any other result defers to SHOULD_SHOW_NAME_METHOD.
                    RenderNameplateEvent renderNameplateEvent = new RenderNameplateEvent(player, player.func_145748_c_(), (EntityRenderer)event.getRenderer(), matrixStack, renderTypeBuffer, packedLight, partialTick);
                    MinecraftForge.EVENT_BUS.post(renderNameplateEvent);
                    if (renderNameplateEvent.getResult() != Event.Result.DENY && (renderNameplateEvent.getResult() == Event.Result.ALLOW || (boolean)SHOULD_SHOW_NAME_METHOD.invoke(event.getRenderer(), player)))
                        RENDER_NAME_TAG_METHOD.invoke(event.getRenderer(), player, renderNameplateEvent.getContent(), matrixStack, renderTypeBuffer, packedLight);
                }

            }
        }catch(Exception e) {
            // Every reflection or cast failure lands here and is printed. The frame continues
            // without rethrowing.
            e.printStackTrace();
        }
    }

}
