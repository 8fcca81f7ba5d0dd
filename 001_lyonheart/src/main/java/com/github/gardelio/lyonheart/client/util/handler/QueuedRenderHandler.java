/*
 * Defers render callbacks until the next firing of a chosen event. Callers enqueue consumers keyed
 * by event class, and the matching handler polls that queue, running each consumer once with the
 * event and leaving the queue empty. Only the two event classes registered in the static block are
 * accepted.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.render.renderer.ModelRendererWithParts;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.function.Consumer;

import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class QueuedRenderHandler {

    private static final Map<Class<? extends Event>, Queue<Consumer<? extends Event>>> ENQUEUED_RENDER_TASKS = new HashMap<>();

    static{
        ENQUEUED_RENDER_TASKS.put(RenderWorldLastEvent.class, new LinkedList<>());
        ENQUEUED_RENDER_TASKS.put(ModelRendererWithParts.RenderModelRendererPartEvent.class, new LinkedList<>());
    }
    
    /**
     * Null arguments and event classes without a queue are dropped without error, so enqueuing for
     * any other event class has no effect.
     */
    public static <T extends Event> void enqueueRender(Class<T> clazz, Consumer<T> runnable) {
        if(runnable != null && clazz != null && ENQUEUED_RENDER_TASKS.containsKey(clazz)) {
            ENQUEUED_RENDER_TASKS.get(clazz).add(runnable);
        }
    }
    
    @SubscribeEvent
    public static void onLastRender(RenderWorldLastEvent event) {
        Queue<Consumer<? extends Event>> queue = ENQUEUED_RENDER_TASKS.get(RenderWorldLastEvent.class);
        Consumer<RenderWorldLastEvent> runnable;
        // The unchecked cast holds because enqueueRender only puts a Consumer<T> into the queue
        // keyed by T's class; tasks added to this queue while it drains run in the same drain.
        while((runnable = (Consumer<RenderWorldLastEvent>) queue.poll()) != null) {
            runnable.accept(event);
        }
    }
    
    @SubscribeEvent
    public static void onRenderModelRendererPart(ModelRendererWithParts.RenderModelRendererPartEvent event) {
        Queue<Consumer<? extends Event>> queue = ENQUEUED_RENDER_TASKS.get(ModelRendererWithParts.RenderModelRendererPartEvent.class);
        Consumer<ModelRendererWithParts.RenderModelRendererPartEvent> runnable;
        while((runnable = (Consumer<ModelRendererWithParts.RenderModelRendererPartEvent>) queue.poll()) != null) {
            runnable.accept(event);
        }
    }
    
}
