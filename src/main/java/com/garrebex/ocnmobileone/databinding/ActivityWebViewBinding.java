/*
 * Binds the web view layout's views to typed fields. inflate inflates R.layout.activity_web_view
 * and passes the root to bind. bind finds the view with ID ab and wraps it through
 * ToolbarBinding.bind, then finds main_content, and builds the instance from both. A missing view
 * throws a NullPointerException that names its ID.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding ab;

  @NonNull
  public final FrameLayout mainContent;

  /**
   * Called only by bind, after both lookups have succeeded.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding ab,
      @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.ab = ab;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view manually below, instead of inflating attached, keeps bind's argument the
    // layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ab;
      View ab = rootView.findViewById(id);
      if (ab == null) {
        break missingId;
      }
      // Binds only within the found view's subtree, before main_content is looked up.
      ToolbarBinding binding__ab = ToolbarBinding.bind(ab);

      id = R.id.main_content;
      FrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ActivityWebViewBinding((LinearLayout) rootView, binding__ab, mainContent);
    }
    // For example, a missing main_content gives a message ending with "id/main_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
