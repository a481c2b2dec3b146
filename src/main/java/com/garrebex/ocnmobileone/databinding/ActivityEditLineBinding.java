/*
 * Binds the activity_edit_line layout to typed fields. inflate() builds the view tree and passes
 * its root to bind(), which looks up the included toolbar and the RecyclerView by id and throws if
 * either is absent. The root view must be a LinearLayout, because bind() casts it to one.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class ActivityEditLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding ab;

  @NonNull
  public final RecyclerView recyclerViewEditLine;

  private ActivityEditLineBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding ab,
      @NonNull RecyclerView recyclerViewEditLine) {
    this.rootView = rootView;
    this.ab = ab;
    this.recyclerViewEditLine = recyclerViewEditLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters; the view
    // is added below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_edit_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditLineBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump out while id still holds the id that was not
    // found; for example, if the list is missing, id equals R.id.recyclerView_edit_line when the
    // exception below is built.
    missingId: {
      id = R.id.ab;
      View ab = rootView.findViewById(id);
      if (ab == null) {
        break missingId;
      }
      // The ab view is an included layout, so ToolbarBinding.bind wraps it and does its own
      // lookups inside that subtree.
      ToolbarBinding binding_ab = ToolbarBinding.bind(ab);

      id = R.id.recyclerView_edit_line;
      RecyclerView recyclerViewEditLine = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewEditLine == null) {
        break missingId;
      }

      return new ActivityEditLineBinding((LinearLayout) rootView, binding_ab, recyclerViewEditLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
