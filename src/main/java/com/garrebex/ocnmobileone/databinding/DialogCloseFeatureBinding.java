/*
 * Exposes the four views of a feature-closing dialog layout (an icon, a title, a cancel button and
 * an OK button) behind a LinearLayout root. The two inflate overloads create the tree and delegate
 * to bind. bind is also the entry point for a view tree inflated elsewhere. It checks each ID and
 * either returns a complete binding or throws.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.dialog_close_feature, the dialog confirming that a feature is stopped.
 */
public final class DialogCloseFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeFeatureIcon;

  @NonNull
  public final TextView closeFeatureTitle;

  @NonNull
  public final Button closeFeatureCancel;

  @NonNull
  public final Button closeFeatureOk;

  /**
   * Takes views that bind has already checked for null; the constructor itself checks nothing.
   */
  private DialogCloseFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeFeatureIcon,
      @NonNull TextView closeFeatureTitle,
      @NonNull Button closeFeatureCancel,
      @NonNull Button closeFeatureOk) {
    this.rootView = rootView;
    this.closeFeatureIcon = closeFeatureIcon;
    this.closeFeatureTitle = closeFeatureTitle;
    this.closeFeatureCancel = closeFeatureCancel;
    this.closeFeatureOk = closeFeatureOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static DialogCloseFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_close_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Checks run cancel, icon, OK, title, by ID name, while the constructor takes icon, title,
    // cancel, OK. So if both the OK button and the title are missing, the OK button is the one
    // reported.
    missingId: {
      id = R.id.close_feature_cancel;
      Button closeFeatureCancel = rootView.findViewById(id);
      if (closeFeatureCancel == null) {
        break missingId;
      }

      id = R.id.close_feature_icon;
      ImageView closeFeatureIcon = rootView.findViewById(id);
      if (closeFeatureIcon == null) {
        break missingId;
      }

      id = R.id.close_feature_ok;
      Button closeFeatureOk = rootView.findViewById(id);
      if (closeFeatureOk == null) {
        break missingId;
      }

      id = R.id.close_feature_title;
      TextView closeFeatureTitle = rootView.findViewById(id);
      if (closeFeatureTitle == null) {
        break missingId;
      }

      return new DialogCloseFeatureBinding((LinearLayout) rootView, closeFeatureIcon, closeFeatureTitle, closeFeatureCancel, closeFeatureOk);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
