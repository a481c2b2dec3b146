/*
 * Binds the PDF viewer layout's views to typed fields. inflate inflates
 * R.layout.activity_pdf_viewer and passes the root to bind. bind finds three views in order, wraps
 * the first in a ToolbarBinding of its own, and then builds the instance. A missing view ends the
 * process with a NullPointerException that names that view's ID.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrebex.ocnmobileone.R;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding ab;

  @NonNull
  public final ProgressBar baseProgressBar;

  @NonNull
  public final ViewPager2 pageViewPager;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private ActivityPdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding ab,
      @NonNull ProgressBar baseProgressBar, @NonNull ViewPager2 pageViewPager) {
    this.rootView = rootView;
    this.ab = ab;
    this.baseProgressBar = baseProgressBar;
    this.pageViewPager = pageViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done below, so bind always receives
    // the inflated root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the failure path can report which view was absent.
    int id;
    missingId: {
      id = R.id.ab;
      View ab = rootView.findViewById(id);
      if (ab == null) {
        break missingId;
      }
      // Binds inside the included view, not the whole tree; this runs before the later lookups.
      ToolbarBinding binding__ab = ToolbarBinding.bind(ab);

      id = R.id.baseProgressBar;
      ProgressBar baseProgressBar = rootView.findViewById(id);
      if (baseProgressBar == null) {
        break missingId;
      }

      id = R.id.pageViewPager;
      ViewPager2 pageViewPager = rootView.findViewById(id);
      if (pageViewPager == null) {
        break missingId;
      }

      return new ActivityPdfViewerBinding((ConstraintLayout) rootView, binding__ab, baseProgressBar,
          pageViewPager);
    }
    // The resource name takes the "package:id/name" form, for example ending in
    // "id/pageViewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
