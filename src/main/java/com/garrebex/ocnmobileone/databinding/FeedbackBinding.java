/*
 * Wraps the feedback form's views and, unlike the plain bindings, holds two pieces of mutable
 * state: a view model and a lifecycle owner. Each setter stores its value and then calls
 * observeCategory. That method registers the category observer only once both values are present,
 * so the two setters can be called in either order. A null view model is stored but leaves the
 * views as they were.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;
import com.garrebex.ocnmobileone.ui.feedback.FeedbackViewModel;

/**
 * Binding for R.layout.feedback, the feedback form. Setting the view model does what the layout's
 * data binding did: shows its title and hands the taps on the category, the detail text, the attach
 * button and the send button to it; with a lifecycle owner, the category row follows the chosen
 * category.
 */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatCheckedTextView categoryOther;

  @NonNull
  public final TextView detailInput;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Button attachButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button sendButton;

  /**
   * Supplies the title, the click handlers and the category LiveData. It is null until
   * setViewModel is given a model.
   */
  @Nullable
  private FeedbackViewModel viewModel;

  /**
   * Needed to observe the category; while it is null, this class never updates the checked state
   * of categoryOther.
   */
  @Nullable
  private LifecycleOwner lifecycleOwner;

  private FeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull AppCompatCheckedTextView categoryOther, @NonNull TextView detailInput, @NonNull TextView countText, @NonNull Button attachButton, @NonNull CheckBox checkBox, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.categoryOther = categoryOther;
    this.detailInput = detailInput;
    this.countText = countText;
    this.attachButton = attachButton;
    this.checkBox = checkBox;
    this.sendButton = sendButton;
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

  /**
   * Stores the value first, so getViewModel returns it even when it is null and the method returns
   * early.
   */
  public void setViewModel(@Nullable FeedbackViewModel viewModel) {
    this.viewModel = viewModel;
    if (viewModel == null) {
      return;
    }
    titleText.setText(viewModel.getTitle());
    // The method references are bound to this model instance; calling setViewModel again with
    // another model replaces these listeners.
    categoryOther.setOnClickListener(viewModel::onCategoryChecked);
    detailInput.setOnClickListener(viewModel::onMessageClick);
    attachButton.setOnClickListener(viewModel::onAttachImageClick);
    sendButton.setOnClickListener(viewModel::onSubmitClick);
    // Has an effect only if a lifecycle owner is already set; otherwise the observing starts when
    // setLifecycleOwner is called.
    observeCategory();
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  /**
   * A null owner is stored and observeCategory returns at once; an observer registered earlier
   * stays tied to its own owner.
   */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    observeCategory();
  }

  // The row is checked while its text is the chosen category.
  private void observeCategory() {
    // Both values are required: LiveData.observe needs an owner, and the category comes from the
    // model.
    if (viewModel == null || lifecycleOwner == null) {
      return;
    }
    // LiveData delivers the current value once the owner is at least started, and then each
    // change. A null category unchecks the row, because equals(null) is false.
    viewModel.getCategory().observe(lifecycleOwner, category ->
        categoryOther.setChecked(categoryOther.getText().toString().equals(category)));
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, and the first absent ID ends the search.
   */
  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.category_other;
      AppCompatCheckedTextView categoryOther = rootView.findViewById(id);
      if (categoryOther == null) {
        break missingId;
      }

      id = R.id.detail_input;
      TextView detailInput = rootView.findViewById(id);
      if (detailInput == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.attach_button;
      Button attachButton = rootView.findViewById(id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // The new binding has no view model or owner; callers set them afterwards.
      return new FeedbackBinding((LinearLayout) rootView, titleText, categoryOther, detailInput, countText, attachButton, checkBox, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
