/*
 * Binds the fragment_daily_usage_graph layout to typed fields: an MPAndroidChart BarChart, a
 * nested ConstraintLayout with a month TextView, and three LinearLayouts for the legend and its
 * entries. inflate builds the tree and passes it to bind. bind finds each of the six views by ID
 * in a fixed order. The first one not found throws a NullPointerException that names its resource,
 * so every public field is non-null in any instance.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.garrebex.ocnmobileone.R;

public final class FragmentDailyUsageGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout layoutCurrentMonth;

  @NonNull
  public final LinearLayout layoutLegend;

  @NonNull
  public final LinearLayout legendBasicCapacity;

  @NonNull
  public final LinearLayout legendOtherLine;

  @NonNull
  public final TextView textCurrentMonth;

  private FragmentDailyUsageGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart chart, @NonNull ConstraintLayout layoutCurrentMonth,
      @NonNull LinearLayout layoutLegend, @NonNull LinearLayout legendBasicCapacity,
      @NonNull LinearLayout legendOtherLine, @NonNull TextView textCurrentMonth) {
    this.rootView = rootView;
    this.chart = chart;
    this.layoutCurrentMonth = layoutCurrentMonth;
    this.layoutLegend = layoutLegend;
    this.legendBasicCapacity = legendBasicCapacity;
    this.legendOtherLine = legendOtherLine;
    this.textCurrentMonth = textCurrentMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyUsageGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyUsageGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always given to the inflater, so attaching happens only through addView below, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_daily_usage_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyUsageGraphBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break reports the first missing view in
    // the order chart, layout_current_month, layout_legend, legend_basic_capacity,
    // legend_other_line, text_current_month. For example, if both legend entries are missing, only
    // legend_basic_capacity is named.
    missingId: {
      id = R.id.chart;
      BarChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.layout_current_month;
      // findViewById searches the root and its descendants, so this nested ConstraintLayout is
      // found wherever it sits in the tree.
      ConstraintLayout layoutCurrentMonth = rootView.findViewById(id);
      if (layoutCurrentMonth == null) {
        break missingId;
      }

      id = R.id.layout_legend;
      LinearLayout layoutLegend = rootView.findViewById(id);
      if (layoutLegend == null) {
        break missingId;
      }

      id = R.id.legend_basic_capacity;
      LinearLayout legendBasicCapacity = rootView.findViewById(id);
      if (legendBasicCapacity == null) {
        break missingId;
      }

      id = R.id.legend_other_line;
      LinearLayout legendOtherLine = rootView.findViewById(id);
      if (legendOtherLine == null) {
        break missingId;
      }

      id = R.id.text_current_month;
      TextView textCurrentMonth = rootView.findViewById(id);
      if (textCurrentMonth == null) {
        break missingId;
      }

      // Built only when all six lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentDailyUsageGraphBinding((ConstraintLayout) rootView, chart,
          layoutCurrentMonth, layoutLegend, legendBasicCapacity, legendOtherLine,
          textCurrentMonth);
    }
    // Converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
