/*
 * Tests the player rendering mixins by weaving each into a fresh game object with Woven.of and
 * calling its handlers as the injection points would, with hand-built CallbackInfo objects. listen
 * records every PlayerAnimationEvent of one type that the Forge bus posts while a test body runs,
 * and it lets that body change each event. The Minecraft singleton's partial tick is set before a
 * handler call and put back to 0 afterwards, because that value is shared with every other test.
 * The tests cover the posted model pose, the dual-wield off-hand swing, the Pre/Post rotation
 * events and a one-frame held-item override.
 */
package com.github.gardelio.lyonheart.mixin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.event.PlayerAnimationEvent;
import com.github.gardelio.lyonheart.client.render.HeldItemOverrideHandler;
import com.github.gardelio.lyonheart.client.render.RecordingVertexBuilder;
import com.github.gardelio.lyonheart.common.capability.DualWieldingCapabilityHandler;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.entity.layers.HeldItemLayer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The player mixins woven into their targets, called as the woven game methods call them. */
public class PlayerMixinsTest {
    /**
     * A bare item marked DualWieldingHandler.IDualWieldable; putting one in each hand makes the
     * player dual-wield.
     */
    static class Blade extends Item implements DualWieldingHandler.IDualWieldable {
        Blade() {
            super(new Properties());
        }
    }

