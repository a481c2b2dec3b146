/*
 * Binds the onboarding layout's views to typed fields so callers can reach them without doing
 * their own lookups. The usual path runs through inflate, which inflates
 * R.layout.activity_onboarding and hands the root to bind. bind looks up six views by ID in a
 * fixed order and passes them, with the root, to the private constructor. Because bind is the only
 * way to create an instance, every field it holds refers to a view that was actually found.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrebex.ocnmobileone.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineImage;

  @NonNull
  public final Guideline guidelineText;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView textStart;

  /**
   * Only bind calls this, after all six lookups have succeeded, and each field is assigned once
   * here.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineImage, @NonNull Guideline guidelineText,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabDots, @NonNull TextView textSkip,
      @NonNull TextView textStart) {
    this.rootView = rootView;
    this.guidelineImage = guidelineImage;
    this.guidelineText = guidelineText;
    this.pager = pager;
    this.tabDots = tabDots;
    this.textSkip = textSkip;
    this.textStart = textStart;
  }


  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings({"unused", "RedundantSuppression"})
  public static ActivityOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets it shape layout params without attaching, so bind gets
    // the inflated root itself; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the code after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.guideline_image;
      Guideline guidelineImage = rootView.findViewById(id);
      if (guidelineImage == null) {
        break missingId;
      }

      id = R.id.guideline_text;
      Guideline guidelineText = rootView.findViewById(id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = rootView.findViewById(id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.text_skip;
      TextView textSkip = rootView.findViewById(id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.text_start;
      TextView textStart = rootView.findViewById(id);
      if (textStart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, guidelineImage,
          guidelineText, pager, tabDots, textSkip, textStart);
    }
    // Reached only through a break. For example, if pager is absent, the message ends with
    // "id/pager". Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
