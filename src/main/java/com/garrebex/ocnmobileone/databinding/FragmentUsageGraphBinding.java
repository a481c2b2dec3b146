/*
 * Binds the fragment_usage_graph layout, a ConstraintLayout root with two AppCompatButtons and two
 * FragmentContainerViews, to final fields. inflate creates the tree and calls bind. bind looks up
 * the four children and either returns the binding or throws NullPointerException with the name of
 * the first missing id. getRoot returns the ConstraintLayout.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class FragmentUsageGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonDaily;

  @NonNull
  public final AppCompatButton buttonMonthly;

  /**
   * Holds only the container view; the fragment hosted inside it cannot be reached through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView fragmentDailyUsage;

  @NonNull
  public final FragmentContainerView fragmentMonthlyUsage;

  private FragmentUsageGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonDaily, @NonNull AppCompatButton buttonMonthly,
      @NonNull FragmentContainerView fragmentDailyUsage,
      @NonNull FragmentContainerView fragmentMonthlyUsage) {
    this.rootView = rootView;
    this.buttonDaily = buttonDaily;
    this.buttonMonthly = buttonMonthly;
    this.fragmentDailyUsage = fragmentDailyUsage;
    this.fragmentMonthlyUsage = fragmentMonthlyUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsageGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsageGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, the addView below attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_usage_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsageGraphBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_daily;
      AppCompatButton buttonDaily = rootView.findViewById(id);
      if (buttonDaily == null) {
        break missingId;
      }

      id = R.id.button_monthly;
      AppCompatButton buttonMonthly = rootView.findViewById(id);
      if (buttonMonthly == null) {
        break missingId;
      }

      // The container lookups come after both buttons, so when a button and a container are both
      // missing, the button's id is the one reported.
      id = R.id.fragment_daily_usage;
      FragmentContainerView fragmentDailyUsage = rootView.findViewById(id);
      if (fragmentDailyUsage == null) {
        break missingId;
      }

      id = R.id.fragment_monthly_usage;
      FragmentContainerView fragmentMonthlyUsage = rootView.findViewById(id);
      if (fragmentMonthlyUsage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentUsageGraphBinding((ConstraintLayout) rootView, buttonDaily, buttonMonthly,
          fragmentDailyUsage, fragmentMonthlyUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
