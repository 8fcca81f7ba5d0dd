/*
 * Abstract base for gun items that keeps the loaded shot count, the loaded ammo item and a loading
 * state in the stack's NBT tag, and times reloads and shot delays with a scheduled-event
 * capability on the stack. On the client, an attack press or a dual-wield trigger becomes a
 * "lyonheart:gun_shoot" message to the server carrying the hand and whether it was the initial
 * press. On the server, shoot spawns the projectiles a subclass supplies, lowers the shot count
 * and sends the player a recoil message. An empty gun starts a timed reload instead, and the
 * per-tick inventory update advances that timer and does the real unload or load when it runs out.
 * The capability state rides along in the share tag, so clients see the same timer.
 */
package com.github.gardelio.lyonheart.common.item.base;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.ScheduledEventCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.ScheduledEventCapabilityHandler.ScheduledEventCap;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.message.intern.BaseGunShootMessage;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;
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

/**
 * Both interfaces route mouse input here: the attack key is taken over for shooting, and
 * single-handed guns can be fired from both hands.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public abstract class BaseGunItem extends BaseItem implements IOverrideInteraction, DualWieldingHandler.IDualWieldable {
	
	/**
	 * Only SINGLE_HANDED allows dual wielding, and the tooltip shows its translated name.
	 */
	protected final HoldingStyle holdingStyle;
	
	/**
	 * Length of the "reload" event in ticks; a reload that unloads waits this long too, because
	 * reload schedules the event for both kinds of action.
	 */
	protected int loadTime = 20;
	/**
	 * A load adds at most maxShotsPerReload shots and never exceeds ammoCapacity; for example,
	 * capacity 6 with maxShotsPerReload 1 needs six separate reloads to fill an empty gun.
	 */
	protected int ammoCapacity = 1;
	protected int maxShotsPerReload = 1;
	/**
	 * Zero means no "delay_between_shots" event is scheduled, so each initial press can fire.
	 */
	protected int delayBetweenShots = 0;
	protected int aimingSpeed = 1;
	protected float zoomFactor = 1f;
	/**
	 * getRecoilAngle picks the aiming angle only when the player is fully aimed with this hand.
	 */
	protected float recoilAngleAiming = 0f;
	protected float recoilAngleNotAiming = 0f;
	protected float recoilSpeed = 0f;
	
	/**
	 * May be null, or may yield null; in either case the shot plays no sound.
	 */
	protected Supplier<SoundEvent> fireSoundSupplier;

	/**
	 * Caps the stack size at one, so every gun stack holds its own NBT ammo state.
	 */
	public BaseGunItem(ItemGroup itemGroup, HoldingStyle holdingStyle) {
		this(new Item.Properties().func_200916_a(itemGroup).func_200917_a(1), holdingStyle);
	}

	public BaseGunItem(Item.Properties properties, HoldingStyle holdingStyle) {
		super(properties);
		this.holdingStyle = holdingStyle;
	}
	
	/**
	 * Reload progress only advances while this exact stack object is held in a hand; otherwise
	 * hand stays null. Each tick a simulated tryToReload checks that the pending action is still
	 * possible before the timer advances. When the timer finishes on the server, the action is
	 * performed for real. If nothing is possible (ammo removed, gun put away), the server cancels
	 * the reload and marks the gun LOADED.
	 */
	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean isSelected) {
		if(entity instanceof LivingEntity) {
			LivingEntity living = (LivingEntity) entity;
			Hand hand = null;
			
			if(living.func_184586_b(Hand.MAIN_HAND) == stack)
				hand = Hand.MAIN_HAND;
			else if(living.func_184586_b(Hand.OFF_HAND) == stack)
				hand = Hand.OFF_HAND;
			
			if(getLoadingState(stack) == LoadingState.LOADING) {
				boolean finishedLoading = false;
				ReloadAction reloadAction = ReloadAction.NONE;
				ScheduledEventCap cap = stack.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).orElse(new ScheduledEventCap());
				
				// The assignment sits inside the condition, so reloadAction stays NONE if the gun
				// is not held or no "reload" event is pending; that NONE is what triggers the
				// cancel below.
				if(hand != null && cap.getEvent().equals("reload") && (reloadAction = tryToReload(living, hand, true)).isSuccess()) {
					cap.update();
					// The timer ticks on both sides so clients can show progress, but only the
					// server finishes the reload.
					if(cap.finished() && !world.field_72995_K) {
						finishedLoading = true;
						reloadAction = tryToReload(living, hand, false);
						onReloadFinished(living, hand, reloadAction);
					}
				}
				
				// The state is set to LOADED before reload is called, because reload only begins
				// loading from the LOADED state.
				if(!world.field_72995_K && (reloadAction == ReloadAction.NONE || finishedLoading)) {
					cap.reset();
					setLoadingState(stack, LoadingState.LOADED);
					// Finishing an unload does not load anything, so a second timed reload starts
					// at once for the new ammo.
					if(finishedLoading && reloadAction == ReloadAction.UNLOAD)
						reload(living, hand);
				}
			}
		}
	}
	
	/**
	 * Only the attack key is intercepted and reported as handled; all other keys return false and
	 * fall through. No game state changes on the client.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean overrideInteraction(PlayerEntity player, MouseInteractionKey key, Hand hand, boolean initialPress) {
		if(key == MouseInteractionKey.ATTACK) {
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74757_a("isMainHand", hand == Hand.MAIN_HAND);
			nbt.func_74757_a("isInitialPress", initialPress);
			LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:gun_shoot", nbt));
			return true;
		}
		
		return false;
	}
	
	/**
	 * Sends the same shoot message as an attack press, so both hands of a dual-wielded pair go
	 * through the same server path.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void dualWield(PlayerEntity player, Hand hand, boolean initialPress) {
		CompoundNBT nbt = new CompoundNBT();
		nbt.func_74757_a("isMainHand", hand == Hand.MAIN_HAND);
		nbt.func_74757_a("isInitialPress", initialPress);
		LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:gun_shoot", nbt));
	}
	
	/**
	 * Acts only on the server and only on an initial press, so holding the key down never fires
	 * again. With no shots left, the press starts a reload instead.
	 */
	public void shoot(LivingEntity living, Hand hand, boolean initialPress) {
		ItemStack gun = living.func_184586_b(hand);
		int shotsLeft = getShotsLeft(gun);
		
		if(!living.field_70170_p.field_72995_K) {
			if(shotsLeft > 0 && initialPress) {
				gun.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).ifPresent(capability -> {
					ScheduledEventCap cap = (ScheduledEventCap) capability;
					
					// Firing while a reload is pending and shots remain cancels the reload rather
					// than waiting for it.
					if(getLoadingState(gun) == LoadingState.LOADING && cap.getEvent().equals("reload")) {
						cap.reset();
						setLoadingState(gun, LoadingState.LOADED);
					}
					
					// The capability tracks one named event, so a pending shot delay blocks firing
					// until it finishes, and any other event name does not block.
					if(getLoadingState(gun) == LoadingState.LOADED && (!cap.getEvent().equals("delay_between_shots") || cap.finished())) {
						// The ammo type is read before firing because the clearing check below
						// uses it.
						Item ammoType = getAmmoType(gun);
						List<Entity> projectiles = getProjectiles(living, hand);
						projectiles.forEach(projectile -> living.field_70170_p.func_217376_c(projectile));
						setShotsLeft(gun, shotsLeft - 1);
						
						onShoot(living, hand);
						
						if(fireSoundSupplier != null && fireSoundSupplier.get() != null)
							living.field_70170_p.func_184148_a(null, living.func_226277_ct_(), living.func_226278_cu_(), living.func_226281_cx_(), fireSoundSupplier.get(), SoundCategory.PLAYERS, 1f, 1f);
						
						if(delayBetweenShots > 0)
							cap.scheduleEvent(delayBetweenShots, "delay_between_shots");
						
						// Clearing the type once the last shot is fired, for anything but a magazine,
						// lets the next reload take any usable ammo.
						if(shotsLeft - 1 <= 0 && (!(ammoType instanceof BaseAmmoItem) || !(((BaseAmmoItem) ammoType).isMagazine())))
							setAmmoType(gun, Items.field_190931_a);
					}
				});
			}
			else if(initialPress)
				reload(living, hand);
		}
	}
	
	/**
	 * Only a server-side player gets a message, which carries the hand, the recoil angle for the
	 * current aim state and the recoil speed.
	 */
	public void onShoot(LivingEntity living, Hand hand) {
		if(!living.field_70170_p.field_72995_K && living instanceof ServerPlayerEntity)
			LyonheartMessageHandler.INTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) living), new BaseGunShootMessage(hand, getRecoilAngle(living, hand), getRecoilSpeed(living, hand)));
	}
	
	/**
	 * A simulated check decides whether an unload or a load is possible, and only a gun in the
	 * LOADED state starts the timer, so a pending reload is never restarted. The real work happens
	 * when the timer finishes in the inventory tick.
	 */
	public void reload(LivingEntity living, Hand hand) {
		ItemStack gun = living.func_184586_b(hand);
		LoadingState loadingState = getLoadingState(gun);
		if(tryToReload(living, hand, true).isSuccess() && loadingState == LoadingState.LOADED)
			beginLoading(gun);
	}
	
	/**
	 * Hook called on the server after the real reload action, with the action's result; the base
	 * version does nothing.
	 */
	protected void onReloadFinished(LivingEntity living, Hand hand, ReloadAction reloadAction) {}
	
	/**
	 * Without the capability nothing is scheduled and the state stays LOADED.
	 */
	protected void beginLoading(ItemStack gun) {
		gun.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).ifPresent(capability -> {
			ScheduledEventCap cap = (ScheduledEventCap) capability;
			cap.scheduleEvent(loadTime, "reload");
			setLoadingState(gun, LoadingState.LOADING);
		});
	}
	
	/**
	 * Unloading comes first when the gun holds an ammo type and either the other hand carries a
	 * different usable ammo item or shouldUnload says so; otherwise loading is tried if canLoad
	 * allows it. With simulate set, only the returned action is computed and nothing changes.
	 */
	protected ReloadAction tryToReload(LivingEntity living, Hand hand, boolean simulate) {
		ItemStack gun = living.func_184586_b(hand);
		Item ammoType = getAmmoType(gun);
		int shotsLeft = getShotsLeft(gun);
		
		ItemStack stackInOtherHand = living.func_184586_b(hand == Hand.MAIN_HAND ? Hand.OFF_HAND : Hand.MAIN_HAND);
		// Holding the same ammo already loaded does not count, so it leads to a top-up load rather
		// than an unload.
		boolean isStackInOtherHandAmmo = stackInOtherHand.func_77973_b() instanceof BaseAmmoItem && ammoType != stackInOtherHand.func_77973_b() && canAmmoBeUsed(gun, stackInOtherHand);
		
		if((isStackInOtherHandAmmo || shouldUnload(gun)) && ammoType != Items.field_190931_a) {
			if(!simulate) {
				// Only non-creative players get the unloaded shots back, converted into items by
				// the ammo item; the gun is emptied in every case.
				if(living instanceof PlayerEntity && !((PlayerEntity) living).func_184812_l_()) {
					NonNullList<ItemStack> toUnload = ((BaseAmmoItem) ammoType).convertFromInt(shotsLeft);
					for(ItemStack itemStack : toUnload) {
						((PlayerEntity) living).field_71071_by.func_191975_a(living.field_70170_p, itemStack);
					}
				}
				
				setAmmoType(gun, Items.field_190931_a);
				setShotsLeft(gun, 0);
			}
			
			// UNLOAD is returned even when simulating, so the caller can tell the two actions
			// apart.
			return ReloadAction.UNLOAD;
		}
		else if(canLoad(gun))
			return loadAmmo(living, hand, simulate) ? ReloadAction.LOAD : ReloadAction.NONE;
		else
			return ReloadAction.NONE;
	}
	
	/**
	 * Repeatedly takes ammo from findAmmo until either limit is hit. Worked example: capacity 6,
	 * shotsLeft 2, maxShotsPerReload 6, and a found stack of 3 items worth 2 shots each gives
	 * min(min(4, 6), 6) / 2 = 2 items, adding 4 shots for a total of 6. Integer division means an
	 * item loads only if all its shots fit: 3 free slots with 4 shots per item gives 0 items and
	 * returns false.
	 */
	protected boolean loadAmmo(LivingEntity living, Hand hand, boolean simulate) {
		ItemStack gun = living.func_184586_b(hand);
		Item ammoType = getAmmoType(gun);
		int shotsLeft = getShotsLeft(gun);
		int shotsLoaded = 0;
		boolean isCreative = living instanceof PlayerEntity && ((PlayerEntity) living).func_184812_l_();
		
		while(shotsLoaded < maxShotsPerReload && shotsLeft < ammoCapacity) {
			// Once the first batch has set ammoType, later rounds only accept that same item; air
			// at the start accepts any usable ammo.
			ItemStack foundAmmo = findAmmo(living, hand, ammoType);
			if(foundAmmo.func_190926_b() || !(foundAmmo.func_77973_b() instanceof BaseAmmoItem))
				return false;
			
			int shotsPerSingleItem = ((BaseAmmoItem) foundAmmo.func_77973_b()).shotsPerSingleItem(foundAmmo);
			int itemsToLoad = Math.min(Math.min(ammoCapacity - shotsLeft, shotsPerSingleItem * foundAmmo.func_190916_E()), maxShotsPerReload - shotsLoaded) / shotsPerSingleItem;
			if(isCreative)
				itemsToLoad = Math.min(ammoCapacity - shotsLeft, maxShotsPerReload - shotsLoaded) / shotsPerSingleItem;
			if(itemsToLoad <= 0)
				return false;
			
			// The simulate check comes after the item count is worked out, so it answers whether
			// at least one item would load.
			if(simulate)
				return true;
			
			int shotsLoadedIter = itemsToLoad * shotsPerSingleItem;
			shotsLoaded += shotsLoadedIter;
			shotsLeft += shotsLoadedIter;
			
			ammoType = foundAmmo.func_77973_b();
			
			if(!isCreative)
				foundAmmo.func_190918_g(itemsToLoad);
		}
		
		// The result is stored only when real shots went in, and the count is clamped to capacity.
		if(ammoType != Items.field_190931_a && shotsLoaded > 0 && ammoType.getRegistryName() != null) {
			setAmmoType(gun, ammoType);
			setShotsLeft(gun, Math.min(shotsLeft, ammoCapacity));
		}
		
		return shotsLoaded > 0;
	}
	
	/**
	 * For players, the other hand is tried first and then the main inventory list in order,
	 * matching the loaded type unless that type is air. Other entities get a newly made full stack
	 * of the default ammo on each call, so their supply never runs out.
	 */
	protected ItemStack findAmmo(LivingEntity living, Hand hand, Item ammoType) {
		if(living instanceof PlayerEntity) {
			ItemStack gun = living.func_184586_b(hand);
			ItemStack stackInOtherHand = living.func_184586_b(hand == Hand.MAIN_HAND ? Hand.OFF_HAND : Hand.MAIN_HAND);
			
			if(stackInOtherHand.func_77973_b() instanceof BaseAmmoItem && canAmmoBeUsed(gun, stackInOtherHand) && (ammoType == Items.field_190931_a || stackInOtherHand.func_77973_b() == ammoType))
				return stackInOtherHand;
			
			for(ItemStack itemStack : ((PlayerEntity) living).field_71071_by.field_70462_a) {
				if(itemStack.func_77973_b() instanceof BaseAmmoItem && canAmmoBeUsed(gun, itemStack) && (ammoType == Items.field_190931_a || itemStack.func_77973_b() == ammoType))
					return itemStack;
			}
			
			return ItemStack.field_190927_a;
		}
		else {
			ItemStack ammo = new ItemStack(getDefaultAmmo());
			ammo.func_190920_e(ammo.func_77976_d());
			
			return ammo;
		}
	}
	
	/**
	 * A stack with no tag, or with an unknown name, reads as LOADED.
	 */
	public static LoadingState getLoadingState(ItemStack gun) {
		CompoundNBT nbt = gun.func_77978_p();
		return nbt != null ? LoadingState.getByName(nbt.func_74779_i("LoadingState")) : LoadingState.LOADED;
	}
	
	/**
	 * Writes only when the stack holds a gun item, creating the tag if needed.
	 */
	public static void setLoadingState(ItemStack gun, LoadingState loadingState) {
		if(gun.func_77973_b() instanceof BaseGunItem)
			gun.func_196082_o().func_74778_a("LoadingState", loadingState.getName());
	}
	
	/**
	 * When the tag is missing or the registry gives null, the result is air, which the rest of the
	 * class treats as no ammo loaded.
	 */
	public static Item getAmmoType(ItemStack gun) {
		CompoundNBT nbt = gun.func_77978_p();
		if(nbt != null) {
			Item ammoType = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("AmmoType")));
			return ammoType == null ? Items.field_190931_a : ammoType;
		}
		else
			return Items.field_190931_a;
	}
	
	/**
	 * Anything other than an ammo item or air is silently ignored.
	 */
	public static void setAmmoType(ItemStack gun, Item ammoType) {
		if(gun.func_77973_b() instanceof BaseGunItem && (ammoType instanceof BaseAmmoItem || ammoType == Items.field_190931_a) && ammoType.getRegistryName() != null)
			gun.func_196082_o().func_74778_a("AmmoType", ammoType.getRegistryName().toString());
	}
	
	/**
	 * A missing tag, or a missing key read as an integer, gives 0 shots.
	 */
	public static int getShotsLeft(ItemStack gun) {
		CompoundNBT nbt = gun.func_77978_p();
		return nbt != null ? nbt.func_74762_e("ShotsLeft") : 0;
	}
	
	public static void setShotsLeft(ItemStack gun, int shotsLeft) {
		if(gun.func_77973_b() instanceof BaseGunItem)
			gun.func_196082_o().func_74768_a("ShotsLeft", shotsLeft);
	}
	
	/**
	 * Gives 0 whenever the pending event is not a reload.
	 */
	public static int getRemainingLoadingTicks(ItemStack gun) {
		ScheduledEventCap cap = gun.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).orElse(new ScheduledEventCap());
		return cap.getEvent().equals("reload") ? cap.getTicksLeft() : 0;
	}
	
	/**
	 * Whether loaded ammo should be unloaded on reload even if the other hand holds no different usable ammo
	 */
	protected boolean shouldUnload(ItemStack gun) {
		return false;
	}

	public HoldingStyle getHoldingStyle() {
		return holdingStyle;
	}
	
	/**
	 * Subclasses can forbid aiming for particular stacks.
	 */
	public boolean canAim(ItemStack gun) {
		return true;
	}
	
	protected void setAmmoCapacity(int ammoCapacity) {
		this.ammoCapacity = ammoCapacity;
	}
	
	protected void setDelayBetweenShots(int delayBetweenShots) {
		this.delayBetweenShots = delayBetweenShots;
	}
	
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
	 * These getters take the stack so subclasses can vary the value for each stack; the base
	 * versions ignore it.
	 */
	public int getLoadTime(ItemStack gun) {
		return loadTime;
	}

	protected void setZoomFactor(float zoomFactor) {
		this.zoomFactor = zoomFactor;
	}

	public float getZoomFactor(ItemStack gun) {
		return zoomFactor;
	}

	protected void setAimingSpeed(int aimingSpeed) {
		this.aimingSpeed = aimingSpeed;
	}

	public int getAimingSpeed(ItemStack gun) {
		return aimingSpeed;
	}
	
	/**
	 * The argument order puts the non-aiming angle first, which differs from the field order
	 * above.
	 */
	protected void setRecoil(float recoilAngleNotAiming, float recoilAngleAiming, float recoilSpeed) {
		this.recoilAngleNotAiming = recoilAngleNotAiming;
		this.recoilAngleAiming = recoilAngleAiming;
		this.recoilSpeed = recoilSpeed;
	}
	
	/**
	 * A partly aimed player, or one aiming with the other hand, gets the non-aiming angle.
	 */
	public float getRecoilAngle(LivingEntity living, Hand hand) {
		if(living instanceof PlayerEntity && BaseGunCapabilityHandler.getAimingHand((PlayerEntity) living) == hand && BaseGunCapabilityHandler.getAimProgress((PlayerEntity) living, 1f) == 1f)
			return recoilAngleAiming;
		return recoilAngleNotAiming;
	}
	
	public float getRecoilSpeed(LivingEntity living, Hand hand) {
		return recoilSpeed;
	}
	
	/**
	 * Loading is tried only if this returns true.
	 */
	protected abstract boolean canLoad(ItemStack gun);
	
	/**
	 * Applied both to the other-hand stack and to every inventory slot when looking for ammo.
	 */
	protected abstract boolean canAmmoBeUsed(ItemStack gun, ItemStack ammo);
	
	/**
	 * Supplies the endless ammo for non-player shooters.
	 */
	protected abstract Item getDefaultAmmo();
	
	/**
	 * shoot adds each returned entity to the world in order.
	 */
	public abstract List<Entity> getProjectiles(LivingEntity living, Hand hand);
	
	/**
	 * Main-hand interactions are always cancelled. In the off hand, attack is cancelled only while
	 * aiming, and use is cancelled unless func_213453_ef returns true.
	 */
	@Override
	public boolean shouldCancelInteraction(MouseInteractionKey key, PlayerEntity player, Hand hand) {
		if(hand == Hand.OFF_HAND) {
			if(key == MouseInteractionKey.ATTACK)
				return BaseGunCapabilityHandler.isAiming(player);
			else if(key == MouseInteractionKey.USE)
				return !player.func_213453_ef();
		}
		return true;
	}
	
	@Override
	public boolean canBeDualWielded(PlayerEntity player, Hand hand) {
		return holdingStyle == HoldingStyle.SINGLE_HANDED;
	}
	
	/**
	 * Adds the capability data under "CAP", so a client rebuilding the stack also receives the
	 * pending event and its remaining ticks.
	 */
	@Override
	@Nullable
	public CompoundNBT getShareTag(ItemStack stack) {
		CompoundNBT nbt = super.getShareTag(stack);
		nbt = nbt == null ? new CompoundNBT() : nbt;
		ScheduledEventCap cap = stack.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).orElse(new ScheduledEventCap());
		INBT capNbt = ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP.writeNBT(cap, null);
		if(capNbt != null)
			nbt.func_218657_a("CAP", capNbt);
		return nbt;
	}
	
	/**
	 * The capability data is read before the super call; a stack without the capability skips it.
	 */
	@Override
	public void readShareTag(ItemStack stack, @Nullable CompoundNBT nbt) {
		stack.getCapability(ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP).ifPresent(capability -> {
			ScheduledEventCap cap = (ScheduledEventCap) capability;
			if(nbt != null && nbt.func_74764_b("CAP"))
				ScheduledEventCapabilityHandler.SCHEDULED_EVENT_CAP.readNBT(cap, null, nbt.func_74781_a("CAP"));
		});
		super.readShareTag(stack, nbt);
	}
	
	/**
	 * Both LOAD and UNLOAD count as success, so a simulated unload also lets a reload begin.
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
	 * A blank line and the holding style come first. Two modifier-key checks then either show the
	 * reload and shoot key hints and the ammo details, or show the hint text telling the player to
	 * press that key.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
		tooltip.add(new StringTextComponent(""));
		tooltip.add(new TranslationTextComponent(holdingStyle.getTranslationKey()).func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.GRAY)));
		if(Screen.func_231173_s_()) {
			tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(LyonheartClientInputHandler.KEY_RELOAD.getKeyBinding())).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_reload_1")).func_240702_b_(" " + func_200295_i(stack).getString() + " ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_reload_2")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74312_F)).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_shoot")).func_240702_b_(" " + func_200295_i(stack).getString() + " ").func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		} else tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.EXTEND_INTERACTION_TEXT));
		if(Screen.func_231172_r_()) {
			int shotsLeft = getShotsLeft(stack);
			Item ammoType = getAmmoType(stack);
			
			// Shows loaded shots against capacity, for example "3/6".
			tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_shots_left")).func_240702_b_(": " + shotsLeft + "/" + ammoCapacity).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
			// The ammo line appears only when shots remain and a type is stored.
			if(shotsLeft > 0 && ammoType != Items.field_190931_a) {
				ITextComponent ammoTypeText;
				if(ammoType instanceof BaseAmmoItem)
					ammoTypeText = ((BaseAmmoItem) ammoType).getAmmoTypeText();
				else
					ammoTypeText = ammoType.func_200295_i(stack);
				
				if(ammoTypeText != null) {
					IFormattableTextComponent formattableText = ammoTypeText.func_230532_e_();
					// The info style is applied only when the text has the empty style, so ammo
					// text that carries its own styling keeps it.
					if(formattableText.func_150256_b() == Style.field_240709_b_)
						formattableText.func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE);
					tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_ammo_type")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE).func_240702_b_(": ").func_230529_a_(formattableText));
				}
			}
		} else tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.EXTEND_INFO_TEXT));
	}
	
	/**
	 * Stored in NBT by its name; each state also carries a float, 0 for LOADING and 1 for LOADED.
	 */
	public enum LoadingState {
		LOADING("loading", 0f), LOADED("loaded", 1f);
		
		private final String name;
		private final float propertyId;
		
		private LoadingState(String name, float propertyId) {
			this.name = name;
			this.propertyId = propertyId;
		}
		
		public float getPropertyId() {
			return propertyId;
		}
		
		public String getName() {
			return name;
		}
		
		/**
		 * Any unmatched name, including a missing one, maps to LOADED, so an unreadable tag never
		 * leaves a gun stuck loading.
		 */
		public static LoadingState getByName(String name) {
			for(LoadingState state : values())
				if(state.getName().equals(name))
					return state;
			return LOADED;
		}
	}
}
