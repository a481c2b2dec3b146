/*
 * Wraps an inflated mobile_tab tree: a FrameLayout root and one required FrameLayout child,
 * frMobileTab, which bind looks up after either inflate overload creates the tree.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for mobile_tab: the frame that holds the current page of the mobile tab.
 */
public final class MobileTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frMobileTab;

  private MobileTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frMobileTab) {
    this.rootView = rootView;
    this.frMobileTab = frMobileTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and the view is added by hand
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mobile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileTabBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.frMobileTab;
      // If the root itself carried the id frMobileTab, findViewById would return the root, because
      // the search includes the view it starts from.
      FrameLayout frMobileTab = rootView.findViewById(id);
      if (frMobileTab == null) {
        break missingId;
      }

      return new MobileTabBinding((FrameLayout) rootView, frMobileTab);
    }
    // This is reached only after a break; getResourceName turns the integer id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
