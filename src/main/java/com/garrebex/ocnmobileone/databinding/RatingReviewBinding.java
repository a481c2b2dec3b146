/*
 * Inflates the rating layout, or attaches to an existing one, and looks up its five required views
 * once: the close image, three buttons and the report text. Each view is then a final field, so
 * callers need no further lookups. bind fails fast with the resource name of the first view not
 * found. Two view model slots and a lifecycle owner sit beside the views; their setters only store
 * the references and change no view.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;
import com.garrebex.ocnmobileone.ui.dialog.rating.RatingReviewViewModel;

/**
 * Binding for R.layout.rating_review, shared by the rating question and the follow-up for a
 * dissatisfied user. Its variables are kept for the layout, which holds no expressions here.
 */
public final class RatingReviewBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot; bind casts the layout root to LinearLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button satisfiedButton;

  @NonNull
  public final Button dissatisfiedButton;

  @NonNull
  public final TextView textViewReport;

  @NonNull
  public final Button laterButton;

  @Nullable
  private RatingReviewViewModel viewModel;

  /**
   * A slot apart from viewModel though of the same type: setting one leaves the other as it was,
   * so reading this one gives null until its own setter is called.
   */
  @Nullable
  private RatingReviewViewModel ratingReviewViewModel;

  @Nullable
  private LifecycleOwner lifecycleOwner;

  private RatingReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull Button satisfiedButton,
      @NonNull Button dissatisfiedButton,
      @NonNull TextView textViewReport,
      @NonNull Button laterButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.satisfiedButton = satisfiedButton;
    this.dissatisfiedButton = dissatisfiedButton;
    this.textViewReport = textViewReport;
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
   * The layout variable "ratingReviewViewModel"; the dialog sets it before the view is shown.
   */
  public void setRatingReviewViewModel(@Nullable RatingReviewViewModel ratingReviewViewModel) {
    this.ratingReviewViewModel = ratingReviewViewModel;
  }

  @Nullable
  public RatingReviewViewModel getRatingReviewViewModel() {
    return ratingReviewViewModel;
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
  public static RatingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without adding
    // the view. The add happens below only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rating_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingReviewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left with id set to the first view not found. Lookups run close,
    // dissatisfied, later, satisfied, report, which is not the constructor's order, so with
    // later_button and satisfied_button both absent the error names later_button.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dissatisfied_button;
      Button dissatisfiedButton = rootView.findViewById(id);
      if (dissatisfiedButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      Button laterButton = rootView.findViewById(id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.satisfied_button;
      Button satisfiedButton = rootView.findViewById(id);
      if (satisfiedButton == null) {
        break missingId;
      }

      id = R.id.text_view_report;
      TextView textViewReport = rootView.findViewById(id);
      if (textViewReport == null) {
        break missingId;
      }

      return new RatingReviewBinding((LinearLayout) rootView, closeButton, satisfiedButton, dissatisfiedButton, textViewReport, laterButton);
    }
    // Reached only through a break, never after the return above; getResourceName turns the
    // numeric id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
