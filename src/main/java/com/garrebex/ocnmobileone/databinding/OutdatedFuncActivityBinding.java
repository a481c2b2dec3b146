/*
 * Wraps an inflated outdated_func_activity tree whose FrameLayout root is the only view it holds;
 * no child ids are looked up, so bind can fail only on a null or wrongly typed root.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.outdated_func_activity, the empty screen behind the outdated-function
 * dialog.
 */
public final class OutdatedFuncActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OutdatedFuncActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutdatedFuncActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutdatedFuncActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the view is attached below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.outdated_func_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutdatedFuncActivityBinding bind(@NonNull View rootView) {
    // The null check runs even though the parameter is annotated @NonNull, and it throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new OutdatedFuncActivityBinding((FrameLayout) rootView);
  }
}
