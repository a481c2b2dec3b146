/*
 * Binds a screen with two buttons and also holds a FeedbackViewModel set by the caller. bind finds
 * both buttons or throws an exception naming the absent one. getViewModel and setViewModel only
 * return and store the model, and this class wires no clicks to the buttons.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;
import com.garrebex.ocnmobileone.ui.feedback.FeedbackViewModel;

/**
 * Binding for R.layout.fragment_choose_feedback: the two kinds of feedback. It holds the screen's
 * FeedbackViewModel, as the layout's data variable.
 */
public final class FragmentChooseFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button defectReportButton;

  @NonNull
  public final Button opinionRequestButton;

  /**
   * Null from construction until setViewModel is called; setting it changes no view.
   */
  @Nullable
  private FeedbackViewModel viewModel;

  private FragmentChooseFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button defectReportButton, @NonNull Button opinionRequestButton) {
    this.rootView = rootView;
    this.defectReportButton = defectReportButton;
    this.opinionRequestButton = opinionRequestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public FeedbackViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable FeedbackViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @NonNull
  public static FragmentChooseFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_choose_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The defect report button is looked up first, so if both buttons are missing, its ID is the
    // one reported.
    missingId: {
      id = R.id.defect_report_button;
      Button defectReportButton = rootView.findViewById(id);
      if (defectReportButton == null) {
        break missingId;
      }

      id = R.id.opinion_request_button;
      Button opinionRequestButton = rootView.findViewById(id);
      if (opinionRequestButton == null) {
        break missingId;
      }

      // The new binding starts with no view model.
      return new FragmentChooseFeedbackBinding((LinearLayout) rootView, defectReportButton, opinionRequestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
