/*
 * Wraps an inflated other_customer_numbers_dialog tree: a LinearLayout root with a required
 * ImageView btnClose and a required Button btnOtherApp. Both inflate overloads build the tree and
 * pass it to bind, which returns a complete binding or throws, with no partial result.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.other_customer_numbers_dialog.
 */
public final class OtherCustomerNumbersDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnOtherApp;

  private OtherCustomerNumbersDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull Button btnOtherApp) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOtherApp = btnOtherApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherCustomerNumbersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherCustomerNumbersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params without
    // adding it; addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.other_customer_numbers_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherCustomerNumbersDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when btn_other_app is missing the thrown message names
    // btn_other_app even though btn_close was found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_other_app;
      Button btnOtherApp = rootView.findViewById(id);
      if (btnOtherApp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, and only after
      // both children were found.
      return new OtherCustomerNumbersDialogBinding((LinearLayout) rootView, btnClose, btnOtherApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
