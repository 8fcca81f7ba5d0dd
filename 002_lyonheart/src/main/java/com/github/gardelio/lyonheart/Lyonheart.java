/*
 * Entry point of the mod: the constructor attaches every deferred register, setup listener, config
 * spec and handler class to the mod event bus, then runs the proxy's pre-setup. The proxy is
 * chosen once per distribution and kept in a static field, so later lifecycle events reach the
 * same client or common instance.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Lyonheart.MODID)
@Mod.EventBusSubscriber
public class Lyonheart
{
	public static final String MODID = "lyonheart";
	public static final ItemGroup LYONHEART_TAB = new ItemGroup(MODID)
    {
		@OnlyIn(Dist.CLIENT)
		public @Nonnull ItemStack func_78016_d()
        {
            // Calls get() on each invocation, so the lookup happens at call time, after item
            // registration, rather than when the group is built during class loading.
            return new ItemStack(LyonheartInit.Item.LYONHEART_LOGO.get());
        }
    };
	/**
	 * On the client distribution this builds the client subclass, otherwise the common proxy;
	 * being static, it exists before the constructor below runs.
	 */
	public static final LyonheartCommonProxy LYONHEART_PROXY = DistExecutor.safeRunForDist(() -> LyonheartClientProxy::new, () -> LyonheartCommonProxy::new);
	
    public Lyonheart()
    {
    	// HIGHEST priority lets the registry builder run ahead of normal-priority listeners for
    	// the same event on the mod bus.
    	FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.HIGHEST, LyonheartInit.Registries::buildNewRegistries);
    	// Each deferred register must be attached to the mod bus here, during construction, or its
    	// entries are never created.
    	LyonheartInit.Item.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
		LyonheartInit.Block.BLOCKS.register(FMLJavaModLoadingContext.get().getModEventBus());
		LyonheartInit.Fluid.FLUIDS.register(FMLJavaModLoadingContext.get().getModEventBus());
		LyonheartInit.SoundEvent.SOUNDS.register(FMLJavaModLoadingContext.get().getModEventBus());
		LyonheartInit.ParticleType.PARTICLES.register(FMLJavaModLoadingContext.get().getModEventBus());
		LyonheartInit.WorldGen.FEATURES.register(FMLJavaModLoadingContext.get().getModEventBus());
		LyonheartInit.WorldGen.DECORATORS.register(FMLJavaModLoadingContext.get().getModEventBus());
		LyonheartInit.DamageType.DAMAGE_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
		LyonheartInit.StatusEffect.STATUS_EFFECTS.register(FMLJavaModLoadingContext.get().getModEventBus());
		
    	FMLJavaModLoadingContext.get().getModEventBus().addListener(LYONHEART_PROXY::commonSetup);
    	FMLJavaModLoadingContext.get().getModEventBus().addListener(LYONHEART_PROXY::clientSetup);
    	// Registers the proxy instance itself, so its instance methods annotated with
    	// SubscribeEvent, such as the client model-loader hook, receive mod-bus events.
    	FMLJavaModLoadingContext.get().getModEventBus().register(LYONHEART_PROXY);
    	
    	ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, LyonheartConfigHandler.commonSpec);
    	ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, LyonheartConfigHandler.clientSpec);
    	
    	// Passing a class rather than an instance subscribes only its static annotated methods.
    	FMLJavaModLoadingContext.get().getModEventBus().register(LyonheartInit.TileEntityType.class);
    	FMLJavaModLoadingContext.get().getModEventBus().register(LyonheartInit.ContainerType.class);
    	
    	VersionAccessValidator.registerValidationCheck("lyonheart", VersionAccessValidator.EnumVersionAccess.PUBLIC_RELEASE);
    	
    	// Called last, after every listener above is in place.
    	LYONHEART_PROXY.preSetup();
    }
}
