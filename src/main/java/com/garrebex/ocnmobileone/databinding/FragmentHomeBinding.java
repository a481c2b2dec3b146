/*
 * Binds the views of the fragment_home layout to typed fields so callers can reach them without
 * their own lookups. Callers either inflate the layout through one of the two inflate methods,
 * which hand the new root to bind, or pass an existing root straight to bind. bind looks up twenty
 * views by id in a fixed order and constructs the binding only once every one is found, so an
 * instance never holds a null field. The root itself must be a ScrollView, and getRoot returns it
 * with that type.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;
import com.garrebex.ocnmobileone.utils.views.OcnPieChart;

/**
 * Holds one final reference per looked-up view plus the root. Instances come only from bind
 * through the private constructor, so every reference is non-null for the life of the object and
 * stays reachable as long as the binding is held.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final AppCompatTextView buttonBreakdown;
    public final AppCompatTextView expirationDate;
    public final AppCompatImageView ivPiechartDateUpdate;
    /**
     * Typed as plain View and fetched without a cast, so bind accepts any view class under this
     * id. The other fields are cast, and their lookups fail with ClassCastException on a type
     * mismatch.
     */
    public final View layoutPieChart;
    public final ConstraintLayout layoutSavemode;
    public final LinearLayout legendRemain;
    public final LinearLayout legendUsed;
    public final LinearLayout llAddCapacity;
    public final LinearLayoutCompat llBreakdown;
    public final AppCompatTextView noSpeedLimit;
    public final OcnPieChart ocnpiechart;
    public final AppCompatTextView status;
    public final SwitchCompat switchOnOff;
    public final AppCompatTextView switchTextOff;
    public final AppCompatTextView switchTextOn;
    public final AppCompatTextView textRemainValue;
    public final AppCompatTextView textRemainingCapacity;
    public final AppCompatTextView textSavingMode;
    public final AppCompatTextView tvPiechartDateUpdate;
    public final AppCompatTextView tvPiechartUnit;
    /**
     * Kept private and exposed only through getRoot, which returns it with the narrower ScrollView
     * type that the cast in bind guarantees.
     */
    private final ScrollView rootView;

    /**
     * Private so that no code can build a binding that skipped bind's null checks; it only stores
     * its arguments.
     */
    private FragmentHomeBinding(ScrollView rootView, AppCompatTextView buttonBreakdown, AppCompatTextView expirationDate, AppCompatImageView ivPiechartDateUpdate,
                                View layoutPieChart, ConstraintLayout layoutSavemode, LinearLayout legendRemain, LinearLayout legendUsed, LinearLayout llAddCapacity,
                                LinearLayoutCompat llBreakdown, AppCompatTextView noSpeedLimit, OcnPieChart ocnpiechart, AppCompatTextView status, SwitchCompat switchOnOff, AppCompatTextView switchTextOff, AppCompatTextView switchTextOn, AppCompatTextView textRemainValue, AppCompatTextView textRemainingCapacity, AppCompatTextView textSavingMode, AppCompatTextView tvPiechartDateUpdate, AppCompatTextView tvPiechartUnit) {
        this.rootView = rootView;
        this.buttonBreakdown = buttonBreakdown;
        this.expirationDate = expirationDate;
        this.ivPiechartDateUpdate = ivPiechartDateUpdate;
        this.layoutPieChart = layoutPieChart;
        this.layoutSavemode = layoutSavemode;
        this.legendRemain = legendRemain;
        this.legendUsed = legendUsed;
        this.llAddCapacity = llAddCapacity;
        this.llBreakdown = llBreakdown;
        this.noSpeedLimit = noSpeedLimit;
        this.ocnpiechart = ocnpiechart;
        this.status = status;
        this.switchOnOff = switchOnOff;
        this.switchTextOff = switchTextOff;
        this.switchTextOn = switchTextOn;
        this.textRemainValue = textRemainValue;
        this.textRemainingCapacity = textRemainingCapacity;
        this.textSavingMode = textSavingMode;
        this.tvPiechartDateUpdate = tvPiechartDateUpdate;
        this.tvPiechartUnit = tvPiechartUnit;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from and are dropped; the caller must supply them when adding the returned root
     * to a container.
     */
    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater's attach flag is always false here, even when the caller asked to attach.
        // Passing viewGroup still lets the inflater build the root's LayoutParams from it, and the
        // addView below does the attaching, so the returned root is the inflated layout rather
        // than the parent.
        View root = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        // With attachToParent true the caller must pass a non-null viewGroup, otherwise the
        // addView call throws NullPointerException; with false a null viewGroup is accepted.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after the optional addView, so when attachToParent is true a missing view
        // throws while the root is already attached to the parent.
        return bind(root);
    }

    /**
     * Takes a root that is already inflated and resolves each id against it and its descendants in
     * field order. The first lookup that returns null stops the chain and falls through to the
     * throw at the end.
     */
    public static FragmentHomeBinding bind(View view) {
        // i always holds the id of the lookup in progress, updated just before each findViewById,
        // so the throw at the end names exactly the view that was missing.
        int i = R.id.button_breakdown;
        AppCompatTextView buttonBreakdown = (AppCompatTextView) view.findViewById(R.id.button_breakdown);
        if (buttonBreakdown != null) {
            i = R.id.expiration_date;
            AppCompatTextView expirationDate = (AppCompatTextView) view.findViewById(R.id.expiration_date);
            if (expirationDate != null) {
                i = R.id.ivPiechartDateUpdate;
                AppCompatImageView ivPiechartDateUpdate = (AppCompatImageView) view.findViewById(R.id.ivPiechartDateUpdate);
                if (ivPiechartDateUpdate != null) {
                    i = R.id.layout_pie_chart;
                    View layoutPieChart = view.findViewById(R.id.layout_pie_chart);
                    if (layoutPieChart != null) {
                        i = R.id.layout_savemode;
                        ConstraintLayout layoutSavemode = (ConstraintLayout) view.findViewById(R.id.layout_savemode);
                        if (layoutSavemode != null) {
                            i = R.id.legend_remain;
                            LinearLayout legendRemain = (LinearLayout) view.findViewById(R.id.legend_remain);
                            if (legendRemain != null) {
                                i = R.id.legend_used;
                                LinearLayout legendUsed = (LinearLayout) view.findViewById(R.id.legend_used);
                                if (legendUsed != null) {
                                    i = R.id.ll_add_capacity;
                                    LinearLayout llAddCapacity = (LinearLayout) view.findViewById(R.id.ll_add_capacity);
                                    if (llAddCapacity != null) {
                                        i = R.id.ll_breakdown;
                                        LinearLayoutCompat llBreakdown = (LinearLayoutCompat) view.findViewById(R.id.ll_breakdown);
                                        if (llBreakdown != null) {
                                            i = R.id.no_speed_limit;
                                            AppCompatTextView noSpeedLimit = (AppCompatTextView) view.findViewById(R.id.no_speed_limit);
                                            if (noSpeedLimit != null) {
                                                i = R.id.ocnpiechart;
                                                // OcnPieChart is the app's own view class from
                                                // utils.views; the layout must declare that class or
                                                // a subclass under this id for this cast to succeed.
                                                OcnPieChart ocnpiechart = (OcnPieChart) view.findViewById(R.id.ocnpiechart);
                                                if (ocnpiechart != null) {
                                                    i = R.id.status;
                                                    AppCompatTextView status = (AppCompatTextView) view.findViewById(R.id.status);
                                                    if (status != null) {
                                                        i = R.id.switch_on_off;
                                                        SwitchCompat switchOnOff = (SwitchCompat) view.findViewById(R.id.switch_on_off);
                                                        if (switchOnOff != null) {
                                                            i = R.id.switch_text_off;
                                                            AppCompatTextView switchTextOff = (AppCompatTextView) view.findViewById(R.id.switch_text_off);
                                                            if (switchTextOff != null) {
                                                                i = R.id.switch_text_on;
                                                                AppCompatTextView switchTextOn = (AppCompatTextView) view.findViewById(R.id.switch_text_on);
                                                                if (switchTextOn != null) {
                                                                    i = R.id.text_remain_value;
                                                                    AppCompatTextView textRemainValue = (AppCompatTextView) view.findViewById(R.id.text_remain_value);
                                                                    if (textRemainValue != null) {
                                                                        i = R.id.text_remaining_capacity;
                                                                        AppCompatTextView textRemainingCapacity = (AppCompatTextView) view.findViewById(R.id.text_remaining_capacity);
                                                                        if (textRemainingCapacity != null) {
                                                                            i = R.id.text_saving_mode;
                                                                            AppCompatTextView textSavingMode = (AppCompatTextView) view.findViewById(R.id.text_saving_mode);
                                                                            if (textSavingMode != null) {
                                                                                i = R.id.tvPiechartDateUpdate;
                                                                                AppCompatTextView tvPiechartDateUpdate = (AppCompatTextView) view.findViewById(R.id.tvPiechartDateUpdate);
                                                                                if (tvPiechartDateUpdate != null) {
                                                                                    i = R.id.tv_piechart_unit;
                                                                                    AppCompatTextView tvPiechartUnit = (AppCompatTextView) view.findViewById(R.id.tv_piechart_unit);
                                                                                    if (tvPiechartUnit != null) {
                                                                                        // Reached only when all twenty lookups succeeded.
                                                                                        // The root is cast to ScrollView here, last, so a
                                                                                        // root of another class throws ClassCastException
                                                                                        // even though every child id was found.
                                                                                        return new FragmentHomeBinding((ScrollView) view, buttonBreakdown, expirationDate, ivPiechartDateUpdate, layoutPieChart, layoutSavemode, legendRemain, legendUsed, llAddCapacity, llBreakdown, noSpeedLimit, ocnpiechart, status, switchOnOff, switchTextOff, switchTextOn, textRemainValue, textRemainingCapacity, textSavingMode, tvPiechartDateUpdate, tvPiechartUnit);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks ocnpiechart, the chain stops at that check with i set to
        // R.id.ocnpiechart. The message becomes "Missing required view with ID: " followed by the
        // full resource name, which ends in id/ocnpiechart. The exception is a
        // NullPointerException whichever view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
