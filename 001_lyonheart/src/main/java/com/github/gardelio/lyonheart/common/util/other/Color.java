package com.github.gardelio.lyonheart.common.util.other;

/**
 * An RGBA colour with components from 0 to 255.
 */
public class Color {
	public static final Color WHITE = new Color(255, 255, 255, 255);
	
	private final int red;
	private final int green;
	private final int blue;
	/**
	 * 0 is fully transparent and 255 fully opaque.
	 */
	private final int alpha;
	
	/**
	 * Color(255, 0, 0, 255) is opaque red; 256 or -1 in any component throws
	 * IllegalArgumentException.
	 */
	public Color(int red, int green, int blue, int alpha) {
		// Out-of-range components are rejected rather than clamped, so a mistake shows up where
		// the colour is made.
		checkRange("red", red);
		checkRange("green", green);
		checkRange("blue", blue);
		checkRange("alpha", alpha);
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
	
	private static void checkRange(String name, int value) {
		if (value < 0 || value > 255) throw new IllegalArgumentException("Color component " + name + " must be between 0 and 255, but was " + value);
	}
	
	public int getRed() {
		return this.red;
	}
	
	public int getGreen() {
		return this.green;
	}
	
	public int getBlue() {
		return this.blue;
	}
	
	public int getAlpha() {
		return this.alpha;
	}
}
