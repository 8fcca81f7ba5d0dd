/*
 * Converts temperatures given in Celsius into a display unit, with each constant pairing a
 * conversion function with its unit suffix.
 */
package com.github.gardelio.lyonheart.common.util.enums;

import java.util.function.Function;

public enum TemperatureUnits {
	CELSIUS(celsius -> celsius, "°C"),
	KELVIN(celsius -> celsius + 273.15D, "K"),
	/**
	 * For example, 20 °C gives 293.15 K and 68 F.
	 */
	FAHRENHEIT(celsius -> celsius * 1.8D + 32D, "F");
	
	private final Function<Double, Double> fromCelsius;
	private final String unit;
	
	TemperatureUnits(Function<Double, Double> fromCelsius, String unit) {
		this.fromCelsius = fromCelsius;
		this.unit = unit;
	}
	
	public double fromCelsius(double temperatureInCelsius) {
		return this.fromCelsius.apply(temperatureInCelsius);
	}
	
	public String getUnit() {
		return unit;
	}
}
