/*
 * Defers rendering work to specific render events. Callers enqueue a consumer under an event
 * class, and the matching subscriber runs and removes each queued consumer the next time that
 * event fires. Only the two event classes put in the map when the class loads can hold tasks.
 */
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.render.renderer.ModelRendererWithParts;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.function.Consumer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class QueuedRenderHandler
{
    /**
     * The unchecked cast in each subscriber relies on enqueueRender only ever storing consumers of
     * the key's own event type.
     */
    private static final Map<Class<? extends Event>, Queue<Consumer<? extends Event>>> ENQUEUED_RENDER_TASKS = new HashMap<>();

    static
    {
        ENQUEUED_RENDER_TASKS.put(RenderWorldLastEvent.class, new LinkedList<>());
        ENQUEUED_RENDER_TASKS.put(ModelRendererWithParts.RenderModelRendererPartEvent.class, new LinkedList<>());
    }

    public static <T extends Event> void enqueueRender(Class<T> clazz, Consumer<T> runnable)
    {
        // A null argument or a class not in the map is ignored without error, so that task never
        // runs.
        if(runnable != null && clazz != null && ENQUEUED_RENDER_TASKS.containsKey(clazz))
        {
            ENQUEUED_RENDER_TASKS.get(clazz).add(runnable);
        }
    }

    @SubscribeEvent
    public static void onLastRender(RenderWorldLastEvent event)
    {
        Queue<Consumer<? extends Event>> queue = ENQUEUED_RENDER_TASKS.get(RenderWorldLastEvent.class);
        Consumer<RenderWorldLastEvent> runnable;

        // poll removes each task before it runs, so a task runs once; a task that enqueues another
        // for the same event makes that one run in this same loop.
        while ((runnable = (Consumer<RenderWorldLastEvent>) queue.poll()) != null)
        {
            runnable.accept(event);
        }
    }

    @SubscribeEvent
    public static void onRenderModelRendererPart(ModelRendererWithParts.RenderModelRendererPartEvent event)
    {
        Queue<Consumer<? extends Event>> queue = ENQUEUED_RENDER_TASKS.get(ModelRendererWithParts.RenderModelRendererPartEvent.class);
        Consumer<ModelRendererWithParts.RenderModelRendererPartEvent> runnable;

        // Same drain as onLastRender, applied to model part render events.
        while ((runnable = (Consumer<ModelRendererWithParts.RenderModelRendererPartEvent>) queue.poll()) != null)
        {
            runnable.accept(event);
        }
    }
}
