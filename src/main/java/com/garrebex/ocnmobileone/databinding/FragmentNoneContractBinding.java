/*
 * Holds typed references to the fragment_none_contract layout: a LinearLayout root and one child
 * under conditional_view. inflate builds the tree and passes it to bind, which returns the binding
 * when that child is found and otherwise throws NullPointerException naming the id.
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

/**
 * Binding for fragment_none_contract: the view shown only when the account holds other contracts.
 */
public final class FragmentNoneContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class under conditional_view passes bind; callers must cast
   * to reach anything beyond View methods.
   */
  @NonNull
  public final View conditionalView;

  private FragmentNoneContractBinding(@NonNull LinearLayout rootView, @NonNull View conditionalView) {
    this.rootView = rootView;
    this.conditionalView = conditionalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoneContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoneContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_none_contract, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoneContractBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.conditional_view;
      View conditionalView = rootView.findViewById(id);
      if (conditionalView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentNoneContractBinding((LinearLayout) rootView, conditionalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
