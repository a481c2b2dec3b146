/*
 * Exposes the two text views of the marker_view_multiple_line_value layout. The static methods
 * form one path: inflate creates the views without attaching them by default. bind then confirms
 * that text_current_line_traffic and text_other_line_traffic both exist before returning a binding
 * that holds them and the ConstraintLayout root.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class MarkerViewMultipleLineValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null by construction, because bind refuses to build the object without this view.
   */
  @NonNull
  public final TextView textCurrentLineTraffic;

  @NonNull
  public final TextView textOtherLineTraffic;

  private MarkerViewMultipleLineValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textCurrentLineTraffic, @NonNull TextView textOtherLineTraffic) {
    this.rootView = rootView;
    this.textCurrentLineTraffic = textCurrentLineTraffic;
    this.textOtherLineTraffic = textOtherLineTraffic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerViewMultipleLineValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerViewMultipleLineValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params suited to it, even though attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.marker_view_multiple_line_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerViewMultipleLineValueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_current_line_traffic;
      TextView textCurrentLineTraffic = rootView.findViewById(id);
      if (textCurrentLineTraffic == null) {
        break missingId;
      }

      // Reached only after the first view was found. If this one is absent, id now holds its value
      // and the exception reports text_other_line_traffic.
      id = R.id.text_other_line_traffic;
      TextView textOtherLineTraffic = rootView.findViewById(id);
      if (textOtherLineTraffic == null) {
        break missingId;
      }

      return new MarkerViewMultipleLineValueBinding((ConstraintLayout) rootView,
          textCurrentLineTraffic, textOtherLineTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
