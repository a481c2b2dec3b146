/*
 * Binds the new-course dialog's button, two images and two text views to typed fields. inflate
 * inflates R.layout.dialog_introduce_new_course and hands the root to bind. bind looks up the five
 * views in a fixed order and passes them to the private constructor. A missing view throws a
 * NullPointerException whose message names the first ID that was not found.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class DialogIntroduceNewCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonChangeNewCourse;

  @NonNull
  public final AppCompatImageView imageBg;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * Called only from bind, once all five lookups have succeeded; the fields never change
   * afterwards.
   */
  private DialogIntroduceNewCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonChangeNewCourse, @NonNull AppCompatImageView imageBg,
      @NonNull AppCompatImageView imageClose, @NonNull TextView textMessage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonChangeNewCourse = buttonChangeNewCourse;
    this.imageBg = imageBg;
    this.imageClose = imageClose;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntroduceNewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntroduceNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps bind's argument the dialog root rather than the
    // parent. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.dialog_introduce_new_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntroduceNewCourseBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which the code after the labeled block reports.
    int id;
    missingId: {
      id = R.id.button_change_new_course;
      AppCompatButton buttonChangeNewCourse = rootView.findViewById(id);
      if (buttonChangeNewCourse == null) {
        break missingId;
      }

      id = R.id.image_bg;
      AppCompatImageView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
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

      // Requires the root to be a ConstraintLayout; any other type throws ClassCastException.
      return new DialogIntroduceNewCourseBinding((ConstraintLayout) rootView, buttonChangeNewCourse,
          imageBg, imageClose, textMessage, textTitle);
    }
    // Reached only through a break. For example, if text_message and text_title are both missing,
    // the message ends with "id/text_message", because that ID is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
