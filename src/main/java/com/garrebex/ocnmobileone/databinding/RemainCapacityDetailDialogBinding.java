/*
 * Binds the remain_capacity_detail_dialog layout: a close image, a RecyclerView list and two text
 * views for a title and a value, all under a ConstraintLayout root. Callers inflate it, or bind a
 * view they already hold, and receive one object whose public fields point at these four views.
 * bind looks them up in the order the fields are declared and stops at the first one missing,
 * throwing an exception that names that resource id. The object is built only after all four
 * lookups succeed, so every field can be used without null checks.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class RemainCapacityDetailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvCloseBreakdown;

  /**
   * Only the RecyclerView itself is held here; this class sets up neither its rows nor its
   * adapter.
   */
  @NonNull
  public final RecyclerView remainCapacityList;

  @NonNull
  public final AppCompatTextView tvRemainingCapacityTitle;

  @NonNull
  public final AppCompatTextView tvRemainingCapacityValue;

  private RemainCapacityDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvCloseBreakdown, @NonNull RecyclerView remainCapacityList,
      @NonNull AppCompatTextView tvRemainingCapacityTitle,
      @NonNull AppCompatTextView tvRemainingCapacityValue) {
    this.rootView = rootView;
    this.imvCloseBreakdown = imvCloseBreakdown;
    this.remainCapacityList = remainCapacityList;
    this.tvRemainingCapacityTitle = tvRemainingCapacityTitle;
    this.tvRemainingCapacityValue = tvRemainingCapacityValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemainCapacityDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemainCapacityDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root, so bind always gets the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.remain_capacity_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemainCapacityDetailDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if tv_remaining_capacity_title is absent, the first two lookups succeed, id is
      // left holding the title id, and the exception names it.
      id = R.id.imv_close_breakdown;
      AppCompatImageView imvCloseBreakdown = rootView.findViewById(id);
      if (imvCloseBreakdown == null) {
        break missingId;
      }

      id = R.id.remain_capacity_list;
      RecyclerView remainCapacityList = rootView.findViewById(id);
      if (remainCapacityList == null) {
        break missingId;
      }

      id = R.id.tv_remaining_capacity_title;
      AppCompatTextView tvRemainingCapacityTitle = rootView.findViewById(id);
      if (tvRemainingCapacityTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_capacity_value;
      AppCompatTextView tvRemainingCapacityValue = rootView.findViewById(id);
      if (tvRemainingCapacityValue == null) {
        break missingId;
      }

      return new RemainCapacityDetailDialogBinding((ConstraintLayout) rootView, imvCloseBreakdown,
          remainCapacityList, tvRemainingCapacityTitle, tvRemainingCapacityValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
