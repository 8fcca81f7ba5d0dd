/*
 * Converts lengths given in meters into a display unit, with each constant holding its conversion
 * function and unit suffix.
 */
package com.github.gardelio.lyonheart.common.util.enums;

import java.util.function.Function;

public enum LengthUnits {
	METER(meters -> meters, "m"),
	/**
	 * For example, 2 m gives about 6.56 ft.
	 */
	FEET(meters -> meters * 3.28083992004394531250D, "ft");
	
	private final Function<Double, Double> fromMeters;
	private final String unit;
	
	LengthUnits(Function<Double, Double> fromMeters, String unit) {
		this.fromMeters = fromMeters;
		this.unit = unit;
	}
	
	public double fromMeters(double lengthInMeters) {
		return this.fromMeters.apply(lengthInMeters);
	}
	
	public String getUnit() {
		return unit;
	}
}
