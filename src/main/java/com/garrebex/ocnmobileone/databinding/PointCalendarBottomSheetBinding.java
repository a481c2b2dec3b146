/*
 * Wraps an inflated point_calendar_bottom_sheet tree: a RelativeLayout root with eight required
 * children, among them three ImageViews, three TextViews, the app's own CalendarView and a plain
 * View. Either inflate overload builds the tree and delegates to bind, which finds each child by
 * id in field order and throws, naming the first missing one. The fields are public and final, so
 * a caller works with these exact view instances for the life of the binding.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.garrebex.ocnmobileone.utils.views.calendarview.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.point_calendar_bottom_sheet: the visit point calendar sheet, its title, points, month arrows and calendar, with a touch overlay over the calendar.
 */
public final class PointCalendarBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisitPoint;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final ImageView ivNext;

  /**
   * CalendarView here is com.garrebex.ocnmobileone.utils.views.calendarview.CalendarView, not
   * android.widget.CalendarView, so the layout must declare that class or a subclass.
   */
  @NonNull
  public final CalendarView CVVisitPoint;

  /**
   * Typed as plain View, so a view of any class with id touchOverlay satisfies bind.
   */
  @NonNull
  public final View touchOverlay;

  private PointCalendarBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull TextView tvTitle,
      @NonNull TextView tvVisitPoint,
      @NonNull ImageView ivPrevious,
      @NonNull TextView tvMonth,
      @NonNull ImageView ivNext,
      @NonNull CalendarView CVVisitPoint,
      @NonNull View touchOverlay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvVisitPoint = tvVisitPoint;
    this.ivPrevious = ivPrevious;
    this.tvMonth = tvMonth;
    this.ivNext = ivNext;
    this.CVVisitPoint = CVVisitPoint;
    this.touchOverlay = touchOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointCalendarBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointCalendarBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params, and attachment happens below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.point_calendar_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointCalendarBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; if ivPrevious is missing, ivClose, tvTitle and
    // tvVisitPoint are found, then id holds R.id.ivPrevious at the break and the message names it.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVisitPoint;
      TextView tvVisitPoint = rootView.findViewById(id);
      if (tvVisitPoint == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.CVVisitPoint;
      // A view with this id that is not the app's CalendarView fails the implicit cast with
      // ClassCastException instead of counting as missing.
      CalendarView CVVisitPoint = rootView.findViewById(id);
      if (CVVisitPoint == null) {
        break missingId;
      }

      id = R.id.touchOverlay;
      View touchOverlay = rootView.findViewById(id);
      if (touchOverlay == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight lookups succeed, so for a wrongly
      // typed root that is also missing a child, the missing id is reported first.
      return new PointCalendarBottomSheetBinding((RelativeLayout) rootView, ivClose, tvTitle, tvVisitPoint, ivPrevious, tvMonth, ivNext, CVVisitPoint, touchOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
