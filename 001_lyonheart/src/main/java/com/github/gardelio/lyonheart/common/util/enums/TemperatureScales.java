/*
 * Converts a Celsius temperature into one of three scales, each constant pairing its conversion
 * function with a display unit label.
 */
package com.github.gardelio.lyonheart.common.util.enums;

import java.util.function.Function;

public enum TemperatureScales {
	CELSIUS(temperatureInCelsius -> temperatureInCelsius, "°C"),
	KELVIN(temperatureInCelsius -> temperatureInCelsius + 273.15, "K"),
	/**
	 * For example, 100 °C gives 100 * 1.8 + 32 = 212.
	 */
	FAHRENHEIT(temperatureInCelsius -> temperatureInCelsius * 1.8 + 32, "F");

	private final Function<Double, Double> fromCelsius;
	private final String unit;

	TemperatureScales(Function<Double, Double> fromCelsius, String unit) {
		this.fromCelsius = fromCelsius;
		this.unit = unit;
	}

	public double fromCelsius(double temperatureInCelsius) {
		// Boxes the argument and unboxes the result, because the stored function takes and returns
		// Double.
		return this.fromCelsius.apply(temperatureInCelsius);
	}

	public String getUnit() {
		return this.unit;
	}
}
