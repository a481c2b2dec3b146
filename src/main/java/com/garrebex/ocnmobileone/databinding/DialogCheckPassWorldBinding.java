/*
 * Holds typed references to a dialog layout with a close icon, a title, notice and suggestion
 * texts, four content texts and two buttons under a LinearLayout root. bind resolves every one of
 * them by ID before the constructor runs. A layout lacking any of them therefore fails at bind
 * time, with a NullPointerException naming the first missing ID, rather than later at first use.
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
 * Binding for R.layout.dialog_check_pass_world, the dialog asking the user to log in again with a
 * stronger password.
 */
public final class DialogCheckPassWorldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView suggestText;

  @NonNull
  public final TextView content1Text;

  @NonNull
  public final TextView content2Text;

  @NonNull
  public final TextView content3Text;

  @NonNull
  public final TextView content4Text;

  @NonNull
  public final Button reloginButton;

  @NonNull
  public final Button notNowButton;

  /**
   * Parameter order follows field order, not the lookup order in bind. Adding a view means
   * changing this signature and the call in bind together.
   */
  private DialogCheckPassWorldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull TextView titleText,
      @NonNull TextView noticeText,
      @NonNull TextView suggestText,
      @NonNull TextView content1Text,
      @NonNull TextView content2Text,
      @NonNull TextView content3Text,
      @NonNull TextView content4Text,
      @NonNull Button reloginButton,
      @NonNull Button notNowButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.noticeText = noticeText;
    this.suggestText = suggestText;
    this.content1Text = content1Text;
    this.content2Text = content2Text;
    this.content3Text = content3Text;
    this.content4Text = content4Text;
    this.reloginButton = reloginButton;
    this.notNowButton = notNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root that gets no layout params from a parent.
   */
  @NonNull
  public static DialogCheckPassWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckPassWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; because attachToRoot is false, root is the
    // inflated LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.dialog_check_pass_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckPassWorldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the ID names alphabetically (close, content 1 to 4, not now, notice, relogin,
    // suggest, title), unlike the field order. That order only decides which view is reported when
    // several are absent.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_1_text;
      TextView content1Text = rootView.findViewById(id);
      if (content1Text == null) {
        break missingId;
      }

      id = R.id.content_2_text;
      TextView content2Text = rootView.findViewById(id);
      if (content2Text == null) {
        break missingId;
      }

      id = R.id.content_3_text;
      TextView content3Text = rootView.findViewById(id);
      if (content3Text == null) {
        break missingId;
      }

      id = R.id.content_4_text;
      TextView content4Text = rootView.findViewById(id);
      if (content4Text == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      Button notNowButton = rootView.findViewById(id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.relogin_button;
      Button reloginButton = rootView.findViewById(id);
      if (reloginButton == null) {
        break missingId;
      }

      id = R.id.suggest_text;
      TextView suggestText = rootView.findViewById(id);
      if (suggestText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments are reordered to match the constructor. The root cast throws ClassCastException
      // if the layout's top view is not a LinearLayout.
      return new DialogCheckPassWorldBinding((LinearLayout) rootView, closeButton, titleText, noticeText, suggestText, content1Text, content2Text, content3Text, content4Text, reloginButton, notNowButton);
    }
    // getResourceName returns the full name, so the message reads like "Missing required view with
    // ID: <package>:id/title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
