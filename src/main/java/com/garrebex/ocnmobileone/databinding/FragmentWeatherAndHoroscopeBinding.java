/*
 * Finds the four included card layouts under the root LinearLayout and wraps each one in its own
 * nested binding. It also holds a view model and a lifecycle owner that are only stored and
 * returned. bind resolves the includes in a fixed order: weather, weather fill, horoscope, then
 * horoscope fill. It stops at the first one that is absent and reports that resource's name in a
 * NullPointerException. inflate inflates detached, adds the root to parent if asked, and then
 * calls bind.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.lifecycle.LifecycleOwner;
import com.garrebex.ocnmobileone.ui.personal.module.WeatherAndHoroscopeViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.fragment_weather_and_horoscope: the weather and horoscope cards, each in a half-width and a filling variant.
 */
public final class FragmentWeatherAndHoroscopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TertiaryLayoutBinding includeWeather;

  @NonNull
  public final WeatherFillLayoutBinding includeWeatherFill;

  @NonNull
  public final WeatherLayoutBinding includeHoroscope;

  @NonNull
  public final SecondaryLayoutBinding includeHoroscopeFill;

  private FragmentWeatherAndHoroscopeBinding(@NonNull LinearLayout rootView,
      @NonNull TertiaryLayoutBinding includeWeather,
      @NonNull WeatherFillLayoutBinding includeWeatherFill,
      @NonNull WeatherLayoutBinding includeHoroscope,
      @NonNull SecondaryLayoutBinding includeHoroscopeFill) {
    this.rootView = rootView;
    this.includeWeather = includeWeather;
    this.includeWeatherFill = includeWeatherFill;
    this.includeHoroscope = includeHoroscope;
    this.includeHoroscopeFill = includeHoroscopeFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null until setViewModel is called, and read only by getViewModel.
   */
  @Nullable
  private WeatherAndHoroscopeViewModel mViewModel;

  /**
   * Only stored here; this class starts no observation with it.
   */
  @Nullable
  private LifecycleOwner mLifecycleOwner;

  /**
   * The module's view model, kept for the layout's owner; the layout binds no expression to it.
   */
  public void setViewModel(@Nullable WeatherAndHoroscopeViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public WeatherAndHoroscopeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The lifecycle owner whose view this binding belongs to.
   */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.mLifecycleOwner = lifecycleOwner;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }


  @NonNull
  public static FragmentWeatherAndHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherAndHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself; inflating attached would return parent
    // and break bind.
    View root = inflater.inflate(R.layout.fragment_weather_and_horoscope, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherAndHoroscopeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and id keeps the id that was just tried.
    missingId: {
      id = R.id.include_weather;
      View includeWeather = rootView.findViewById(id);
      if (includeWeather == null) {
        break missingId;
      }
      // The include's root goes to its nested binding's bind before the next include is looked up,
      // so any failure there surfaces first.
      TertiaryLayoutBinding binding_includeWeather = TertiaryLayoutBinding.bind(includeWeather);

      id = R.id.include_weather_fill;
      View includeWeatherFill = rootView.findViewById(id);
      if (includeWeatherFill == null) {
        break missingId;
      }
      WeatherFillLayoutBinding binding_includeWeatherFill = WeatherFillLayoutBinding.bind(includeWeatherFill);

      id = R.id.include_horoscope;
      View includeHoroscope = rootView.findViewById(id);
      if (includeHoroscope == null) {
        break missingId;
      }
      WeatherLayoutBinding binding_includeHoroscope = WeatherLayoutBinding.bind(includeHoroscope);

      id = R.id.include_horoscope_fill;
      View includeHoroscopeFill = rootView.findViewById(id);
      if (includeHoroscopeFill == null) {
        break missingId;
      }
      SecondaryLayoutBinding binding_includeHoroscopeFill = SecondaryLayoutBinding.bind(includeHoroscopeFill);

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentWeatherAndHoroscopeBinding((LinearLayout) rootView, binding_includeWeather, binding_includeWeatherFill, binding_includeHoroscope, binding_includeHoroscopeFill);
    }
    // This runs only after a break. For example, if include_weather_fill is absent, id equals
    // R.id.include_weather_fill and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
