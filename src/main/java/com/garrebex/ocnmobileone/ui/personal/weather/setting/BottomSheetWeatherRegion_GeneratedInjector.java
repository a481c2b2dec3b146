/*
 * The Hilt component implements this to set the injected fields of a BottomSheetWeatherRegion.
 */
package com.garrebex.ocnmobileone.ui.personal.weather.setting;

public interface BottomSheetWeatherRegion_GeneratedInjector {
  void injectBottomSheetWeatherRegion(BottomSheetWeatherRegion bottomSheetWeatherRegion);
}
