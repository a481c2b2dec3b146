/*
 * Wraps one calendar day cell's icon image and day text, so callers reach them as typed fields
 * after inflating a new cell or binding an existing one.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.calendar_day, one day cell of the point calendar: the day number and its visit icon.
 */
public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDayText;

  private CalendarDayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvDayText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDayText = tvDayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the cell root itself; attaching happens
    // through addView, and only when requested.
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // The icon is looked up first, then the text; a break leaves id at the view that was not
    // found, and the thrown message names it.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDayText;
      TextView tvDayText = rootView.findViewById(id);
      if (tvDayText == null) {
        break missingId;
      }

      // The cell's root must be a FrameLayout, or this cast throws ClassCastException.
      return new CalendarDayBinding((FrameLayout) rootView, ivIcon, tvDayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
