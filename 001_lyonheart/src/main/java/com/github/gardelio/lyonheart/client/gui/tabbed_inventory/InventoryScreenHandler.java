/*
 * Handles two client GUI events. When the config option USE_VANILLA_INVENTORY is off, opening an
 * InventoryScreen is cancelled and an OpenTabbedInventoryMessage is sent to the server instead.
 * After an InventoryScreen or CreativeScreen finishes initialising, a TabbedInventoryButton built
 * for it is attached through a Screen method looked up by reflection.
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
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class InventoryScreenHandler {

    /**
     * Looked up once, when the class loads: the Screen method of that name that takes a single
     * Widget. onGuiInit invokes it for every button it creates.
     */
    private static final Method ADD_BUTTON = ObfuscationReflectionHelper.findMethod(Screen.class,"func_230480_a_", Widget.class);

    @SubscribeEvent
    public static void onGuiOpen(final GuiOpenEvent event) {
        if(!LyonheartConfigHandler.CLIENT.USE_VANILLA_INVENTORY.get()) {
            if(event.getGui() instanceof InventoryScreen) {
                // Cancelling stops the inventory screen from opening. The message carries false
                // and no item, the same values the survival button sends.
                event.setCanceled(true);
                LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new OpenTabbedInventoryMessage(false, null));
            }
        }
    }

    @SubscribeEvent
    public static void onGuiInit(final GuiScreenEvent.InitGuiEvent.Post event) {
        Button button = null;
        if(event.getGui() instanceof InventoryScreen) {
            button = new TabbedInventoryButton((InventoryScreen) event.getGui());
        }
        else if (event.getGui() instanceof CreativeScreen) {
            button = new TabbedInventoryButton((CreativeScreen) event.getGui());
        }
        if(button != null) {
            try {
                // The button is attached by calling the method held in ADD_BUTTON on the screen.
                // Any reflection failure is only printed, so the screen still opens, just without
                // the button.
                ADD_BUTTON.invoke(event.getGui(),button);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

}
