/*
 * Holds typed references to the fragment_mobile layout: a FrameLayout root and an inner
 * FrameLayout under frMobileContent. The inflate overloads build the tree and pass it to bind.
 * bind returns the binding when that inner frame exists and otherwise throws NullPointerException
 * naming its id.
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
 * Binding for fragment_mobile: the frame that holds the usage page of a contract.
 */
public final class FragmentMobileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frMobileContent;

  private FragmentMobileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frMobileContent) {
    this.rootView = rootView;
    this.frMobileContent = frMobileContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the root take layout params of the parent's type; attach stays false
    // so the check below controls attaching.
    View root = inflater.inflate(R.layout.fragment_mobile, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This id is written in camel case, unlike ids such as custom_web_view, so a rename in the
      // layout must keep this exact spelling.
      id = R.id.frMobileContent;
      FrameLayout frMobileContent = rootView.findViewById(id);
      if (frMobileContent == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMobileBinding((FrameLayout) rootView, frMobileContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
