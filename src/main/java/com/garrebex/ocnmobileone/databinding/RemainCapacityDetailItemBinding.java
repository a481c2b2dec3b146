/*
 * Provides typed fields for the remain_capacity_detail_item layout: a text view with id
 * btn_currently_consumption, a progress bar and three more text views, under a RelativeLayout
 * root. inflate creates the views, and bind fetches the five children by id in declaration order.
 * Any missing one stops the lookup and raises a NullPointerException naming it, so a returned
 * binding always carries all five.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class RemainCapacityDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnCurrentlyConsumption;

  /**
   * The progress bar's range and progress are not touched here; bind only finds it.
   */
  @NonNull
  public final ProgressBar progressbarCapacity;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvCapacityValue;

  @NonNull
  public final AppCompatTextView tvCarryoverCapacityUsePeriod;

  /**
   * Private, so only bind creates instances, and only after every argument was found.
   */
  private RemainCapacityDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnCurrentlyConsumption,
      @NonNull ProgressBar progressbarCapacity, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvCapacityValue,
      @NonNull AppCompatTextView tvCarryoverCapacityUsePeriod) {
    this.rootView = rootView;
    this.btnCurrentlyConsumption = btnCurrentlyConsumption;
    this.progressbarCapacity = progressbarCapacity;
    this.title = title;
    this.tvCapacityValue = tvCapacityValue;
    this.tvCarryoverCapacityUsePeriod = tvCarryoverCapacityUsePeriod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemainCapacityDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemainCapacityDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root unattached. When attachToParent is true the root is added to
    // parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.remain_capacity_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemainCapacityDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The five lookups run in fixed order. For a layout lacking both title and
      // tv_capacity_value, only title is reported, since the search stops at the first gap.
      id = R.id.btn_currently_consumption;
      AppCompatTextView btnCurrentlyConsumption = rootView.findViewById(id);
      if (btnCurrentlyConsumption == null) {
        break missingId;
      }

      id = R.id.progressbar_capacity;
      ProgressBar progressbarCapacity = rootView.findViewById(id);
      if (progressbarCapacity == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_capacity_value;
      AppCompatTextView tvCapacityValue = rootView.findViewById(id);
      if (tvCapacityValue == null) {
        break missingId;
      }

      id = R.id.tv_carryover_capacity_use_period;
      AppCompatTextView tvCarryoverCapacityUsePeriod = rootView.findViewById(id);
      if (tvCarryoverCapacityUsePeriod == null) {
        break missingId;
      }

      return new RemainCapacityDetailItemBinding((RelativeLayout) rootView,
          btnCurrentlyConsumption, progressbarCapacity, title, tvCapacityValue,
          tvCarryoverCapacityUsePeriod);
    }
    // getResourceName resolves the int id to its full resource name for the message; no view is
    // returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
