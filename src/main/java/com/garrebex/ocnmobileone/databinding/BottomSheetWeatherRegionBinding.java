/*
 * Gives typed access to the views of a bottom sheet layout: province and district buttons with
 * their texts, a confirm button, a loading overlay, and a wheel picker with previous, next and
 * select buttons. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * every view by ID and stops at the first one it cannot find, so a binding is returned only when
 * the whole set is present. The binding stores nothing but the views.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.aigestudio.wheelpicker.WheelPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.bottom_sheet_weather_region. It is built only by inflate or bind, and each field is
 * non-null afterwards.
 */
public final class BottomSheetWeatherRegionBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, kept private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout provinceButton;

  @NonNull
  public final TextView provinceText;

  @NonNull
  public final LinearLayout districtButton;

  @NonNull
  public final TextView districtText;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final AppCompatButton previousButton;

  /**
   * A third-party picker view; the layout must declare this same class, or the implicit cast on
   * the lookup's result throws ClassCastException.
   */
  @NonNull
  public final WheelPicker wheelPicker;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton selectButton;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private BottomSheetWeatherRegionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout provinceButton,
      @NonNull TextView provinceText,
      @NonNull LinearLayout districtButton,
      @NonNull TextView districtText,
      @NonNull AppCompatButton confirmButton,
      @NonNull LinearLayout loadingOverlay,
      @NonNull AppCompatButton previousButton,
      @NonNull WheelPicker wheelPicker,
      @NonNull AppCompatButton nextButton,
      @NonNull AppCompatButton selectButton) {
    this.rootView = rootView;
    this.provinceButton = provinceButton;
    this.provinceText = provinceText;
    this.districtButton = districtButton;
    this.districtText = districtText;
    this.confirmButton = confirmButton;
    this.loadingOverlay = loadingOverlay;
    this.previousButton = previousButton;
    this.wheelPicker = wheelPicker;
    this.nextButton = nextButton;
    this.selectButton = selectButton;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to build layout params
   * from, and the root is left detached.
   */
  @NonNull
  public static BottomSheetWeatherRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach. The root still gets layout params from parent, and
   * addView attaches it only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static BottomSheetWeatherRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_weather_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWeatherRegionBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break the exception names the view whose lookup returned
    // null.
    int id;
    // Any break jumps past the constructor call to the error path. Lookups run in the order
    // written, so with both next_button and select_button absent, next_button is the one reported.
    missingId: {
      id = R.id.province_button;
      LinearLayout provinceButton = rootView.findViewById(id);
      if (provinceButton == null) {
        break missingId;
      }

      id = R.id.province_text;
      TextView provinceText = rootView.findViewById(id);
      if (provinceText == null) {
        break missingId;
      }

      id = R.id.district_button;
      LinearLayout districtButton = rootView.findViewById(id);
      if (districtButton == null) {
        break missingId;
      }

      id = R.id.district_text;
      TextView districtText = rootView.findViewById(id);
      if (districtText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LinearLayout loadingOverlay = rootView.findViewById(id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.previous_button;
      AppCompatButton previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.wheel_picker;
      WheelPicker wheelPicker = rootView.findViewById(id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.next_button;
      AppCompatButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.select_button;
      AppCompatButton selectButton = rootView.findViewById(id);
      if (selectButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new BottomSheetWeatherRegionBinding((FrameLayout) rootView, provinceButton, provinceText, districtButton, districtText, confirmButton, loadingOverlay, previousButton, wheelPicker, nextButton, selectButton);
    }
    // Turns the numeric ID into its full resource name for the message, for example a name ending
    // in id/wheel_picker when the picker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
