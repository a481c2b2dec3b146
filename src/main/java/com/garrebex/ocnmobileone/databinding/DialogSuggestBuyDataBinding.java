/*
 * Binds the dialog_suggest_buy_data layout to four typed fields: a buy-data button, a
 * do-not-display checkbox, a close image and a title TextView. The inflate overloads build the
 * tree from that layout and pass it to bind. bind resolves each view by ID and builds the instance
 * only if all four are present. Otherwise it throws a NullPointerException that names the missing
 * resource, so the public fields are never null.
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

public final class DialogSuggestBuyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonBuyData;

  @NonNull
  public final AppCompatCheckBox checkDoNotDisplay;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final TextView textTitle;

  private DialogSuggestBuyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonBuyData, @NonNull AppCompatCheckBox checkDoNotDisplay,
      @NonNull AppCompatImageView imageClose, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonBuyData = buttonBuyData;
    this.checkDoNotDisplay = checkDoNotDisplay;
    this.imageClose = imageClose;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuggestBuyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuggestBuyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below attaches only on request. A true
    // attachToParent with a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.dialog_suggest_buy_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuggestBuyDataBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so after a break it names the first view not
    // found, checked in the order button_buy_data, check_do_not_display, image_close, text_title.
    missingId: {
      id = R.id.button_buy_data;
      AppCompatButton buttonBuyData = rootView.findViewById(id);
      if (buttonBuyData == null) {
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

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogSuggestBuyDataBinding((ConstraintLayout) rootView, buttonBuyData,
          checkDoNotDisplay, imageClose, textTitle);
    }
    // Converts the failing numeric ID into its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
