/*
 * Binds the fragment_monthly_usage_graph layout's eleven views to final fields under a
 * ConstraintLayout root: a charting-library BarChart, five LinearLayout containers and five
 * TextViews. The inflate overloads inflate the layout and pass its root to bind, and bind can also
 * be called on a root obtained some other way. bind resolves the ids one after another and
 * constructs the binding only when all are present, so an instance never carries a null field;
 * otherwise it throws, naming the first missing id.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.garrebex.ocnmobileone.R;

public final class FragmentMonthlyUsageGraphBinding implements ViewBinding {
    /**
     * BarChart comes from the MPAndroidChart library (com.github.mikephil.charting); the layout
     * must declare that class or a subclass under the chart id for the cast in bind to succeed.
     */
    public final BarChart chart;
    public final LinearLayout layoutActionNextMonth;
    public final LinearLayout layoutActionPreviousMonth;
    public final LinearLayout layoutLegend;
    public final LinearLayout legendBasicCapacity;
    public final LinearLayout legendOtherLine;
    public final TextView textCurrentMonth;
    public final TextView textNextMonth;
    public final TextView textPreviousMonth;
    public final TextView textSummaryDataUsage;
    public final TextView textSummaryMusicUsage;
    /**
     * Private and returned by getRoot; its type matches the ConstraintLayout cast made when bind
     * constructs the object.
     */
    private final ConstraintLayout rootView;

    /**
     * Only stores its arguments; it is private so that a binding can exist only after bind's
     * checks have passed.
     */
    private FragmentMonthlyUsageGraphBinding(ConstraintLayout rootView, BarChart chart, LinearLayout layoutActionNextMonth, LinearLayout layoutActionPreviousMonth, LinearLayout layoutLegend, LinearLayout legendBasicCapacity, LinearLayout legendOtherLine, TextView textCurrentMonth, TextView textNextMonth, TextView textPreviousMonth, TextView textSummaryDataUsage, TextView textSummaryMusicUsage) {
        this.rootView = rootView;
        this.chart = chart;
        this.layoutActionNextMonth = layoutActionNextMonth;
        this.layoutActionPreviousMonth = layoutActionPreviousMonth;
        this.layoutLegend = layoutLegend;
        this.legendBasicCapacity = legendBasicCapacity;
        this.legendOtherLine = legendOtherLine;
        this.textCurrentMonth = textCurrentMonth;
        this.textNextMonth = textNextMonth;
        this.textPreviousMonth = textPreviousMonth;
        this.textSummaryDataUsage = textSummaryDataUsage;
        this.textSummaryMusicUsage = textSummaryMusicUsage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form with a null parent and no attach, so the root's layout_ attributes produce
     * no LayoutParams until the caller adds the root to a container.
     */
    public static FragmentMonthlyUsageGraphBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation itself never attaches; the addView call does it when asked. That keeps the
     * returned root the inflated layout, and it requires viewGroup to be non-null in that case.
     */
    public static FragmentMonthlyUsageGraphBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_monthly_usage_graph, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static FragmentMonthlyUsageGraphBinding bind(View view) {
        // The lookups run in field order, with i updated before each one. For example, if only
        // legend_other_line is missing, the first five lookups pass, i equals
        // R.id.legend_other_line, and control drops straight to the throw.
        int i = R.id.chart;
        BarChart chart = (BarChart) view.findViewById(R.id.chart);
        if (chart != null) {
            i = R.id.layout_action_next_month;
            LinearLayout layoutActionNextMonth = (LinearLayout) view.findViewById(R.id.layout_action_next_month);
            if (layoutActionNextMonth != null) {
                i = R.id.layout_action_previous_month;
                LinearLayout layoutActionPreviousMonth = (LinearLayout) view.findViewById(R.id.layout_action_previous_month);
                if (layoutActionPreviousMonth != null) {
                    i = R.id.layout_legend;
                    LinearLayout layoutLegend = (LinearLayout) view.findViewById(R.id.layout_legend);
                    if (layoutLegend != null) {
                        i = R.id.legend_basic_capacity;
                        LinearLayout legendBasicCapacity = (LinearLayout) view.findViewById(R.id.legend_basic_capacity);
                        if (legendBasicCapacity != null) {
                            i = R.id.legend_other_line;
                            LinearLayout legendOtherLine = (LinearLayout) view.findViewById(R.id.legend_other_line);
                            if (legendOtherLine != null) {
                                i = R.id.text_current_month;
                                TextView textCurrentMonth = (TextView) view.findViewById(R.id.text_current_month);
                                if (textCurrentMonth != null) {
                                    i = R.id.text_next_month;
                                    TextView textNextMonth = (TextView) view.findViewById(R.id.text_next_month);
                                    if (textNextMonth != null) {
                                        i = R.id.text_previous_month;
                                        TextView textPreviousMonth = (TextView) view.findViewById(R.id.text_previous_month);
                                        if (textPreviousMonth != null) {
                                            i = R.id.text_summary_data_usage;
                                            TextView textSummaryDataUsage = (TextView) view.findViewById(R.id.text_summary_data_usage);
                                            if (textSummaryDataUsage != null) {
                                                i = R.id.text_summary_music_usage;
                                                TextView textSummaryMusicUsage = (TextView) view.findViewById(R.id.text_summary_music_usage);
                                                if (textSummaryMusicUsage != null) {
                                                    // Reached only when every child was found; the root
                                                    // cast to ConstraintLayout is the last check and
                                                    // throws ClassCastException for a root of another
                                                    // class.
                                                    return new FragmentMonthlyUsageGraphBinding((ConstraintLayout) view, chart, layoutActionNextMonth, layoutActionPreviousMonth, layoutLegend, legendBasicCapacity, legendOtherLine, textCurrentMonth, textNextMonth, textPreviousMonth, textSummaryDataUsage, textSummaryMusicUsage);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A NullPointerException is thrown for any missing view, carrying the resource name of i,
        // such as one ending in id/legend_other_line in the example above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
