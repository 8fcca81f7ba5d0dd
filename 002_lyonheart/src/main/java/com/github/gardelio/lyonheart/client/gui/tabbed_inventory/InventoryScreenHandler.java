/*
 * Client event hooks for the tabbed inventory. When the config does not ask for the vanilla
 * inventory, opening the survival inventory is cancelled and the server is asked to open the
 * tabbed one instead. After the survival or creative inventory screen is initialised, a button
 * that opens the tabbed inventory is added through a reflected Screen method.
 */
package com.github.gardelio.lyonheart.client.gui.tabbed_inventory;

import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.intern.OpenTabbedInventoryMessage;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.CreativeScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
public class InventoryScreenHandler {
    
    /**
     * Looked up once when the class is initialised; every call in onGuiInitPos goes through this
     * handle.
     */
    private static final Method ADD_BUTTON = ObfuscationReflectionHelper.findMethod(Screen.class, "func_230480_a_", Widget.class);
    
    @SubscribeEvent
    public static void onGuiOpen(GuiOpenEvent event) {
        if(!LyonheartConfigHandler.CLIENT.USE_VANILLA_INVENTORY.get() && event.getGui() instanceof InventoryScreen) {
            event.setCanceled(true);
            // Sends false, as the survival-inventory button does; the creative button sends true.
            LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new OpenTabbedInventoryMessage(false));
        }
    }
    
    @SubscribeEvent
    public static void onGuiInitPos(GuiScreenEvent.InitGuiEvent.Post event) {
        Button button = null;
        if(event.getGui() instanceof InventoryScreen) {
            button = new TabbedInventoryButton((InventoryScreen) event.getGui());
        } else if(event.getGui() instanceof CreativeScreen) {
            button = new TabbedInventoryButton((CreativeScreen) event.getGui());
        }
        // Any other screen type leaves button null and nothing is added.
        if(button != null) {
            try {
                ADD_BUTTON.invoke(event.getGui(), button);
            } catch(IllegalAccessException | InvocationTargetException e) {e.printStackTrace();}
        }
    }
    
}
