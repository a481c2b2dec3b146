/*
 * Connects the popup_line_selector layout to code: a ScrollView root containing the
 * layout_edit_line LinearLayout and the recycler_lines RecyclerView. bind requires both children
 * and otherwise throws with the first missing id. inflate only creates the views and forwards them
 * to bind.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class PopupLineSelectorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutEditLine;

  /**
   * This class sets no adapter or layout manager on the list; that is left to whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerLines;

  private PopupLineSelectorBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutEditLine, @NonNull RecyclerView recyclerLines) {
    this.rootView = rootView;
    this.layoutEditLine = layoutEditLine;
    this.recyclerLines = recyclerLines;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLineSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLineSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the ScrollView
    // root from the parent while still returning the root itself.
    View root = inflater.inflate(R.layout.popup_line_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLineSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_edit_line;
      LinearLayout layoutEditLine = rootView.findViewById(id);
      if (layoutEditLine == null) {
        break missingId;
      }

      id = R.id.recycler_lines;
      RecyclerView recyclerLines = rootView.findViewById(id);
      if (recyclerLines == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so bind must be given the layout root; a root of any other
      // type throws ClassCastException here.
      return new PopupLineSelectorBinding((ScrollView) rootView, layoutEditLine, recyclerLines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
