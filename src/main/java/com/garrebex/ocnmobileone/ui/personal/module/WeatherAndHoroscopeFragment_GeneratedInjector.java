/*
 * The Hilt component implements this to fill a WeatherAndHoroscopeFragment's injected members when
 * it is attached.
 */
package com.garrebex.ocnmobileone.ui.personal.module;

public interface WeatherAndHoroscopeFragment_GeneratedInjector {
  void injectWeatherAndHoroscopeFragment(WeatherAndHoroscopeFragment weatherAndHoroscopeFragment);
}
