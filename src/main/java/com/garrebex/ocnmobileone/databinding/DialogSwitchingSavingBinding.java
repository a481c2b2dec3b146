/*
 * Binds the dialog_switching_saving layout to six typed fields: an OK button, a checkbox, a close
 * image, an illustration image, a title and a content TextView. inflate reads that layout and
 * hands the root to bind. bind looks up each view by ID in a fixed order and builds the instance
 * only when every lookup succeeds. A missing view ends binding with a NullPointerException that
 * names its resource, so no public field is ever null once the object exists.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class DialogSwitchingSavingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSwitchingOk;

  @NonNull
  public final AppCompatCheckBox cbSwitchingDialog;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView ivSwitchIllustrator;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvSwitchContent;

  private DialogSwitchingSavingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSwitchingOk, @NonNull AppCompatCheckBox cbSwitchingDialog,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView ivSwitchIllustrator,
      @NonNull TextView textTitle, @NonNull TextView tvSwitchContent) {
    this.rootView = rootView;
    this.btnSwitchingOk = btnSwitchingOk;
    this.cbSwitchingDialog = cbSwitchingDialog;
    this.imageClose = imageClose;
    this.ivSwitchIllustrator = ivSwitchIllustrator;
    this.textTitle = textTitle;
    this.tvSwitchContent = tvSwitchContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchingSavingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root view is created without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchingSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens through addView only when attachToParent
    // is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_switching_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchingSavingBinding bind(@NonNull View rootView) {
    int id;
    // Before each findViewById, id is set to the ID being looked up, so the code after the block
    // reports the first absent view. For example, if only tv_switch_content is missing, the first
    // five lookups pass and the message names tv_switch_content.
    missingId: {
      id = R.id.btn_switching_ok;
      AppCompatButton btnSwitchingOk = rootView.findViewById(id);
      if (btnSwitchingOk == null) {
        break missingId;
      }

      id = R.id.cb_switching_dialog;
      AppCompatCheckBox cbSwitchingDialog = rootView.findViewById(id);
      if (cbSwitchingDialog == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      // This lookup uses the ID ivSwitchIllustrator exactly as spelled, unlike the
      // underscore-separated IDs around it.
      id = R.id.ivSwitchIllustrator;
      AppCompatImageView ivSwitchIllustrator = rootView.findViewById(id);
      if (ivSwitchIllustrator == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch_content;
      TextView tvSwitchContent = rootView.findViewById(id);
      if (tvSwitchContent == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new DialogSwitchingSavingBinding((ConstraintLayout) rootView, btnSwitchingOk,
          cbSwitchingDialog, imageClose, ivSwitchIllustrator, textTitle, tvSwitchContent);
    }
    // Maps the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
