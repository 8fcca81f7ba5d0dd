package com.github.gardelio.lyonheart.client.util.handler;

import javax.annotation.Nullable;

/**
 * Holds a one-shot tint for item models. While a color is set, ItemRendererMixin draws the quads of
 * the next item model in that color instead of the item's own colors, and clears it after that
 * model.
 */
public class ItemColorOverrideHandler {

	/**
	 * Red, green, blue and alpha, each from 0 to 1. Null means no override is active.
	 */
	@Nullable
	protected static float[] color = null;

	/**
	 * Tints the next item model drawn; reset() runs after that model, so set it again before each
	 * item that should be tinted.
	 */
	public static void setColor(float red, float green, float blue, float alpha) {
		// A new array on each call, so an array handed out earlier by getColor keeps its old
		// values.
		color = new float[] { red, green, blue, alpha };
	}

	/**
	 * The current override as red, green, blue and alpha, or null when there is none.
	 */
	@Nullable
	public static float[] getColor() {
		// Returns the stored array itself; writing into it changes the active tint.
		return color;
	}

	public static void reset() {
		color = null;
	}

}
