/*
 * Sets up the mod when it loads. A static initializer creates the creative tab and picks a proxy
 * for the current side. The constructor then attaches every deferred register, registry listener,
 * config spec and event holder to the mod event bus. It ends by handing control to the proxy's
 * preSetup.
 */
package com.github.gardelio.lyonheart;

import com.github.gardelio.lyonheart.client.LyonheartClientProxy;
import com.github.gardelio.lyonheart.common.LyonheartCommonProxy;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.util.handler.LyonheartConfigHandler;
import com.github.gardelio.lyonheart.common.util.other.VersionAccessValidator;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.placement.Placement;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Lyonheart.MODID)
@Mod.EventBusSubscriber
public class Lyonheart {
    public static final String MODID = "lyonheart";

    /**
     * The tab icon is built anew on each call from the registered logo item, so the item must be
     * registered before the tab first asks for its icon.
     */
    public static final ItemGroup LYONHEART_TAB = new ItemGroup(Lyonheart.MODID) {
        @Nonnull
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(LyonheartInit.Item.LYONHEART_LOGO.get());
        }
    };

    /**
     * On the physical client DistExecutor supplies the client proxy and elsewhere the common one.
     * Because this is a static field, the proxy exists before the constructor uses it.
     */
    public static final LyonheartCommonProxy LYONHEART_PROXY = DistExecutor.safeRunForDist(() -> LyonheartClientProxy::new, () -> LyonheartCommonProxy::new);

    public Lyonheart() {
        // HIGHEST priority makes the new registries get built before other listeners on the same
        // event run.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.HIGHEST, LyonheartInit.Registries::buildNewRegistries);
        LyonheartInit.Item.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        LyonheartInit.Block.BLOCKS.register(FMLJavaModLoadingContext.get().getModEventBus());
        LyonheartInit.Fluid.FLUIDS.register(FMLJavaModLoadingContext.get().getModEventBus());
        LyonheartInit.SoundEvent.SOUNDS.register(FMLJavaModLoadingContext.get().getModEventBus());
        LyonheartInit.ParticleType.PARTICLES.register(FMLJavaModLoadingContext.get().getModEventBus());
        LyonheartInit.DamageType.DAMAGE_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
        LyonheartInit.StatusEffect.STATUS_EFFECTS.register(FMLJavaModLoadingContext.get().getModEventBus());
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(Feature.class, LyonheartInit.WorldGen.Feature::registerFeatures);
        FMLJavaModLoadingContext.get().getModEventBus().addGenericListener(Placement.class, LyonheartInit.WorldGen.Placement::registerPlacements);
        // Both setup methods are attached on every side, so the proxy chosen above decides what
        // each one does.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(LYONHEART_PROXY::commonSetup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(LYONHEART_PROXY::clientSetup);
        // Registering the proxy instance subscribes its instance @SubscribeEvent methods, such as
        // the client proxy's model-loader hook.
        FMLJavaModLoadingContext.get().getModEventBus().register(LYONHEART_PROXY);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, LyonheartConfigHandler.commonSpec);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, LyonheartConfigHandler.clientSpec);
        // Registering a class rather than an instance subscribes only its static @SubscribeEvent
        // methods.
        FMLJavaModLoadingContext.get().getModEventBus().register(LyonheartInit.TileEntityType.class);
        FMLJavaModLoadingContext.get().getModEventBus().register(LyonheartInit.ContainerType.class);
        VersionAccessValidator.registerValidationCheck(MODID, VersionAccessValidator.EnumVersionAccess.PUBLIC_RELEASE);
        // This runs last, so the proxy's own listeners are added after all the registers above are
        // in place.
        LYONHEART_PROXY.preSetup();
    }
}
