/*
 * Checks holo GUIs that sit on a tile entity. Each GUI is attached to the client copy of a
 * terminal at POS, while a second terminal at the same position in the server world records the
 * events that arrive. setUp builds both worlds, places the two terminals and aims the client
 * player's eyes at the block, so that a use click lands on the GUI's centre. tearDown releases the
 * right button and looks away, so the GUI lets go of the use key before the next test. The tests
 * cover button events, dragging a scroll bar, the sneak-and-look opening of the animated GUI, and
 * the layer order of elements.
 */
package com.github.gardelio.lyonheart.client.gui.holo_gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.gardelio.lyonheart.TestGame;
import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiButton;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiElement;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiScrollBar;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiScrollPanel;
import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithHoloGui;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J33, J34: holo GUIs tied to a tile entity, driven by client ticks and the use key. */
class HoloGuiTest {
    /**
     * Both terminals are placed at this position, the server one to receive the events that the
     * client GUI sends.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Minimal tile entity with a holo GUI: onHoloGuiEvent only records each call, so the tests can
     * check the sender, event id and extra data.
     */
    static class Terminal extends TileEntity implements ITileEntityWithHoloGui {
        /**
         * Built with an empty set of valid blocks and a null third argument, which is all the
         * Terminal constructor needs here.
         */
        static final TileEntityType<Terminal> TYPE = new TileEntityType<>(Terminal::new, Collections.emptySet(), null);
        /**
         * One entry per received event, stored as {sender, eventId, extraData}.
         */
        final List<Object[]> events = new ArrayList<>();

        Terminal() {
            super(TYPE);
        }

        @Override
        public void onHoloGuiEvent(PlayerEntity sender, int eventId, CompoundNBT extraData) {
            events.add(new Object[]{sender, eventId, extraData});
        }
    }

    @TempDir
    Path saves;

    private Minecraft minecraft;
    private ClientPlayerEntity player;
    private ServerPlayerEntity serverPlayer;
    private Terminal serverTerminal, clientTerminal;

    @BeforeEach
    void setUp() {
        ServerWorld world = TestGame.serverWorld(saves);
        serverPlayer = TestGame.serverPlayer(world);
        player = TestGame.clientPlayer();
        minecraft = Minecraft.func_71410_x();
        minecraft.field_71462_r = null;
        serverTerminal = new Terminal();
        world.func_175690_a(POS, serverTerminal);
        // The server terminal only records events; GUIs are attached only to this client terminal,
        // through attach.
        clientTerminal = new Terminal();
        minecraft.field_71441_e.func_175690_a(POS, clientTerminal);
        // Eyes one block in front of the block's centre, looking at it (north).
        lookAt(0);
    }

    @AfterEach
    void tearDown() {
        // Looking away for two ticks ends the holo GUI's hold on the use key.
        TestGame.clientMouseButton(1, 0);
        lookAt(-60);
        minecraft.func_71407_l();
        minecraft.func_71407_l();
    }

    private void lookAt(float pitch) {
        // Places the eyes at (0.5, 64.5, 1.5): subtracting func_70047_e from 64.5 puts them level
        // with the block's centre, and yaw 180 looks at it; a pitch of -60 points well above the
        // block.
        player.func_70012_b(0.5, 64.5 - player.func_70047_e(), 1.5, 180, pitch);
    }

    /**
     * Centres the GUI on the block, at 0.5 on each axis, and adds it to the client terminal's
     * capability; get() fails the test at once if the terminal has no holo GUI capability.
     */
    private <T extends HoloGui<Terminal>> T attach(T gui) {
        gui.setRelativePos(0.5, 0.5, 0.5);
        clientTerminal.getCapability(TEHoloGuiCapabilityHandler.TE_HOLO_GUI_CAP).resolve().get().addHoloGui(gui);
        return gui;
    }

    /**
     * Presses the right button between two calls of func_71407_l and asserts that the GUI took the
     * press; the button stays held, which the drag in the scroll bar test relies on and tearDown
     * undoes.
     */
    private void useClick() {
        minecraft.func_71407_l();
        assertTrue(TestGame.clientMouseButton(1, 1), "the holo GUI takes the right-click from vanilla");
        minecraft.func_71407_l();
    }

