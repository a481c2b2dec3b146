/*
 * Holds typed references to the fragment_mail layout: a LinearLayout root and the CustomWebView
 * under custom_web_view. Both inflate overloads build the tree and call bind, which returns a
 * binding when that web view is present and otherwise throws NullPointerException naming the
 * missing id.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;
import com.garrebex.ocnmobileone.utils.views.CustomWebView;

/**
 * Binding for R.layout.fragment_mail: the mail pages in a CustomWebView.
 */
public final class FragmentMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomWebView customWebView;

  private FragmentMailBinding(@NonNull LinearLayout rootView, @NonNull CustomWebView customWebView) {
    this.rootView = rootView;
    this.customWebView = customWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mail, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // custom_web_view is searched only within this root's subtree, so fragment_coupon and
      // fragment_oshiete_qa reusing the same id does not interfere.
      id = R.id.custom_web_view;
      CustomWebView customWebView = rootView.findViewById(id);
      if (customWebView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentMailBinding((LinearLayout) rootView, customWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
