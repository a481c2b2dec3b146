/*
 * Binds a dialog layout's title, close icon, icon, description text, action button, second text
 * and check box under a LinearLayout root. bind looks each one up in the same order the fields are
 * declared and stops at the first absent ID. inflate only builds the tree and hands it to bind.
 * The binding keeps no state besides the views.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.dialog_vp004. It is built only by inflate or bind, and each field is
 * non-null afterwards.
 */
public final class DialogVp004Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPointDescription;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final TextView tvAboutVisitPoint;

  /**
   * The binding keeps no copy of the checked state; it is read from the view itself.
   */
  @NonNull
  public final AppCompatCheckBox cbHideDialog;

  /**
   * Parameter order matches the lookup order in bind, so a new view goes at the same position in
   * both.
   */
  private DialogVp004Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull ImageView btnClose,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvPointDescription,
      @NonNull AppCompatButton btnAction,
      @NonNull TextView tvAboutVisitPoint,
      @NonNull AppCompatCheckBox cbHideDialog) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnClose = btnClose;
    this.ivIcon = ivIcon;
    this.tvPointDescription = tvPointDescription;
    this.btnAction = btnAction;
    this.tvAboutVisitPoint = tvAboutVisitPoint;
    this.cbHideDialog = cbHideDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVp004Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent lets the root take layout params from it, even when attachToParent is
   * false.
   */
  @NonNull
  public static DialogVp004Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vp004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVp004Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so when a break happens the error path names the right
    // view.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_point_description;
      TextView tvPointDescription = rootView.findViewById(id);
      if (tvPointDescription == null) {
        break missingId;
      }

      id = R.id.btn_action;
      AppCompatButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tv_about_visit_point;
      TextView tvAboutVisitPoint = rootView.findViewById(id);
      if (tvAboutVisitPoint == null) {
        break missingId;
      }

      id = R.id.cb_hide_dialog;
      AppCompatCheckBox cbHideDialog = rootView.findViewById(id);
      if (cbHideDialog == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view NullPointerException.
      return new DialogVp004Binding((LinearLayout) rootView, tvTitle, btnClose, ivIcon, tvPointDescription, btnAction, tvAboutVisitPoint, cbHideDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
