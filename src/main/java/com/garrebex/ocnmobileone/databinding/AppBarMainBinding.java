/*
 * Binds the app bar layout, whose one required view, ID ab, is wrapped through
 * ToolbarBinding.bind. inflate inflates R.layout.app_bar_main and passes the root to bind. bind
 * throws a NullPointerException that names the ID if the view is absent.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding ab;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding ab) {
    this.rootView = rootView;
    this.ab = ab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the addView below attaches it, so bind receives
    // the inflated root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id = R.id.ab;
    View ab = rootView.findViewById(id);
    // With a single lookup, the code throws at once instead of breaking out of a labeled block.
    if (ab == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Binds within the found view's own subtree, not the coordinator root.
    ToolbarBinding binding_ab = ToolbarBinding.bind(ab);

    // Requires the root to be a CoordinatorLayout; any other type throws ClassCastException.
    return new AppBarMainBinding((CoordinatorLayout) rootView, binding_ab);
  }
}
