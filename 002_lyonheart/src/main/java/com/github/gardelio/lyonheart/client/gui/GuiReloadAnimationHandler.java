/*
 * Draws a reload progress overlay on gun stacks, both on open container screens and on the hotbar
 * HUD. Two event handlers work out where the relevant stacks sit on screen, and both pass them to
 * renderAnimation. That method does nothing unless the stack's item is a BaseGunItem with loading
 * ticks remaining. The share of load time still remaining sets the colour, which shifts from red
 * toward green, and also sets the size of the shape. The client config chooses between a partial
 * rectangle and a circular wedge textured with the reload circle image.
 */
package com.github.gardelio.lyonheart.client.gui;

import com.github.gardelio.lyonheart.client.LyonheartClientInit;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class GuiReloadAnimationHandler
{
    @SubscribeEvent
    public static void onForegroundRender(GuiScreenEvent.DrawScreenEvent.Post event)
    {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(event.getGui() instanceof ContainerScreen && player != null)
        {    
            ContainerScreen<?> screen = (ContainerScreen<?>) event.getGui();
            ItemStack carriedStack = player.field_71071_by.func_70445_o();

            // Slot coordinates are relative to the GUI's left and top, so the translation covers
            // only the slot loop and is popped before the carried stack is drawn, because the
            // mouse coordinates are already in screen space.
            RenderSystem.pushMatrix();
            RenderSystem.translatef(screen.getGuiLeft(), screen.getGuiTop(), 0.0f);
            
            for(Slot slot : screen.func_212873_a_().field_75151_b)
                renderAnimation(slot.field_75223_e, slot.field_75221_f, slot.func_75211_c());
            
            RenderSystem.popMatrix();
            
            // Subtracting 8 from each mouse coordinate centres the 16-pixel overlay on the cursor.
            if(carriedStack.func_77973_b() instanceof BaseGunItem)
                renderAnimation(event.getMouseX() - 8, event.getMouseY() - 8, carriedStack);
        }
    }
    
    @SubscribeEvent
    public static void onHudRender(RenderGameOverlayEvent event)
    {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if(event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR && player != null)
        {
            ItemStack itemStack;
            ItemStack itemStackOffhand = player.func_184586_b(Hand.OFF_HAND);
            int screenWidthHalf = event.getWindow().func_198107_o() / 2;
            // The overlay row starts 16 plus 3 pixels above the window's bottom edge.
            int y = (event.getWindow().func_198087_p() - 16 - 3);
            
            
            for(int i = 0 ; i < 9 ; i++)
            {
                itemStack = player.field_71071_by.field_70462_a.get(i);
                // Hotbar entries are 20 pixels apart and start 88 pixels left of centre: i=0 lands
                // at half minus 88, and i=8 at half plus 72.
                renderAnimation(screenWidthHalf - 90 + i*20 +2, y, itemStack);
            }
                
            // The offhand slot sits on the side opposite the main hand
            renderAnimation((player.func_184591_cq().func_188468_a() == HandSide.LEFT ? (screenWidthHalf - 91 - 26) : (screenWidthHalf + 91 + 10)), y, itemStackOffhand);
        }
    }
    @SuppressWarnings("deprecation")
    protected static void renderAnimation(int x, int y, ItemStack stack)
    {
        if(stack.func_77973_b() instanceof BaseGunItem)
        {
            double remainingLoadingTicks = BaseGunItem.getRemainingLoadingTicks(stack);
            // Share of load time still to go: 5 remaining ticks of a 20-tick load gives 0.25,
            // which yields red 55 and green 135; a fresh reload at 1.0 gives red 220 and green 0.
            double progress = remainingLoadingTicks / ((BaseGunItem)stack.func_77973_b()).getLoadTime(stack);

            // Nothing is drawn once the remaining ticks reach zero.
            if(progress > 0.0D)
            {
                int red = (int) (220.0D*progress);
                int green = (int) (180.0D*(1.0D-progress));
                RenderSystem.pushMatrix();
                    RenderSystem.enableDepthTest();
                    RenderSystem.enableBlend();
                    RenderSystem.defaultBlendFunc();
                    Tessellator tessellator = Tessellator.func_178181_a();
                    BufferBuilder bufferbuilder = tessellator.func_178180_c();
                    if(LyonheartConfigHandler.CLIENT.GUI_RELOAD_ANIMATION.get() == LyonheartConfigHandler.GuiReloadAnimation.RECT)
                    {
                        RenderSystem.disableTexture();
                        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181706_f);
                        // The rectangle hangs from the top of the slot and is 16 wide and (1 -
                        // progress)*16 tall, so at 0.25 it covers 12 of 16 rows and grows as
                        // loading completes; alpha 127 makes it half transparent.
                        bufferbuilder.func_225582_a_(x, y, 0).func_225586_a_(red, green, 50, 127).func_181675_d();
                        bufferbuilder.func_225582_a_(x, y + (1.0D - progress)*16.0D, 0).func_225586_a_(red, green, 50, 127).func_181675_d();
                        bufferbuilder.func_225582_a_(x + 16, y + (1.0D - progress)*16.0D, 0).func_225586_a_(red, green, 50, 127).func_181675_d();
                        bufferbuilder.func_225582_a_(x + 16, y, 0).func_225586_a_(red, green, 50, 127).func_181675_d();
                    }
                    else if(LyonheartConfigHandler.CLIENT.GUI_RELOAD_ANIMATION.get() == LyonheartConfigHandler.GuiReloadAnimation.CIRCLE)
                    {
                        // The wedge sweeps clockwise from the top centre. The angle is the
                        // completed share of 360 degrees, the sector rounds it to the nearest
                        // quarter turn, and the tangent of the leftover angle places the edge
                        // point along that sector's side.
                        double angle = 360*(1 - progress);
                        int sector = ((int) (angle + .5d) + 45) / 90;
                        double tangent = Math.tan(Math.toRadians(angle - sector*90));
                        RenderSystem.enableAlphaTest();
                        Minecraft.func_71410_x().field_71446_o.func_110577_a(LyonheartClientInit.Texture.RELOAD_CIRCLE.getResourceLocation());
                        bufferbuilder.func_181668_a(6, DefaultVertexFormats.field_227851_o_);
                        // The fan starts at the centre; texture coordinates mirror the position
                        // within the 16-pixel square, running from 0 to 1.
                        bufferbuilder.func_225582_a_(x + 8, y + 8, 0).func_225586_a_(red, green, 0, 255).func_225583_a_(.5f, .5f).func_181675_d();
                        // Worked through: progress 0.9 gives angle 36, sector 0 and tangent about
                        // 0.73, so the edge point is near x+13.8 on the top edge; progress 0.75
                        // gives angle 90, sector 1 and tangent 0, which is the midpoint of the
                        // right edge.
                        switch (sector % 4)
                        {
                        case 0: 
                            bufferbuilder.func_225582_a_(x + (tangent + 1)*8, y, 0).func_225586_a_(red, green, 0, 255).func_225583_a_(((float) tangent + 1) * .5f, 0).func_181675_d();
                            break;
                        case 1:
                            bufferbuilder.func_225582_a_(x + 16, y + (tangent + 1)*8, 0).func_225586_a_(red, green, 0, 255).func_225583_a_(1, ((float) tangent + 1) * .5f).func_181675_d();
                            break;
                        case 2:
                            bufferbuilder.func_225582_a_(x + (-tangent + 1)*8, y + 16, 0).func_225586_a_(red, green, 0, 255).func_225583_a_(((float) -tangent + 1) * .5f, 1).func_181675_d();
                            break;
                        case 3:
                            bufferbuilder.func_225582_a_(x, y + (-tangent + 1)*8, 0).func_225586_a_(red, green, 0, 255).func_225583_a_(0, (-(float) tangent + 1)*.5f).func_181675_d();
                        default:
                            break;
                        }
                        // Corners are added backwards from the edge point toward the start: i=0 is
                        // top-right, 1 bottom-right, 2 bottom-left and 3 top-left. At sector 4
                        // (angle 315 or more) all four are added, and case 0 puts the edge point
                        // left of the top centre.
                        for(int i = sector - 1; i >= 0; i--) {
                            bufferbuilder.func_225582_a_(x + (i <= 1 ? 16 : 0), y + (i % 3 > 0 ? 16 : 0), 0).func_225586_a_(red, green, 0, 255).func_225583_a_(i <= 1 ? 1 : 0, i % 3 > 0 ? 1 : 0).func_181675_d();
                        }
                        // Closing on the top-centre point ends the wedge where the sweep began.
                        bufferbuilder.func_225582_a_(x + 8, y, 0).func_225586_a_(red, green, 0, 255).func_225583_a_(.5f, 0).func_181675_d();
                    }
                    tessellator.func_78381_a();
                    // Texturing is switched back on after either style, since the rectangle path
                    // turned it off.
                    RenderSystem.enableTexture();
                RenderSystem.popMatrix();
            }
        }
    }
}
