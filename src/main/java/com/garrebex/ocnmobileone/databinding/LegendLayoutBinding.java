/*
 * Wraps an inflated legend_layout tree whose root is a LinearLayout; no children are looked up by
 * id, so bind only checks the root for null and casts it.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.legend_layout, the row of the day-of-week names above a month of the point calendar.
 */
public final class LegendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LegendLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.legend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendLayoutBinding bind(@NonNull View rootView) {
    // A null root is still rejected here despite the @NonNull annotation, with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than LinearLayout fails this cast with ClassCastException.
    return new LegendLayoutBinding((LinearLayout) rootView);
  }
}
