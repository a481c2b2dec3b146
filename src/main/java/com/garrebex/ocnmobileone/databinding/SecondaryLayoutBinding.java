/*
 * Wraps the secondary card layout, finding its ten required child views once so callers can set
 * the name, icon, texts, rating bar and empty prompt without repeated lookups. bind checks each id
 * in turn and throws with the resource name of the first one missing. No state is held beyond
 * these final references.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.secondary_layout, the horoscope card when it fills the module alone.
 */
public final class SecondaryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView extraLabel;

  /**
   * The only RatingBar among the fields. Its lookup is typed, so a view with this id of another
   * class fails on assignment with a ClassCastException.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView emptyPrompt;

  private SecondaryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull TextView name,
      @NonNull LinearLayout content,
      @NonNull ImageView icon,
      @NonNull TextView label,
      @NonNull TextView temperature,
      @NonNull TextView status,
      @NonNull TextView extraLabel,
      @NonNull RatingBar ratingBar,
      @NonNull TextView emptyPrompt) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.name = name;
    this.content = content;
    this.icon = icon;
    this.label = label;
    this.temperature = temperature;
    this.status = status;
    this.extraLabel = extraLabel;
    this.ratingBar = ratingBar;
    this.emptyPrompt = emptyPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false applies the parent's layout params without adding
    // the view; addView below does that only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.secondary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups in field order. A single missing id ends the block at once, so later ids are not
    // searched and only the first absent one is reported; with both status and rating_bar gone,
    // the message names status.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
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

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = rootView.findViewById(id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.extra_label;
      TextView extraLabel = rootView.findViewById(id);
      if (extraLabel == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.empty_prompt;
      TextView emptyPrompt = rootView.findViewById(id);
      if (emptyPrompt == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root must be a LinearLayout or this
      // cast throws.
      return new SecondaryLayoutBinding((LinearLayout) rootView, closeButton, name, content, icon, label, temperature, status, extraLabel, ratingBar, emptyPrompt);
    }
    // Builds the message from id, which the break left pointing at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
