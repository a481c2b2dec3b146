/*
 * Binds the dialog_dpoint layout's button, checkbox and close image to typed fields. inflate
 * inflates R.layout.dialog_dpoint and passes the root to bind. bind looks up the three views in
 * order and constructs the instance only if all three are found. Otherwise it throws a
 * NullPointerException that names the first missing ID.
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

public final class DialogDpointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonDpoint;

  @NonNull
  public final AppCompatCheckBox checkDoNotDisplay;

  @NonNull
  public final AppCompatImageView imageClose;

  /**
   * Called only by bind, after all three lookups have succeeded; each field is set once.
   */
  private DialogDpointBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonDpoint, @NonNull AppCompatCheckBox checkDoNotDisplay,
      @NonNull AppCompatImageView imageClose) {
    this.rootView = rootView;
    this.buttonDpoint = buttonDpoint;
    this.checkDoNotDisplay = checkDoNotDisplay;
    this.imageClose = imageClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDpointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the manual addView keeps bind working on the inflated
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDpointBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.button_dpoint;
      AppCompatButton buttonDpoint = rootView.findViewById(id);
      if (buttonDpoint == null) {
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
      return new DialogDpointBinding((ConstraintLayout) rootView, buttonDpoint, checkDoNotDisplay,
          imageClose);
    }
    // Only the first missing view is reported. For example, if check_do_not_display is absent, the
    // message ends with "id/check_do_not_display".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
