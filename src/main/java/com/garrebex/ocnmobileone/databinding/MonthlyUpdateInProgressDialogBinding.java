/*
 * Wraps an inflated monthly_update_in_progress_dialog tree: a LinearLayout root with a required
 * close ImageView and a required done Button. bind looks up both in that order and throws, naming
 * the first one not found; the inflate overloads create the tree and end in bind.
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
 * Binding for R.layout.monthly_update_in_progress_dialog; both of its buttons close the dialog.
 */
public final class MonthlyUpdateInProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button doneButton;

  private MonthlyUpdateInProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull Button doneButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyUpdateInProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyUpdateInProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.monthly_update_in_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyUpdateInProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id close_button is also used by MailSettingBinding; each lookup is scoped to this
      // root's subtree, so the two layouts do not clash.
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      // A view with id done_button that is not a Button fails the implicit cast with
      // ClassCastException.
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      return new MonthlyUpdateInProgressDialogBinding((LinearLayout) rootView, closeButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