    @Test
    void pressingAButtonSendsItsEventToTheServer() {
        // A 16x16 pixel GUI; the button spans pixels 4..12 on both axes, so it covers the centre
        // pixel (8, 8) where the eyes point.
        HoloGui<Terminal> gui = attach(new HoloGui<>(1, 1, 16, 16));
        CompoundNBT data = new CompoundNBT();
        data.func_74768_a("amount", 3);
        // The button's action sends event 7 with data; the assertions below expect it on the
        // server terminal, from serverPlayer, with amount 3 kept.
        gui.addElement(new HoloGuiButton<>(gui, 4, 4, 8, 8, te -> gui.sendEvent(te, 7, data)));

        useClick();
        assertEquals(1, serverTerminal.events.size());
        Object[] event = serverTerminal.events.get(0);
        assertSame(serverPlayer, event[0]);
        assertEquals(7, event[1]);
        assertEquals(3, ((CompoundNBT) event[2]).func_74762_e("amount"));
        assertTrue(player.field_82175_bq, "a handled press swings the main hand");
        assertFalse(minecraft.field_71474_y.field_74313_G.func_151470_d());

        // Holding the key presses nothing more; looking away leaves the right-click to vanilla.
        minecraft.func_71407_l();
        assertEquals(1, serverTerminal.events.size());
        TestGame.clientMouseButton(1, 0);
        lookAt(-60);
        minecraft.func_71407_l();
        minecraft.func_71407_l();
        assertFalse(TestGame.clientMouseButton(1, 1));
        assertEquals(1, serverTerminal.events.size());
    }

    @Test
    void scrollBarJumpsAndDragsAndThePanelFollows() {
        HoloGui<Terminal> gui = attach(new HoloGui<>(1, 1, 16, 16));
        // Track 16 high at x 6..10 with a 4 pixel thumb: 12 pixels of travel.
        HoloGuiScrollBar<Terminal> bar = gui.addElement(new HoloGuiScrollBar<>(gui, 6, 0, 4, 16, 0, 0, 0, 0, 4, 4, 0, 0, 0));
        // The panel shows 16 of 40 pixels, so 24 are hidden, and thumb positions 0..12 map to
        // child offsets 0..-24.
        HoloGuiScrollPanel<Terminal> panel = gui.addElement(new HoloGuiScrollPanel<>(gui, 0, 0, 6, 16, 40)).setScrollBar(bar);

        useClick();
        // The cursor is at y 8 and the thumb is 4 high: 8 - 4 / 2 = 6, which is 6 / 12, or half of
        // the travel.
        assertEquals(6, bar.getCurrentThumbOffset(), 1e-3, "a click on the track centres the thumb on the cursor (y 8)");
        // Half of the 24 hidden pixels is 12, hence an offset of -12.
        assertEquals(-12, panel.getChildYOffset(), 1e-3, "half way down shows the middle of 40 - 16 hidden pixels");

        // The second click lands on the thumb, which now spans y 6..10, and the button stays held
        // for the drag.
        TestGame.clientMouseButton(1, 0);
        useClick();
        // Looking down moves the cursor 2 pixels (1/8 block at one block's distance) down the GUI.
        lookAt((float) Math.toDegrees(Math.atan(0.125)));
        minecraft.func_71407_l();
        // The cursor moves from y 8 to y 10, and the thumb moves by the same 2 pixels, from 6 to
        // 8.
        assertEquals(8, bar.getCurrentThumbOffset(), 1e-2, "the thumb follows the drag");
    }

    @Test
    void animatedGuiOpensWhileTheSneakingPlayerLooksAtItsBlock() {
        // A block is placed at POS so that the player's look has something to hit there.
        minecraft.field_71441_e.func_175656_a(POS, Blocks.field_196658_i.func_176223_P());
        AnimatedOpeningHoloGui<Terminal> gui = attach(new AnimatedOpeningHoloGui<>(1, 1, 16, 16));
        // Standing on the block at (0.5, 65, 0.5) with pitch 90, looking straight down at it.
        player.func_70012_b(0.5, 65, 0.5, 0, 90);
        player.func_226284_e_(true);
        player.func_70071_h_();
        assertTrue(gui.shouldBeRendered(clientTerminal, 1));

        player.func_226284_e_(false);
        // Without sneaking it stays closed, even while still looking at the block.
        assertFalse(gui.shouldBeRendered(clientTerminal, 1));
        player.func_226284_e_(true);
        // Five blocks east, looking down misses POS, so sneaking alone does not open it.
        player.func_70012_b(5.5, 65, 0.5, 0, 90);
        player.func_70071_h_();
        assertFalse(gui.shouldBeRendered(clientTerminal, 1));
        // Sneaking is turned off again before the test ends.
        player.func_226284_e_(false);
    }

    @Test
    void elementsAreKeptInDescendingLayerOrder() {
        HoloGui<Terminal> gui = new HoloGui<>(1, 1, 16, 16);
        HoloGuiElement<Terminal> top = gui.addElement(new HoloGuiElement<>(gui, 0, 0, 4, 4).setZLayer(2));
        HoloGuiElement<Terminal> low = gui.addElement(new HoloGuiElement<>(gui, 0, 0, 4, 4).setZLayer(0));
        HoloGuiElement<Terminal> mid = gui.addElement(new HoloGuiElement<>(gui, 0, 0, 4, 4).setZLayer(1));
        // The elements were added with layers 2, 0, 1; addElement keeps the list sorted highest
        // layer first, whatever the insertion order.
        assertEquals(Arrays.asList(top, mid, low), gui.elements);
    }
}
