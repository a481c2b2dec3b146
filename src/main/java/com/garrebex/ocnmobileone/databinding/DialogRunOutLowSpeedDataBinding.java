/*
 * Binds the views of the dialog_run_out_low_speed_data layout to typed fields. Both inflate
 * overloads build the view tree and pass it to bind. bind finds an OK button, a
 * purchase-additional-capacity button, a do-not-display checkbox and a close image by ID. A caller
 * that already holds an inflated root can call bind directly. Either way, a missing view throws a
 * NullPointerException that names its resource, so all four public fields are non-null in any
 * instance.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class DialogRunOutLowSpeedDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final AppCompatButton buttonPurchaseAdditionalCapacity;

  @NonNull
  public final AppCompatCheckBox checkDoNotDisplay;

  @NonNull
  public final AppCompatImageView imageClose;

  private DialogRunOutLowSpeedDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonOk, @NonNull AppCompatButton buttonPurchaseAdditionalCapacity,
      @NonNull AppCompatCheckBox checkDoNotDisplay, @NonNull AppCompatImageView imageClose) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.buttonPurchaseAdditionalCapacity = buttonPurchaseAdditionalCapacity;
    this.checkDoNotDisplay = checkDoNotDisplay;
    this.imageClose = imageClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRunOutLowSpeedDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRunOutLowSpeedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so attaching happens only through addView below,
    // while the parent still supplies layout params. Passing true for attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_run_out_low_speed_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRunOutLowSpeedDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id at the first missing
    // view in this order. For example, if button_ok is found but
    // button_purchase_additional_capacity is not, the second ID is reported and the last two are
    // never looked up.
    missingId: {
      id = R.id.button_ok;
      AppCompatButton buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_purchase_additional_capacity;
      AppCompatButton buttonPurchaseAdditionalCapacity = rootView.findViewById(id);
      if (buttonPurchaseAdditionalCapacity == null) {
        break missingId;
      }

      id = R.id.check_do_not_display;
      AppCompatCheckBox checkDoNotDisplay = rootView.findViewById(id);
      if (checkDoNotDisplay == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new DialogRunOutLowSpeedDataBinding((ConstraintLayout) rootView, buttonOk,
          buttonPurchaseAdditionalCapacity, checkDoNotDisplay, imageClose);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
