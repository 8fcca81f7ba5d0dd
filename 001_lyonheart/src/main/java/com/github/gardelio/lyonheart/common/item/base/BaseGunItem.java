/*
 * Implements the shared behaviour of a held gun: input that turns attack into a shot request and
 * use into aiming, shooting on the server side, and a timed reload cycle kept in the stack's tag
 * and a scheduled-event capability. overrideInteraction and dualWield send a gun_shoot input
 * message to the server, and shoot spawns subclass projectiles, decrements ShotsLeft and may
 * schedule a delay between shots, or starts a reload when empty. reload checks tryToReload in
 * simulate mode, then beginLoading schedules a "reload" event and sets LoadingState to LOADING.
 * The per-tick method counts that event down and, once it finishes on the server, performs the
 * real load or unload and sets LOADED again. Ammo type, shots left and loading state live in NBT
 * behind static accessors, and the capability rides in the share tag so clients see reload
 * progress.
 */
package com.github.gardelio.lyonheart.common.item.base;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.ScheduledEventCapabilityHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.message.intern.BaseGunAimMessage;
import com.github.gardelio.lyonheart.common.message.intern.BaseGunShootMessage;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IOverrideInteraction;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public abstract class BaseGunItem extends BaseItem implements IOverrideInteraction, DualWieldingHandler.IDualWieldable, IAlwaysSendCap {

    protected final HoldingStyle holdingStyle;
    /**
     * Ticks scheduled for the "reload" event before the load or unload is actually performed.
     */
    protected int loadTime = 20;
    /**
     * Upper bound for ShotsLeft; loadAmmo stops filling at this value and clamps the stored count
     * to it.
     */
    protected int ammoCapacity = 1;
    /**
     * Shots added in one reload cycle: with capacity 6 and a maximum of 1, each finished reload
     * adds one round.
     */
    protected int maxShotsPerReload = 1;
    /**
     * Ticks of the "delay_between_shots" event scheduled after each shot; zero schedules nothing,
     * so shots are limited only by initial presses.
     */
    protected int delayBetweenShots = 0;
    protected float aimingSpeed = 1.0f;
    protected float zoomFactor = 1.0f;
    /**
     * Recoil angles and speed are chosen by getRecoilAngle and getRecoilSpeed and sent to the
     * shooter in onShoot.
     */
    protected float recoilAngleAiming = 0f;
    protected float recoilAngleNotAiming = 0f;
    protected float recoilSpeed = 0;
    /**
     * May stay null; shoot checks both the supplier and its result before playing a sound.
     */
    protected Supplier<SoundEvent> fireSoundSupplier;
    protected float fireSoundVolume = 1f;
    protected float fireSoundPitch = 1f;

    public BaseGunItem(ItemGroup itemGroup, HoldingStyle holdingStyle) {
        // Guns built this way get the given creative group and a maximum stack size of one.
        this(new Properties().func_200916_a(itemGroup).func_200917_a(1), holdingStyle);
    }

    public BaseGunItem(Properties properties, HoldingStyle holdingStyle) {
        super(properties);
        this.holdingStyle = holdingStyle;
    }

    /**
     * Runs for the stack every tick while it sits in an entity's inventory and drives the reload
     * countdown. The hand is found by identity, so a gun that is carried but not held leaves hand
     * null; the reload then cannot progress, reloadAction stays NONE and the server cancels it.
     */
    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean isSelected) {
        if(entity instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) entity;
            Hand hand = null;
            if(living.func_184586_b(Hand.MAIN_HAND) == stack) hand = Hand.MAIN_HAND;
            else if(living.func_184586_b(Hand.OFF_HAND) == stack) hand = Hand.OFF_HAND;
            if(getLoadingState(stack) == LoadingState.LOADING) {
                boolean finishedLoading = false;
                ReloadAction reloadAction = ReloadAction.NONE;
                // A fresh capability stands in when the stack has none, so it simply reads as
                // having no event.
                ScheduledEventCapabilityHandler.ScheduledEventCap cap = stack.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).orElse(new ScheduledEventCapabilityHandler.ScheduledEventCap());
                // The reload is re-simulated every tick, so it aborts as soon as ammo is gone or
                // the hands change; reloadAction is assigned inside the condition.
                if(hand != null && cap.getEvent().equals("reload") && (reloadAction = tryToReload(living, hand, true)).isSuccess()) {
                    cap.update();
                    // Only the server performs the real load or unload, and only once the
                    // scheduled event has finished.
                    if(cap.finished() && !world.field_72995_K) {
                        finishedLoading = true;
                        reloadAction = tryToReload(living, hand, false);
                        onReloadFinished(living, hand, reloadAction);
                    }
                }
                // The server ends loading when the reload became impossible (NONE) or just
                // completed; a client never changes the state itself.
                if(!world.field_72995_K && (reloadAction == ReloadAction.NONE || finishedLoading)) {
                    cap.reset();
                    setLoadingState(stack, LoadingState.LOADED);
                    // LOADED must be set first because reload only starts from that state. After
                    // unloading the old ammo this immediately begins loading, for example the new
                    // type held in the other hand.
                    if(finishedLoading && reloadAction == ReloadAction.UNLOAD) reload(living, hand);
                }
            }
            // While loaded, the delay between shots counts down, so shoot can fire again after it.
            else stack.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).ifPresent(cap -> { if(cap.getEvent().equals("delay_between_shots")) cap.update(); });
        }
    }

    /**
     * Main-hand interactions are always cancelled. In the off hand, a double-handed gun never
     * cancels, attack is cancelled only while aiming, and use is cancelled unless func_213453_ef
     * holds or the player is aiming. Any other off-hand key falls through to true.
     */
    @Override
    public boolean shouldCancelInteraction(MouseInteractionKey key, PlayerEntity player, Hand hand) {
        if(hand == Hand.OFF_HAND) {
            if(getHoldingStyle() == HoldingStyle.DOUBLE_HANDED) return false;
            else if(key == MouseInteractionKey.ATTACK) return BaseGunCapabilityHandler.isAiming(player);
            else if(key == MouseInteractionKey.USE) return !player.func_213453_ef() || BaseGunCapabilityHandler.isAiming(player);
        }
        return true;
    }

    /**
     * Acts for single-handed guns in either hand and for double-handed guns only in the main hand.
     * Attack sends a shoot request on every down state with an isInitialPress flag, and shoot
     * fires only for the initial press. Use toggles aiming locally on the client and tells the
     * server. Returns true when the input was consumed.
     */
    @Override
    public boolean overrideInteraction(PlayerEntity player, MouseInteractionKey key, Hand hand, KeyState keyState) {
        if(holdingStyle == HoldingStyle.SINGLE_HANDED || hand == Hand.MAIN_HAND) {
            if(key == MouseInteractionKey.ATTACK && keyState.isDown()) {
                CompoundNBT nbt = new CompoundNBT();
                nbt.func_74757_a("isMainHand", hand == Hand.MAIN_HAND);
                nbt.func_74757_a("isInitialPress", keyState == KeyState.INITIAL_PRESS);
                LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:gun_shoot", nbt));
                return true;
            } else if(key == MouseInteractionKey.USE && keyState.justChanged() && player.field_70170_p.field_72995_K) {
                BaseGunCapabilityHandler.getBaseGunCap(player).ifPresent(baseGunCap -> {
                    baseGunCap.setIsAiming(player, keyState.isDown());
                });
                LyonheartMessageHandler.INTERN_CHANNEL.sendToServer(new BaseGunAimMessage(keyState.isDown()));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canBeDualWielded(PlayerEntity player, Hand hand) {
        // Only single-handed guns may be held and fired in both hands.
        return holdingStyle == HoldingStyle.SINGLE_HANDED;
    }

    @Override
    public void dualWield(PlayerEntity player, Hand hand, boolean initialPress) {
        // Sends the same gun_shoot request as an attack press, so dual wielding goes through the
        // same shooting path.
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74757_a("isMainHand", hand == Hand.MAIN_HAND);
        nbt.func_74757_a("isInitialPress", initialPress);
        LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:gun_shoot", nbt));
    }

    /**
     * Fires one shot from the gun in the given hand, or starts a reload when it is empty. Only the
     * server changes state, and only an initial press does anything, so holding the button neither
     * repeats shots nor repeats reloads.
     */
    public void shoot(LivingEntity living, Hand hand, boolean initialPress) {
        ItemStack gun = living.func_184586_b(hand);
        int shotsLeft = getShotsLeft(gun);
        if(!living.field_70170_p.field_72995_K) {
            if(shotsLeft > 0 && initialPress) {
                gun.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).ifPresent(cap -> {
                    // Firing interrupts a reload in progress: the event is cancelled and the gun
                    // marked LOADED, so the partial reload adds nothing.
                    if(getLoadingState(gun) == LoadingState.LOADING && cap.getEvent().equals("reload")) {
                        cap.reset();
                        setLoadingState(gun, LoadingState.LOADED);
                    }
                    // A shot is allowed when no delay event is pending or the pending delay has
                    // run out.
                    if(getLoadingState(gun) == LoadingState.LOADED && (!cap.getEvent().equals("delay_between_shots") || cap.finished())) {
                        Item ammoType = getAmmoType(gun);
                        List<Entity> projectiles = getProjectiles(living, hand);
                        projectiles.forEach(projectile -> living.field_70170_p.func_217376_c(projectile));
                        // Uses the count read before the lambda; with 1 shot left this stores 0,
                        // and the next initial press falls to reload.
                        setShotsLeft(gun, shotsLeft - 1);
                        onShoot(living, hand);
                        // The sound plays at the shooter's position in the players category, using
                        // the configured volume and pitch.
                        if(fireSoundSupplier != null && fireSoundSupplier.get() != null) living.field_70170_p.func_184148_a(null, living.func_226277_ct_(), living.func_226278_cu_(), living.func_226281_cx_(), fireSoundSupplier.get(), SoundCategory.PLAYERS, fireSoundVolume, fireSoundPitch);
                        if(delayBetweenShots > 0) cap.scheduleEvent(delayBetweenShots, "delay_between_shots");
                        // Non-magazine ammo clears the type once its last shot is fired, so the next reload
                        // may take any compatible ammo. Magazines keep their type until unloaded.
                        if(shotsLeft - 1 <= 0 && (!(ammoType instanceof BaseAmmoItem) || !((BaseAmmoItem) ammoType).isMagazine())) setAmmoType(gun, Items.field_190931_a);
                    }
                });
            } else if(initialPress) reload(living, hand);
        }
    }

    public void onShoot(LivingEntity living, Hand hand) {
        // Recoil is sent only to the shooting player, and only when it is a server player; other
        // shooters get no message.
        if(!living.field_70170_p.field_72995_K && living instanceof ServerPlayerEntity) LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) living), new BaseGunShootMessage(hand, getRecoilAngle(living, hand), getRecoilSpeed(living, hand)));
    }

    /**
     * Starts a reload only when the gun is LOADED, that is, not already loading, and a simulated
     * reload would succeed. Ammo is moved later, when the per-tick countdown finishes.
     */
    public void reload(LivingEntity living, Hand hand) {
        ItemStack gun = living.func_184586_b(hand);
        LoadingState loadingState = getLoadingState(gun);
        ReloadAction reloadAction;
        if((reloadAction = tryToReload(living, hand, true)).isSuccess() && loadingState == LoadingState.LOADED) {
            beginLoading(gun);
            onReloadStarted(living, hand, reloadAction);
        }
    }

    /**
     * Hooks for subclasses; both receive whether the reload loads or unloads.
     */
    protected void onReloadStarted(LivingEntity living, Hand hand, ReloadAction reloadAction) {}

    protected void onReloadFinished(LivingEntity living, Hand hand, ReloadAction reloadAction) {}

    /**
     * If the stack has no scheduled-event capability nothing happens and the gun stays LOADED.
     */
    protected void beginLoading(ItemStack gun) {
        gun.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).ifPresent(cap -> {
            cap.scheduleEvent(loadTime, "reload");
            setLoadingState(gun, LoadingState.LOADING);
        });
    }

    /**
     * Decides whether a reload unloads, loads or does nothing, and with simulate false performs
     * it. Example: a gun holding 3 shots of type A while the other hand holds compatible ammo B
     * returns UNLOAD; once it is performed, the shots go back as items, the type is cleared and
     * the tick method restarts loading with B.
     */
    protected ReloadAction tryToReload(LivingEntity living, Hand hand, boolean simulate) {
        ItemStack gun = living.func_184586_b(hand);
        Item ammoType = getAmmoType(gun);
        int shotsLeft = getShotsLeft(gun);
        ItemStack stackInOtherHand = living.func_184586_b(hand == Hand.MAIN_HAND ? Hand.OFF_HAND : Hand.MAIN_HAND);
        // Ammo in the other hand triggers a swap only if it differs from the loaded type and the
        // gun accepts it.
        boolean isStackInOtherHandAmmo = stackInOtherHand.func_77973_b() instanceof BaseAmmoItem && ammoType != stackInOtherHand.func_77973_b() && canAmmoBeUsed(gun, stackInOtherHand);
        // A double-handed gun held in the off hand can never reload.
        if(holdingStyle != HoldingStyle.DOUBLE_HANDED || hand == Hand.MAIN_HAND) {
            // Unloading needs a loaded type; otherwise the subclass's canLoad decides whether
            // loading is attempted.
            if((isStackInOtherHandAmmo || shouldUnload(gun)) && ammoType != Items.field_190931_a) {
                if(!simulate) {
                    // Creative players get no rounds back; the loaded shots are simply discarded.
                    if(living instanceof PlayerEntity && !((PlayerEntity) living).func_184812_l_()) {
                        // The cast relies on setAmmoType storing only BaseAmmoItem types or the
                        // empty item, and the empty item is excluded above.
                        NonNullList<ItemStack> toUnload = ((BaseAmmoItem) ammoType).convertFromInt(shotsLeft);
                        for(ItemStack itemStack : toUnload) {
                            ((PlayerEntity) living).field_71071_by.func_191975_a(living.field_70170_p, itemStack);
                        }
                    }
                    setAmmoType(gun, Items.field_190931_a);
                    setShotsLeft(gun, 0);
                }
                return ReloadAction.UNLOAD;
            } else {
                if(canLoad(gun)) return loadAmmo(living, hand, simulate) ? ReloadAction.LOAD : ReloadAction.NONE;
            }
        }
        return ReloadAction.NONE;
    }

    /**
     * Pulls ammo stack by stack from findAmmo until the per-reload limit or the capacity is
     * reached. Simulate returns true as soon as one item could be loaded, without touching
     * anything.
     */
    protected boolean loadAmmo(LivingEntity living, Hand hand, boolean simulate) {
        ItemStack gun = living.func_184586_b(hand);
        Item ammoType = getAmmoType(gun);
        int shotsLeft = getShotsLeft(gun);
        int shotsLoaded = 0;
        boolean isCreative = living instanceof PlayerEntity && ((PlayerEntity) living).func_184812_l_();
        while(shotsLoaded < maxShotsPerReload && shotsLeft < ammoCapacity) {
            int itemsToLoad;
            ItemStack foundAmmo = findAmmo(living, hand, ammoType);
            if(!foundAmmo.func_190926_b() && foundAmmo.func_77973_b() instanceof BaseAmmoItem) {
                int shotsPerSingleItem = ((BaseAmmoItem) foundAmmo.func_77973_b()).shotsPerSingleItem(foundAmmo);
                // Integer division never loads part of an item. Capacity 6 with 1 left, max 6 per
                // reload and a found stack of 2 items at 3 shots each: min(min(5, 6), 6) = 5, 5 /
                // 3 = 1 item, which loads 3 shots (4 left). On the next pass min(min(2, 3), 3) / 3
                // = 0, so the loop stops.
                itemsToLoad = Math.min(Math.min(ammoCapacity - shotsLeft, shotsPerSingleItem * foundAmmo.func_190916_E()), maxShotsPerReload - shotsLoaded) / shotsPerSingleItem;
                // Creative ignores the found stack's count and takes as much as fits.
                if(isCreative) itemsToLoad = Math.min(ammoCapacity - shotsLeft, maxShotsPerReload - shotsLoaded) / shotsPerSingleItem;
                if(itemsToLoad > 0) {
                    if(simulate) return true;
                    int shotsLoadedIter = itemsToLoad * shotsPerSingleItem;
                    shotsLoaded += shotsLoadedIter;
                    shotsLeft += shotsLoadedIter;
                    // Fixing the type here makes later findAmmo calls match only this same item,
                    // so one reload never mixes ammo types.
                    ammoType = foundAmmo.func_77973_b();
                    if(!isCreative) foundAmmo.func_190918_g(itemsToLoad);
                    continue;
                }
            }
            // No more usable ammo: keep what has already been loaded
            break;
        }
        // The tag is written only if something was loaded, so a failed load leaves type and count
        // untouched.
        if(ammoType != Items.field_190931_a && shotsLoaded > 0 && ammoType.getRegistryName() != null) {
            setAmmoType(gun, ammoType);
            setShotsLeft(gun, Math.min(shotsLeft, ammoCapacity));
        }
        return shotsLoaded > 0;
    }

    /**
     * Looks in the other hand first, then through the main inventory in slot order, taking the
     * first compatible ammo that matches the loaded type, or any compatible ammo when none is
     * loaded. Returns the live stack, so loadAmmo shrinks it in place.
     */
    protected ItemStack findAmmo(LivingEntity living, Hand hand, Item ammoType) {
        if(living instanceof PlayerEntity) {
            ItemStack gun = living.func_184586_b(hand);
            ItemStack stackInOtherHand = living.func_184586_b(hand == Hand.MAIN_HAND ? Hand.OFF_HAND : Hand.MAIN_HAND);
            if(stackInOtherHand.func_77973_b() instanceof BaseAmmoItem && canAmmoBeUsed(gun, stackInOtherHand) && (ammoType == Items.field_190931_a || stackInOtherHand.func_77973_b() == ammoType)) return stackInOtherHand;
            for(ItemStack itemStack : ((PlayerEntity) living).field_71071_by.field_70462_a) {
                if(itemStack.func_77973_b() instanceof BaseAmmoItem && canAmmoBeUsed(gun, itemStack) && (ammoType == Items.field_190931_a || itemStack.func_77973_b() == ammoType)) return itemStack;
            }
        } else {
            // Non-players get a new full stack of the default ammo, so shrinking it costs them
            // nothing.
            ItemStack ammo = new ItemStack(getDefaultAmmo());
            ammo.func_190920_e(ammo.func_77976_d());
            return ammo;
        }
        return ItemStack.field_190927_a;
    }

    public static LoadingState getLoadingState(ItemStack gun) {
        CompoundNBT nbt = gun.func_77978_p();
        // A stack without a tag, or with an unrecognised stored name, reads as LOADED.
        return nbt != null ? LoadingState.getByName(nbt.func_74779_i("LoadingState")) : LoadingState.LOADED;
    }

    public static void setLoadingState(ItemStack gun, LoadingState loadingState) {
        // Writes only when the stack's item is a BaseGunItem; other stacks are ignored.
        if(gun.func_77973_b() instanceof BaseGunItem) gun.func_196082_o().func_74778_a("LoadingState", loadingState.getName());
    }

    public static Item getAmmoType(ItemStack gun) {
        CompoundNBT nbt = gun.func_77978_p();
        if(nbt != null) {
            // An id that is not in the item registry, or that resolves to null, falls back to the
            // empty item, which the class treats as no ammo type.
            Item ammoType = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("AmmoType")));
            return ammoType == null ? Items.field_190931_a : ammoType;
        }
        return Items.field_190931_a;
    }

    public static void setAmmoType(ItemStack gun, Item ammoType) {
        // Accepts only ammo items or the empty item, with a registry name; any other item is
        // silently not stored.
        if(gun.func_77973_b() instanceof BaseGunItem && (ammoType instanceof BaseAmmoItem || ammoType == Items.field_190931_a) && ammoType.getRegistryName() != null) gun.func_196082_o().func_74778_a("AmmoType", ammoType.getRegistryName().toString());
    }

    public static int getShotsLeft(ItemStack gun) {
        CompoundNBT nbt = gun.func_77978_p();
        // No tag means an empty gun with 0 shots.
        return nbt != null ? nbt.func_74762_e("ShotsLeft") : 0;
    }

    public static void setShotsLeft(ItemStack gun, int shotsLeft) {
        if(gun.func_77973_b() instanceof BaseGunItem) gun.func_196082_o().func_74768_a("ShotsLeft", shotsLeft);
    }

    /**
     * Reports ticks left only for the reload event; a pending delay between shots reads as 0.
     */
    public static int getRemainingLoadingTicks(ItemStack gun) {
        ScheduledEventCapabilityHandler.ScheduledEventCap cap = gun.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).orElse(new ScheduledEventCapabilityHandler.ScheduledEventCap());
        return cap.getEvent().equals("reload") ? cap.getTicksLeft() : 0;
    }

    /**
     * Subclasses can force an unload when tryToReload runs; the default never does.
     */
    protected boolean shouldUnload(ItemStack gun) {
        return false;
    }

    public HoldingStyle getHoldingStyle() {
        return holdingStyle;
    }

    /**
     * The main hand can always aim. The off hand can aim only with a single-handed gun, and only
     * while the main hand does not hold a double-handed gun.
     */
    @SuppressWarnings("unused")
    public boolean canAim(PlayerEntity player, ItemStack gun, Hand hand) {
        return hand == Hand.MAIN_HAND || (holdingStyle == HoldingStyle.SINGLE_HANDED && (hand != Hand.OFF_HAND || !(player.func_184614_ca().func_77973_b() instanceof BaseGunItem) || ((BaseGunItem) player.func_184614_ca().func_77973_b()).getHoldingStyle() != HoldingStyle.DOUBLE_HANDED));
    }

    protected void setAmmoCapacity(int ammoCapacity) {
        this.ammoCapacity = ammoCapacity;
    }

    protected void setDelayBetweenShots(int delayBetweenShots) {
        this.delayBetweenShots = delayBetweenShots;
    }

    /**
     * Unlike the other setters this one is public, so outside code can change how many shots one
     * reload adds.
     */
    public void setMaxShotsPerReload(int maxShotsPerReload) {
        this.maxShotsPerReload = maxShotsPerReload;
    }

    protected void setFireSound(Supplier<SoundEvent> soundEvent) {
        this.fireSoundSupplier = soundEvent;
    }

    protected void setLoadTime(int loadTime) {
        this.loadTime = loadTime;
    }

    /**
     * Ignores the stack; every stack of this item reloads in the same number of ticks.
     */
    public int getLoadTime(@SuppressWarnings("unused") ItemStack gun) {
        return loadTime;
    }

    protected void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    @SuppressWarnings("unused")
    public float getZoomFactor(ItemStack gun) {
        return zoomFactor;
    }

    protected void setAimingSpeed(float aimingSpeed) {
        this.aimingSpeed = aimingSpeed;
    }

    @SuppressWarnings("unused")
    public float getAimingSpeed(ItemStack gun) {
        return aimingSpeed;
    }

    protected void setRecoil(float recoilAngleNotAiming, float recoilAngleAiming, float recoilSpeed) {
        this.recoilAngleNotAiming = recoilAngleNotAiming;
        this.recoilAngleAiming = recoilAngleAiming;
        this.recoilSpeed = recoilSpeed;
    }

    public float getRecoilAngle(LivingEntity living, Hand hand) {
        // The aiming angle applies only when this hand is the aiming hand and aim progress has
        // reached exactly 1; during the aim transition the non-aiming angle is used.
        return living instanceof PlayerEntity && BaseGunCapabilityHandler.getAimingHand((PlayerEntity) living) == hand && BaseGunCapabilityHandler.getAimProgress((PlayerEntity) living, 1) == 1 ? recoilAngleAiming : recoilAngleNotAiming;
    }

    @SuppressWarnings("unused")
    public float getRecoilSpeed(LivingEntity living, Hand hand) {
        return recoilSpeed;
    }

    /**
     * Subclass hooks: whether loading may be attempted, which ammo stacks fit, what non-players
     * load, and the entities spawned per shot.
     */
    protected abstract boolean canLoad(ItemStack gun);
    protected abstract boolean canAmmoBeUsed(ItemStack gun, ItemStack ammo);
    protected abstract Item getDefaultAmmo();
    public abstract List<Entity> getProjectiles(LivingEntity living, Hand hand);

    /**
     * Works on a copy of the parent share tag so the stack's own tag is left unchanged, and adds
     * the serialized capability so clients receive reload and delay progress.
     */
    @Nullable
    @Override
    public CompoundNBT getShareTag(ItemStack stack) {
        CompoundNBT nbt = super.getShareTag(stack);
        nbt = nbt == null ? new CompoundNBT() : nbt.func_74737_b();
        ScheduledEventCapabilityHandler.ScheduledEventCap cap = stack.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).orElse(new ScheduledEventCapabilityHandler.ScheduledEventCap());
        INBT capNbt = ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP.writeNBT(cap, null);
        if(capNbt != null) nbt.func_218657_a("ScheduledEventCap", capNbt);
        return nbt;
    }

    /**
     * Restores the capability and removes its key before the parent stores the tag, so the
     * capability data never stays in the stack's own tag.
     */
    @Override
    public void readShareTag(ItemStack stack, @Nullable CompoundNBT nbt) {
        stack.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).ifPresent(cap -> {
            if(nbt != null && nbt.func_74764_b("ScheduledEventCap")) {
                ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP.readNBT(cap, null, nbt.func_74781_a("ScheduledEventCap"));
                nbt.func_82580_o("ScheduledEventCap");
            }
        });
        super.readShareTag(stack, nbt);
    }

    /**
     * Builds the reload hint from the reload key binding, a dash, translated text and the item's
     * name.
     */
    protected IFormattableTextComponent getReloadText(ItemStack stack, @Nullable World worldIn) {
        return TooltipHelper.getKeyBindingTextComponent(LyonheartClientInputHandler.KEY_RELOAD.getKeyBinding()).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_reload_1")).func_240702_b_(" " + func_200295_i(stack).getString() + " ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_reload_2"));
    }

    @SuppressWarnings("unused")
    protected void appendMoreInteractionText(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip) {}

    /**
     * Adds the holding style, then either the interaction lines or a hint to reveal them,
     * depending on Screen.func_231173_s_. Ammo info or a hint follows, depending on
     * Screen.func_231172_r_.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        tooltip.add(new StringTextComponent(""));
        tooltip.add(new TranslationTextComponent(holdingStyle.getTranslationKey()).func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.GRAY)));
        if(Screen.func_231173_s_()) {
            tooltip.add(getReloadText(stack, worldIn).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            tooltip.add(TooltipHelper.getTranslationTextComponent("lyonheart", "hold").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G)).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_aim")).func_240702_b_(" " + func_200295_i(stack).getString() + " ").func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            tooltip.add(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74312_F).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_shoot")).func_240702_b_(" " + func_200295_i(stack).getString() + " ").func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            appendMoreInteractionText(stack, worldIn, tooltip);
        } else tooltip.add(TooltipHelper.EXTEND_INTERACTION_TEXT);
        if(Screen.func_231172_r_()) {
            int shotsLeft = getShotsLeft(stack);
            Item ammoType = getAmmoType(stack);
            tooltip.add(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_shots_left").func_240702_b_(": " + shotsLeft + "/" + ammoCapacity).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
            // The ammo type line appears only when shots remain and a type is stored.
            if(shotsLeft > 0 && ammoType != Items.field_190931_a) {
                ITextComponent ammoTypeText;
                if(ammoType instanceof BaseAmmoItem) ammoTypeText = ((BaseAmmoItem) ammoType).getAmmoTypeText();
                else ammoTypeText = ammoType.func_200295_i(stack);
                if(ammoTypeText != null) {
                    IFormattableTextComponent formattableText = ammoTypeText.func_230532_e_();
                    // The info style is applied only when the component carries the default empty
                    // style, so any styling the ammo text brings is kept.
                    if(formattableText.func_150256_b() == Style.field_240709_b_) formattableText.func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE);
                    tooltip.add(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_ammo_type").func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE).func_240702_b_(": ").func_230529_a_(formattableText));
                }
            }
        } else tooltip.add(TooltipHelper.EXTEND_INFO_TEXT);
    }

    /**
     * Result of tryToReload; only NONE counts as failure, so both LOAD and UNLOAD let the reload
     * timer run.
     */
    protected enum ReloadAction {

        NONE(false),
        LOAD(true),
        UNLOAD(true);

        final boolean success;

        ReloadAction(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * Loading state stored by name in the gun's tag; each state also exposes a float property id.
     */
    public enum LoadingState {

        LOADING("loading", 0f),
        LOADED("loaded", 1f);

        private final String name;
        private final float propertyId;

        LoadingState(String name, float propertyId) {
            this.name = name;
            this.propertyId = propertyId;
        }

        public float getPropertyId() {
            return propertyId;
        }

        public String getName() {
            return name;
        }

        public static LoadingState getByName(String name) {
            for(LoadingState state : values()) if(state.getName().equals(name)) return state;
            // Any unknown name falls back to LOADED, so a missing or corrupt state never blocks
            // shooting.
            return LOADED;
        }
    }
}
