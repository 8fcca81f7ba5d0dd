/*
 * Lets items react when one stack is clicked onto another inside a container screen on the client.
 * On a left or right mouse release over a slot, it reads the carried and hovered stacks. The
 * carried item's IInGuiClickable callback gets the first chance to handle the click and the
 * hovered item's callback gets the second. If either reports success, it sends a
 * GuiClickedWithItemMessage to the server and cancels the event. The creative screen adds two
 * steps: a reflected check that can end the handling early, and a shift of the slot index before
 * it is sent.
 */
package com.github.gardelio.lyonheart.client.gui;

import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.GuiClickedWithItemMessage;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IInGuiClickable;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.screen.inventory.CreativeScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class GuiClickWithItemHandler
{
    /**
     * Looked up once by reflection on CreativeScreen with a single Slot parameter; if the lookup
     * yields null, the creative check below is skipped and the click goes straight to the
     * callbacks.
     */
    private static final Method IS_CREATIVE_TAB = ObfuscationReflectionHelper.findMethod(CreativeScreen.class, "func_208018_a", Slot.class);
    
    @SubscribeEvent
    public static void onGuiMouseReleased(GuiScreenEvent.MouseReleasedEvent event)
    {
        // Only left and right buttons count, and only on container screens while a client player
        // exists, since that player's inventory is read next.
        if((event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT || event.getButton() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) && event.getGui() instanceof ContainerScreen && Minecraft.func_71410_x().field_71439_g != null)
        {
            ContainerScreen<?> containerScreen = (ContainerScreen<?>) event.getGui();
            PlayerInventory inventory = Minecraft.func_71410_x().field_71439_g.field_71071_by;
            ItemStack carriedStack = inventory.func_70445_o();                
            ItemStack hoveredStack = containerScreen.getSlotUnderMouse() != null ? containerScreen.getSlotUnderMouse().func_75211_c() : ItemStack.field_190927_a;
            
            boolean creativeInvOpen = containerScreen instanceof CreativeScreen;
            
            boolean success = false;
            
            // Both stacks must fail the func_190926_b check and the hovered slot must pass its
            // func_82869_a check against the player before any callback runs.
            if(!carriedStack.func_190926_b() && !hoveredStack.func_190926_b() && containerScreen.getSlotUnderMouse().func_82869_a(Minecraft.func_71410_x().field_71439_g)) 
            {
                // Reflection failures are printed and ignored, so the click falls through to the
                // callbacks; a true result ends the handler without sending anything or cancelling
                // the event.
                if(creativeInvOpen && IS_CREATIVE_TAB != null) 
                {
                    try 
                    {
                        Object result = IS_CREATIVE_TAB.invoke(containerScreen, containerScreen.getSlotUnderMouse());
                        if(result instanceof Boolean && (boolean)result) 
                            return;
                    }
                    catch (Exception e) 
                    {
                        e.printStackTrace();
                    }
                }
                
                if(carriedStack.func_77973_b() instanceof IInGuiClickable) 
                    success = ((IInGuiClickable) carriedStack.func_77973_b()).onClickedWith(carriedStack, hoveredStack);
                
                // The hovered item is tried only when the carried item did not handle the click,
                // with the arguments swapped so each callback receives its own stack first.
                if(hoveredStack.func_77973_b() instanceof IInGuiClickable && !success) 
                    success = ((IInGuiClickable) hoveredStack.func_77973_b()).onClickedWith(hoveredStack, carriedStack);

                // A callback may have changed the carried stack; if it now passes func_190926_b,
                // both the local variable and the inventory are set to field_190927_a, and that
                // value is what gets sent.
                if(carriedStack.func_190926_b()) 
                {
                    carriedStack = ItemStack.field_190927_a;
                    inventory.func_70437_b(ItemStack.field_190927_a);
                }
            }
            
            if(success) 
            {
                containerScreen.func_231048_c_(0.0D, 0.0D, 1);
                // In the creative screen the slot number is shifted by 45 minus the count of
                // listed slots: with 54 slots listed, slot 20 is sent as 11.
                LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new GuiClickedWithItemMessage(containerScreen.func_212873_a_().field_75152_c, containerScreen.getSlotUnderMouse().field_75222_d + (creativeInvOpen ? (45 - containerScreen.func_212873_a_().field_75151_b.size()) : 0), carriedStack, hoveredStack, containerScreen.func_212873_a_().func_75136_a(inventory), creativeInvOpen));
                event.setCanceled(true);
            }
        }
    }
}
