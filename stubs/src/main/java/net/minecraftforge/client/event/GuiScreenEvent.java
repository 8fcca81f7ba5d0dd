// Stand-in for the game's class (Minecraft/Forge are not available here); written from the mod's calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Events of an open screen. */
public class GuiScreenEvent extends Event {
    private final Screen gui;

    public GuiScreenEvent(Screen gui) {
        this.gui = gui;
    }

    public Screen getGui() {
        return this.gui;
    }

    /** Around a screen's init. */
    public static class InitGuiEvent extends GuiScreenEvent {
        /**
         * This takes only the screen, while Forge's InitGuiEvent also carries the screen's widget
         * list and lets listeners add or remove widgets.
         */
        public InitGuiEvent(Screen gui) {
            super(gui);
        }

        /** Before init; cancel to skip it. */
        @Cancelable
        public static class Pre extends InitGuiEvent {
            public Pre(Screen gui) {
                super(gui);
            }
        }

        /** After init. */
        public static class Post extends InitGuiEvent {
            public Post(Screen gui) {
                super(gui);
            }
        }
    }

    /** Around drawing a screen. */
    public static class DrawScreenEvent extends GuiScreenEvent {
        private final MatrixStack matrixStack;
        private final int mouseX;
        private final int mouseY;
        private final float renderPartialTicks;

        public DrawScreenEvent(Screen gui, MatrixStack matrixStack, int mouseX, int mouseY, float renderPartialTicks) {
            super(gui);
            this.matrixStack = matrixStack;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.renderPartialTicks = renderPartialTicks;
        }

        public MatrixStack getMatrixStack() {
            return this.matrixStack;
        }

        public int getMouseX() {
            return this.mouseX;
        }

        public int getMouseY() {
            return this.mouseY;
        }

        public float getRenderPartialTicks() {
            return this.renderPartialTicks;
        }

        /** Before drawing; cancel to skip it. */
        @Cancelable
        public static class Pre extends DrawScreenEvent {
            public Pre(Screen gui, MatrixStack matrixStack, int mouseX, int mouseY, float renderPartialTicks) {
                super(gui, matrixStack, mouseX, mouseY, renderPartialTicks);
            }
        }

        /** After drawing. */
        public static class Post extends DrawScreenEvent {
            public Post(Screen gui, MatrixStack matrixStack, int mouseX, int mouseY, float renderPartialTicks) {
                super(gui, matrixStack, mouseX, mouseY, renderPartialTicks);
            }
        }
    }

    /** A mouse button released over a screen; cancel to keep the screen from handling it. */
    @Cancelable
    public static class MouseReleasedEvent extends GuiScreenEvent {
        private final double mouseX;
        private final double mouseY;
        private final int button;

        public MouseReleasedEvent(Screen gui, double mouseX, double mouseY, int button) {
            super(gui);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.button = button;
        }

        public double getMouseX() {
            return this.mouseX;
        }

        public double getMouseY() {
            return this.mouseY;
        }

        public int getButton() {
            return this.button;
        }

        /** Before the screen handles the release. */
        public static class Pre extends MouseReleasedEvent {
            public Pre(Screen gui, double mouseX, double mouseY, int button) {
                super(gui, mouseX, mouseY, button);
            }
        }

        /** After the screen handled the release. */
        public static class Post extends MouseReleasedEvent {
            public Post(Screen gui, double mouseX, double mouseY, int button) {
                super(gui, mouseX, mouseY, button);
            }
        }
    }
}
