/*
 * Wraps a layout whose root LinearLayout is the only view exposed, so bind does no ID lookups and
 * only checks and casts the root.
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
 * Binding for R.layout.feedback_thank, which exposes no view but its root.
 */
public final class FeedbackThankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FeedbackThankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackThankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackThankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching, when asked for, happens through addView.
    View root = inflater.inflate(R.layout.feedback_thank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackThankBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to dereference, so a null root is rejected here
    // explicitly, with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new FeedbackThankBinding((LinearLayout) rootView);
  }
}
