/*
 * Binds the marker_view_single_line_value layout, which must contain a text view with id
 * text_current_line_traffic under a ConstraintLayout root. It follows the same inflate-then-bind
 * path as the two-line marker binding but checks only the one view.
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

public final class MarkerViewSingleLineValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textCurrentLineTraffic;

  /**
   * Private: instances come only from bind, which has already checked the text view.
   */
  private MarkerViewSingleLineValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textCurrentLineTraffic) {
    this.rootView = rootView;
    this.textCurrentLineTraffic = textCurrentLineTraffic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerViewSingleLineValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerViewSingleLineValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_view_single_line_value, parent, false);
    // Attaching happens only after inflating with false, so bind always receives the layout root.
    // A true flag with a null parent throws when addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerViewSingleLineValueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_current_line_traffic;
      TextView textCurrentLineTraffic = rootView.findViewById(id);
      if (textCurrentLineTraffic == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new MarkerViewSingleLineValueBinding((ConstraintLayout) rootView,
          textCurrentLineTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
