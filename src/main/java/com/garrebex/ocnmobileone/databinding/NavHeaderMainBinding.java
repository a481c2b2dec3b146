/*
 * Holds the nav_header_main layout's LinearLayout root and its single text view,
 * text_selected_line. inflate builds the view and bind checks for that view by id. A layout
 * without it makes bind throw instead of returning.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, so callers read and update the text view directly but cannot swap it for
   * another.
   */
  @NonNull
  public final TextView textSelectedLine;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textSelectedLine) {
    this.rootView = rootView;
    this.textSelectedLine = textSelectedLine;
  }

  /**
   * Returns the same root passed to the constructor, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one required view, the labelled block has a single exit besides the return, so the
    // failure message can only name text_selected_line.
    missingId: {
      id = R.id.text_selected_line;
      TextView textSelectedLine = rootView.findViewById(id);
      if (textSelectedLine == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, textSelectedLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
