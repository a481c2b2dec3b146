/*
 * Binds the splash layout's views to typed fields. inflate inflates R.layout.activity_splash and
 * passes the root to bind. bind finds the guideline and then the progress bar, and builds the
 * instance only if both exist. Otherwise it throws a NullPointerException that names the ID that
 * was not found.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLoading;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLoading, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.guidelineLoading = guidelineLoading;
    this.progressLoading = progressLoading;
  }


  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings({"unused", "RedundantSuppression"})
  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; the manual addView below keeps bind's argument
    // the inflated root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Carries the current lookup's ID out of the labeled block for the error message.
    int id;
    missingId: {
      id = R.id.guideline_loading;
      Guideline guidelineLoading = rootView.findViewById(id);
      if (guidelineLoading == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, guidelineLoading,
          progressLoading);
    }
    // For example, if progress_loading is absent, the message ends with "id/progress_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
