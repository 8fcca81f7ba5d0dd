package com.github.gardelio.lyonheart.common.util.other;

import java.util.function.Function;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;

/**
 * One value per hand, both computed once when the object is made.
 */
public class HandSpecificData<T> {
	private final T mainHand;
	private final T offHand;
	
	/**
	 * Private, so instances come only from fromHand, and both values are always computed together.
	 */
	private HandSpecificData(T mainHand, T offHand) {
		this.mainHand = mainHand;
		this.offHand = offHand;
	}
	
	/**
	 * Calls the function for the main hand first, then for the off hand, so a function may read
	 * the main-hand result of another HandSpecificData of the same player. The player is the one
	 * whose hands the function reads; it is not read here.
	 */
	public static <T> HandSpecificData<T> fromHand(PlayerEntity player, Function<Hand, T> function) {
		return new HandSpecificData<>(function.apply(Hand.MAIN_HAND), function.apply(Hand.OFF_HAND));
	}
	
	public T get(Hand hand) {
		// Any hand other than MAIN_HAND, null included, returns the off-hand value.
		return hand == Hand.MAIN_HAND ? this.mainHand : this.offHand;
	}
	
	public T mainHand() {
		return this.mainHand;
	}
	
	public T offHand() {
		return this.offHand;
	}
}
