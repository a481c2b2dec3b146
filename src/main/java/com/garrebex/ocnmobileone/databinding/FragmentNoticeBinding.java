/*
 * Wraps the view tree of the fragment_notice layout in an object whose final fields point straight
 * at its children. The root is a LinearLayout holding nine required children: one button, two
 * images, two ConstraintLayouts and four TextViews. Either inflate overload builds the tree and
 * passes it to bind; bind resolves every child once and fails fast if any is missing. Afterwards
 * callers reach the children through the fields with no further lookups, and getRoot returns the
 * tree to place on screen.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class FragmentNoticeBinding implements ViewBinding {
  /**
   * Holds the tree handed to bind, so getRoot returns that same view and not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonClickHereForDetail;

  @NonNull
  public final ImageView imageEmptyMail;

  @NonNull
  public final ImageView imageMail;

  /**
   * layoutEmptyNotice and layoutExistNotice are separate containers; the binding finds both and
   * sets no visibility on either, so choosing which one shows is left to callers.
   */
  @NonNull
  public final ConstraintLayout layoutEmptyNotice;

  @NonNull
  public final ConstraintLayout layoutExistNotice;

  @NonNull
  public final TextView textEmptyMessage;

  @NonNull
  public final TextView textEmptyTitle;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each reference is
   * non-null.
   */
  private FragmentNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonClickHereForDetail, @NonNull ImageView imageEmptyMail,
      @NonNull ImageView imageMail, @NonNull ConstraintLayout layoutEmptyNotice,
      @NonNull ConstraintLayout layoutExistNotice, @NonNull TextView textEmptyMessage,
      @NonNull TextView textEmptyTitle, @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClickHereForDetail = buttonClickHereForDetail;
    this.imageEmptyMail = imageEmptyMail;
    this.imageMail = imageMail;
    this.layoutEmptyNotice = layoutEmptyNotice;
    this.layoutExistNotice = layoutExistNotice;
    this.textEmptyMessage = textEmptyMessage;
    this.textEmptyTitle = textEmptyTitle;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies layout parameters;
   * attaching is a separate addView done only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that already exists; findViewById searches rootView and its descendants, so ids
   * are resolved only within this layout.
   */
  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_click_here_for_detail;
      AppCompatButton buttonClickHereForDetail = rootView.findViewById(id);
      if (buttonClickHereForDetail == null) {
        break missingId;
      }

      id = R.id.image_empty_mail;
      ImageView imageEmptyMail = rootView.findViewById(id);
      if (imageEmptyMail == null) {
        break missingId;
      }

      id = R.id.image_mail;
      ImageView imageMail = rootView.findViewById(id);
      if (imageMail == null) {
        break missingId;
      }

      id = R.id.layout_empty_notice;
      ConstraintLayout layoutEmptyNotice = rootView.findViewById(id);
      if (layoutEmptyNotice == null) {
        break missingId;
      }

      id = R.id.layout_exist_notice;
      ConstraintLayout layoutExistNotice = rootView.findViewById(id);
      if (layoutExistNotice == null) {
        break missingId;
      }

      id = R.id.text_empty_message;
      TextView textEmptyMessage = rootView.findViewById(id);
      if (textEmptyMessage == null) {
        break missingId;
      }

      id = R.id.text_empty_title;
      TextView textEmptyTitle = rootView.findViewById(id);
      if (textEmptyTitle == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the tree's top view to be a LinearLayout; any other root class throws
      // ClassCastException here even when all nine children were found.
      return new FragmentNoticeBinding((LinearLayout) rootView, buttonClickHereForDetail,
          imageEmptyMail, imageMail, layoutEmptyNotice, layoutExistNotice, textEmptyMessage,
          textEmptyTitle, textMessage, textTitle);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if image_mail is absent, the button and image_empty_mail were already found and the
    // six lookups after it never run. getResourceName turns the number into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
