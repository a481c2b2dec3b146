/*
 * Wraps the inflated tutorial layout, whose root is a FrameLayout, with its one child container.
 * Instances come from inflate, which inflates detached and then calls bind, or from bind on an
 * already-inflated view. bind throws a NullPointerException naming the resource when the container
 * is absent.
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
 * Binding for R.layout.fragment_tutorial; the tutorial adds its overlay and arrow to
 * overlay_container.
 */
public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlayContainer;

  private FragmentTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout overlayContainer) {
    this.rootView = rootView;
    this.overlayContainer = overlayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root rather than parent,
    // so bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set, so the code below can name it in the error.
    missingId: {
      id = R.id.overlay_container;
      FrameLayout overlayContainer = rootView.findViewById(id);
      if (overlayContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new FragmentTutorialBinding((FrameLayout) rootView, overlayContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
