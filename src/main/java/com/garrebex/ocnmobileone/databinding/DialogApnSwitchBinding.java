/*
 * Binds the APN switch dialog's two buttons, checkbox and close image to typed fields. inflate
 * inflates R.layout.dialog_apn_switch and passes the root to bind. bind looks up the four views in
 * a fixed order and passes them to the private constructor. The first view that cannot be found
 * stops the process with a NullPointerException that names its ID.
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

public final class DialogApnSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCheckTheDetailsOnTheWeb;

  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final AppCompatCheckBox checkDoNotDisplay;

  @NonNull
  public final AppCompatImageView imageClose;

  /**
   * Only bind calls this; the fields are assigned once, after every lookup has succeeded.
   */
  private DialogApnSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCheckTheDetailsOnTheWeb, @NonNull AppCompatButton buttonOk,
      @NonNull AppCompatCheckBox checkDoNotDisplay, @NonNull AppCompatImageView imageClose) {
    this.rootView = rootView;
    this.buttonCheckTheDetailsOnTheWeb = buttonCheckTheDetailsOnTheWeb;
    this.buttonOk = buttonOk;
    this.checkDoNotDisplay = checkDoNotDisplay;
    this.imageClose = imageClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApnSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApnSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view below keeps bind's argument the dialog
    // layout's root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_apn_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApnSwitchBinding bind(@NonNull View rootView) {
    // The current lookup's ID; after a break, it is the missing view's ID.
    int id;
    missingId: {
      id = R.id.button_check_the_details_on_the_web;
      AppCompatButton buttonCheckTheDetailsOnTheWeb = rootView.findViewById(id);
      if (buttonCheckTheDetailsOnTheWeb == null) {
        break missingId;
      }

      id = R.id.button_ok;
      AppCompatButton buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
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

      // Requires the root to be a ConstraintLayout; any other type throws ClassCastException.
      return new DialogApnSwitchBinding((ConstraintLayout) rootView, buttonCheckTheDetailsOnTheWeb,
          buttonOk, checkDoNotDisplay, imageClose);
    }
    // Only the first missing view in lookup order is named. For example, if button_ok and
    // image_close are both absent, the message ends with "id/button_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
