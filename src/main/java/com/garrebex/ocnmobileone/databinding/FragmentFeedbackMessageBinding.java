/*
 * Holds typed references to the fragment_feedback_message layout's views: a LinearLayout root, an
 * EditText, a TextView and a Button. The inflate overloads create the view tree and hand it to
 * bind, which finds the three children by id in a fixed order and passes them to the private
 * constructor. The first child that cannot be found ends binding with a NullPointerException
 * naming its resource, so a returned binding has all three fields set.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.fragment_feedback_message: the comment field, its length and the button that
 * keeps the comment.
 */
public final class FragmentFeedbackMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextFeedback;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final Button sendButton;

  private FragmentFeedbackMessageBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextFeedback, @NonNull TextView textCount, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.editTextFeedback = editTextFeedback;
    this.textCount = textCount;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the root still gets layout params from the parent, but it stays detached
    // until addView below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackMessageBinding bind(@NonNull View rootView) {
    int id;
    // After a null lookup, break skips the return with id still holding the failed id; with both
    // edit_text_feedback and send_button absent, the message names edit_text_feedback because it
    // is tried first.
    missingId: {
      id = R.id.edit_text_feedback;
      EditText editTextFeedback = rootView.findViewById(id);
      if (editTextFeedback == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentFeedbackMessageBinding((LinearLayout) rootView, editTextFeedback, textCount, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
