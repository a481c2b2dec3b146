/*
 * Finds the card's eleven required views once: close image, title, content group, icon, and seven
 * texts. The texts cover the label, high and low temperatures with their units, rain chance and an
 * error message. bind fails with the resource name of the first id missing. The binding holds only
 * these references and sets no text or visibility.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.tertiary_layout, the weather card of the weather and horoscope module (half width).
 */
public final class TertiaryLayoutBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot, and bind's cast fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView title;

  /**
   * Held as its own field, apart from errorText, so callers can address the group as a whole.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView todayLabel;

  /**
   * The high and low values and their units are four separate views, so a caller updating a
   * temperature sets the unit text on its own.
   */
  @NonNull
  public final TextView tempHigh;

  @NonNull
  public final TextView unitHigh;

  @NonNull
  public final TextView tempLow;

  @NonNull
  public final TextView unitLow;

  @NonNull
  public final TextView rainChance;

  @NonNull
  public final TextView errorText;

  private TertiaryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull TextView title,
      @NonNull LinearLayout content,
      @NonNull ImageView icon,
      @NonNull TextView todayLabel,
      @NonNull TextView tempHigh,
      @NonNull TextView unitHigh,
      @NonNull TextView tempLow,
      @NonNull TextView unitLow,
      @NonNull TextView rainChance,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.content = content;
    this.icon = icon;
    this.todayLabel = todayLabel;
    this.tempHigh = tempHigh;
    this.unitHigh = unitHigh;
    this.tempLow = tempLow;
    this.unitLow = unitLow;
    this.rainChance = rainChance;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TertiaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TertiaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tertiary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TertiaryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups in field order. The first null ends the block, so with temp_low and
    // error_text both absent only temp_low is named.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.today_label;
      TextView todayLabel = rootView.findViewById(id);
      if (todayLabel == null) {
        break missingId;
      }

      id = R.id.temp_high;
      TextView tempHigh = rootView.findViewById(id);
      if (tempHigh == null) {
        break missingId;
      }

      id = R.id.unit_high;
      TextView unitHigh = rootView.findViewById(id);
      if (unitHigh == null) {
        break missingId;
      }

      id = R.id.temp_low;
      TextView tempLow = rootView.findViewById(id);
      if (tempLow == null) {
        break missingId;
      }

      id = R.id.unit_low;
      TextView unitLow = rootView.findViewById(id);
      if (unitLow == null) {
        break missingId;
      }

      id = R.id.rain_chance;
      TextView rainChance = rootView.findViewById(id);
      if (rainChance == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root must be a LinearLayout for this cast.
      return new TertiaryLayoutBinding((LinearLayout) rootView, closeButton, title, content, icon, todayLabel, tempHigh, unitHigh, tempLow, unitLow, rainChance, errorText);
    }
    // getResourceName maps the id kept by the break to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
