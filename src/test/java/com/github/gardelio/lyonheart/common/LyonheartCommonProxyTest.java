/*
 * Checks that setups registered on the proxy before loading each run once, highest priority first,
 * with common setups before client ones, and only once STATUS_EFFECT_CAP is already set. It builds
 * a second copy of the game in a fresh class loader so registration can happen before that copy
 * loads. It then drives the loading by reflection and compares the recorded list.
 */
package com.github.gardelio.lyonheart.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

public class LyonheartCommonProxyTest {
    /**
     * Each entry records the label, the event's simple class name and whether STATUS_EFFECT_CAP
     * was non-null at that moment; a failure reading it is rethrown unchecked so the lambda can be
     * a Consumer.
     */
    private static Consumer<Object> setup(List<String> ran, String name, Callable<Object> libraryState) {
        return event -> {
            try {
                ran.add(name + " " + event.getClass().getSimpleName() + " " + (libraryState.call() != null));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
    }

    /**
     * A dependent registers its setups before the game's setup events. The mod is loaded once per JVM, so this
     * runs a second game in a class loader of its own, where the test can act before that game starts.
     */
    @Test
    public void dependentSetupsRunOnceAfterTheLibrarysSetupHighestPriorityFirst() throws Exception {
        List<URL> classPath = new ArrayList<>();
        // Surefire's test class path is used when set, else the JVM's, so the second game sees the
        // same classes.
        for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator)) {
            classPath.add(new File(entry).toURI().toURL());
        }
        // With the system loader's parent as parent, no game class is shared with this JVM's
        // loaded copy, so its static state starts fresh; try-with-resources closes the loader
        // afterwards.
        try (URLClassLoader game = new URLClassLoader(classPath.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent())) {
            // Every game class is reached by name through game, because this test's own imports
            // would bind to the other copy.
            Object proxy = game.loadClass("com.github.gardelio.lyonheart.Lyonheart").getField("LYONHEART_PROXY").get(null);
            Class<?> statusEffects = game.loadClass("com.github.gardelio.lyonheart.common.capability.StatusEffectCapabilityHandler");
            Callable<Object> statusEffectCap = () -> statusEffects.getField("STATUS_EFFECT_CAP").get(null);
            Method common = proxy.getClass().getMethod("registerCommonSetup", Consumer.class, int.class);
            Method commonDefault = proxy.getClass().getMethod("registerCommonSetup", Consumer.class);
            Method client = proxy.getClass().getMethod("registerClientSetup", Consumer.class, int.class);
            Method clientDefault = proxy.getClass().getMethod("registerClientSetup", Consumer.class);
            List<String> ran = new ArrayList<>();
            // Priorities are registered out of order (common -3, default, 5; client default, 10),
            // so the expected list proves sorting: 5, 0, -3 and then 10, 0, with the default
            // ranking as 0.
            common.invoke(proxy, setup(ran, "common -3", statusEffectCap), -3);
            commonDefault.invoke(proxy, setup(ran, "common 0", statusEffectCap));
            common.invoke(proxy, setup(ran, "common 5", statusEffectCap), 5);
            clientDefault.invoke(proxy, setup(ran, "client 0", statusEffectCap));
            client.invoke(proxy, setup(ran, "client 10", statusEffectCap), 10);

            Class<?> dist = game.loadClass("net.minecraftforge.api.distmarker.Dist");
            // Loading is started by reflection with Dist.CLIENT; the expected list shows the
            // common setup event ran before the client one.
            game.loadClass("net.minecraftforge.fml.ModLoader").getMethod("loadMod", dist).invoke(null, dist.getField("CLIENT").get(null));
            assertEquals(Arrays.asList("common 5 FMLCommonSetupEvent true", "common 0 FMLCommonSetupEvent true", "common -3 FMLCommonSetupEvent true",
                    "client 10 FMLClientSetupEvent true", "client 0 FMLClientSetupEvent true"), ran);
        }
    }
}