    /**
     * Returns the events in the order they were posted. Registered with receiveCancelled false,
     * the listener skips events that an earlier listener has already cancelled.
     */
    private static <T extends PlayerAnimationEvent> List<T> listen(Class<T> type, Consumer<T> then, Runnable test) {
        List<T> seen = new ArrayList<>();
        Consumer<T> listener = event -> {
            seen.add(event);
            then.accept(event);
        };
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, type, listener);
        try {
            test.run();
        } finally {
            // Unregistered in finally, so that a failing test leaves no listener on the global bus
            // for later tests.
            MinecraftForge.EVENT_BUS.unregister(listener);
        }
        return seen;
    }

    /**
     * Turns any Throwable into an AssertionError, so the call can sit inside Runnable lambdas,
     * which may not throw checked exceptions.
     */
    private static void call(Object woven, String handler, Object... args) {
        try {
            Woven.call(woven, handler, args);
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void setupAnimPostsTheFinishedPoseAndTheListenersChangesReachTheWearLayers() throws Exception {
        ClientPlayerEntity player = TestGame.clientPlayer();
        PlayerModel<?> model = Woven.of(PlayerModelMixin.class, new PlayerModel<>(0, false));
        // 0.25 is the value the posted event must report as its partial tick.
        Minecraft.func_71410_x().setPartialTicks(0.25F);
        // The listener changes two model parts after the pose is set up. The assertions then
        // expect the matching wear-layer parts to carry the same values, so the handler must copy
        // the pose after posting the event.
        List<PlayerAnimationEvent.AnimateModel> seen = listen(PlayerAnimationEvent.AnimateModel.class, event -> {
            event.getPlayerModel().field_178724_i.field_78795_f = 1.5F;
            event.getPlayerModel().field_78116_c.field_78796_g = 0.5F;
        }, () -> call(model, "onSetupAnim", player, 0F, 0F, 0F, 0F, 0F, new CallbackInfo("setupAnim", false)));
        Minecraft.func_71410_x().setPartialTicks(0);

        assertEquals(1, seen.size());
        assertSame(player, seen.get(0).getPlayer());
        assertSame(model, seen.get(0).getPlayerModel());
        assertEquals(0.25F, seen.get(0).getPartialTick());
        assertEquals(1.5F, model.field_178734_a.field_78795_f, "the left sleeve follows the left arm");
        assertEquals(0.5F, model.field_178720_f.field_78796_g, "the hat follows the head");
    }

    @Test
    public void anOffHandDualWieldSwingRaisesTheLeftArm() throws Exception {
        ClientPlayerEntity player = TestGame.clientPlayer();
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(new Blade()));
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(new Blade()));
        // The off-hand swing is started and then advanced by three client ticks. The comment below
        // gives the swing progress this yields.
        player.getCapability(DualWieldingCapabilityHandler.DUAL_WIELDING_CAP).orElse(null).startSwingingOffHand();
        for (int tick = 0; tick < 3; tick++) player.func_70071_h_();
        BipedModel<LivingEntity> model = Woven.of(BipedModelMixin.class, new BipedModel<>(0));

        // 0.5 puts the frame half way between the last two ticks.
        Minecraft.func_71410_x().setPartialTicks(0.5F);
        call(model, "onSetupAttackAnimation", player, 0F, new CallbackInfo("setupAttackAnimation", false));
        Minecraft.func_71410_x().setPartialTicks(0);
        // Ticks 1/6 then 2/6 of the swing, half way between: 0.25, where the body twist sin(pi) is 0.
        double swing = Math.sin(Math.PI * (1 - Math.pow(0.75, 4)));
        // Worked: 1 - 0.75^4 = 0.6836, sin(pi * 0.6836) ≈ 0.838, and -(0.838 * 1.2 + 0.7071 *
        // 0.525) ≈ -1.377.
        assertEquals(-(swing * 1.2 + Math.sin(Math.PI / 4) * 0.7 * 0.75), model.field_178724_i.field_78795_f, 1e-5);
        assertEquals(Math.sin(Math.PI / 4) * 0.4, model.field_178724_i.field_78808_h, 1e-5);
        assertEquals(5, model.field_178724_i.field_78800_c, 1e-5);
        // Only the off-hand (left) arm may move, because only the off hand swings.
        assertEquals(0, model.field_178723_h.field_78795_f, 1e-5, "the right arm keeps its pose");
    }

    @Test
    public void setupRotationsPostsPreAndPostAndACancelledPreLeavesTheMatrixToTheListener() throws Exception {
        ClientPlayerEntity player = TestGame.clientPlayer();
        PlayerRenderer renderer = Woven.of(PlayerRendererMixin.class, new PlayerRenderer(Minecraft.func_71410_x().func_175598_ae(), false));
        // A one-element array, so that the lambda can switch the listener's behaviour half way
        // through the test.
        boolean[] cancel = {false};
        MatrixStack matrixStack = new MatrixStack();
        CallbackInfo vanilla = new CallbackInfo("setupRotations", true);
        // A separate stack and callback for the cancelled pass keep its rotation apart from the
        // vanilla pass's matrixStack.
        MatrixStack own = new MatrixStack();
        CallbackInfo cancelled = new CallbackInfo("setupRotations", true);
        List<PlayerAnimationEvent.Rotate> seen = listen(PlayerAnimationEvent.Rotate.class, event -> {
            if (cancel[0] && event instanceof PlayerAnimationEvent.Rotate.Pre) {
                // In the second pass, Pre is cancelled after the listener applies its own
                // rotation. The handler must then cancel its CallbackInfo so that the vanilla
                // rotations are skipped.
                event.getMatrixStack().func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90));
                event.setCanceled(true);
            }
        }, () -> {
            // As woven: Pre at HEAD, the vanilla rotations unless cancelled, Post at TAIL.
            call(renderer, "onSetupRotationsHead", player, matrixStack, 0F, 30F, 0.5F, vanilla);
            call(renderer, "onSetupRotationsTail", player, matrixStack, 0F, 30F, 0.5F, vanilla);
            cancel[0] = true;
            call(renderer, "onSetupRotationsHead", player, own, 0F, 30F, 0.5F, cancelled);
        });

        assertFalse(vanilla.isCancelled());
        assertTrue(cancelled.isCancelled(), "the vanilla rotations are skipped");
        // Pre and Post come from the first pass, and Pre alone from the second, which calls no
        // tail handler.
        assertEquals(3, seen.size());
        assertTrue(seen.get(0) instanceof PlayerAnimationEvent.Rotate.Pre && seen.get(1) instanceof PlayerAnimationEvent.Rotate.Post);
        // Only the first pass's two events are checked against the vanilla arguments.
        for (PlayerAnimationEvent.Rotate event : seen.subList(0, 2)) {
            assertSame(player, event.getPlayer());
            assertSame(renderer.func_217764_d(), event.getPlayerModel());
            assertSame(matrixStack, event.getMatrixStack());
            assertEquals(0.5F, event.getPartialTick());
        }
        // A 90-degree turn puts sin 90° = 1 at row 0, column 2 of the pose matrix.
        assertEquals(1, own.func_227866_c_().func_227870_a_().get(0, 2), 1e-6, "the listener's quarter turn about y");
    }

    @Test
    public void aHeldItemOverrideReplacesTheLayerForOneFrame() throws Exception {
        ClientPlayerEntity player = TestGame.clientPlayer();
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(new Item(new Item.Properties())));
        List<HandSide> drawn = new ArrayList<>();
        // Instead of drawing, this model records the side passed to each func_225599_a_ call, so
        // the test sees which hands were rendered.
        PlayerModel<AbstractClientPlayerEntity> model = new PlayerModel<AbstractClientPlayerEntity>(0, false) {
            @Override
            public void func_225599_a_(HandSide side, MatrixStack matrixStack) {
                drawn.add(side);
            }
        };
        HeldItemLayer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> layer = Woven.of(HeldItemLayerMixin.class, new HeldItemLayer<>(() -> model));

        // The off hand is overridden with the empty stack, for the next render only.
        HeldItemOverrideHandler.overrideHeldStack(Hand.OFF_HAND, ItemStack.field_190927_a);
        CallbackInfo info = new CallbackInfo("render", true);
        call(layer, "onRender", new MatrixStack(), new RecordingVertexBuilder(), 0, player, 0F, 0F, 0F, 0F, 0F, 0F, info);
        assertTrue(info.isCancelled(), "vanilla does not draw the held items again");
        // Only RIGHT is recorded: the main hand is drawn, and the overridden empty off hand yields
        // no call.
        assertEquals(Arrays.asList(HandSide.RIGHT), drawn, "the off hand (left) is drawn empty");

        CallbackInfo next = new CallbackInfo("render", true);
        // By now the override is used up, so the handler should leave this frame alone.
        call(layer, "onRender", new MatrixStack(), new RecordingVertexBuilder(), 0, player, 0F, 0F, 0F, 0F, 0F, 0F, next);
        assertFalse(next.isCancelled(), "the next frame is vanilla's");
        // Still one entry: the handler drew nothing this time, and the test does not run vanilla's
        // rendering.
        assertEquals(1, drawn.size());
    }
}
