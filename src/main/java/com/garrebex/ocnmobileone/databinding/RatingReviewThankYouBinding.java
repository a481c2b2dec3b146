/*
 * Inflates or attaches to the thank-you layout and finds its close image, rate button and later
 * button once. bind fails with the resource name of the first one absent. A view model and a
 * lifecycle owner can be set alongside; their setters only store them and alter no view.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;
import com.garrebex.ocnmobileone.ui.dialog.rating.RatingReviewViewModel;

/**
 * Binding for R.layout.rating_review_thank_you, the follow-up asking a satisfied user for a store
 * review. Its variable is kept for the layout, which holds no expressions here.
 */
public final class RatingReviewThankYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button rateButton;

  @NonNull
  public final Button laterButton;

  /**
   * Set and read only through its accessors; no view here changes when it is set.
   */
  @Nullable
  private RatingReviewViewModel viewModel;

  @Nullable
  private LifecycleOwner lifecycleOwner;

  private RatingReviewThankYouBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull Button rateButton,
      @NonNull Button laterButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rateButton = rateButton;
    this.laterButton = laterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout variable "viewModel"; the dialog sets it before the view is shown.
   */
  public void setViewModel(@Nullable RatingReviewViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public RatingReviewViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The owner whose lifecycle bounds the bound variables' observation.
   */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  @NonNull
  public static RatingReviewThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReviewThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params from it; attaching is done
    // by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rating_review_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingReviewThankYouBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, later, rate, unlike the constructor's close, rate, later. So with
    // rate_button and later_button both missing, the exception names later_button.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      Button laterButton = rootView.findViewById(id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.rate_button;
      Button rateButton = rootView.findViewById(id);
      if (rateButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all ids were found.
      return new RatingReviewThankYouBinding((LinearLayout) rootView, closeButton, rateButton, laterButton);
    }
    // id still holds the value set just before the failing break, so getResourceName yields that
    // view's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
