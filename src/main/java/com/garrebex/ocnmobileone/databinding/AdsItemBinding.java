/*
 * Binds the single image view of the ads item layout to a typed field. inflate inflates
 * R.layout.ads_item and passes the root to bind, which finds ivAdsItem and builds the instance. If
 * the view is missing, bind throws a NullPointerException that names its ID.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class AdsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdsItem;

  private AdsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAdsItem) {
    this.rootView = rootView;
    this.ivAdsItem = ivAdsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below, so bind gets the inflated
    // root. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsItemBinding bind(@NonNull View rootView) {
    // With only one view to check, an early throw takes the place of a labeled block.
    int id = R.id.ivAdsItem;
    AppCompatImageView ivAdsItem = rootView.findViewById(id);
    if (ivAdsItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the root to be a ConstraintLayout; any other type throws ClassCastException.
    return new AdsItemBinding((ConstraintLayout) rootView, ivAdsItem);
  }
}
