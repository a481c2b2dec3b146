/*
 * Binds the five views of the fragment_internet_settings layout, two Buttons and three TextViews,
 * to final fields under a ConstraintLayout root. The inflate overloads inflate the layout and pass
 * the root to bind. bind resolves the ids in order and builds the binding only when none is
 * missing; otherwise it throws with the missing id's resource name.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class FragmentInternetSettingsBinding implements ViewBinding {
    public final Button buttonDoMobileNetworkSettings;
    public final Button buttonGoToCustomerSupportHomepage;
    /**
     * Declared among the public fields but private; only getRoot exposes it, typed as
     * ConstraintLayout because bind casts the bound view to that class.
     */
    private final ConstraintLayout rootView;
    public final TextView tvRegisterNewOne;
    public final TextView tvSetUpNetworkConfirm;
    public final TextView tvSetupInstruction;

    private FragmentInternetSettingsBinding(ConstraintLayout rootView, Button buttonDoMobileNetworkSettings, Button buttonGoToCustomerSupportHomepage, TextView tvRegisterNewOne, TextView tvSetUpNetworkConfirm, TextView tvSetupInstruction) {
        this.rootView = rootView;
        this.buttonDoMobileNetworkSettings = buttonDoMobileNetworkSettings;
        this.buttonGoToCustomerSupportHomepage = buttonGoToCustomerSupportHomepage;
        this.tvRegisterNewOne = tvRegisterNewOne;
        this.tvSetUpNetworkConfirm = tvSetUpNetworkConfirm;
        this.tvSetupInstruction = tvSetupInstruction;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentInternetSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation itself never attaches; the optional addView does, so a true attachToParent needs a
     * non-null viewGroup, and the returned root is always the inflated layout.
     */
    public static FragmentInternetSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_internet_settings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static FragmentInternetSettingsBinding bind(View view) {
        // i tracks the id being looked up. For example, when tvRegisterNewOne is absent, both
        // buttons are found, i is R.id.tvRegisterNewOne, and that resource name ends up in the
        // exception message.
        int i = R.id.button_do_mobile_network_settings;
        Button buttonDoMobileNetworkSettings = (Button) view.findViewById(R.id.button_do_mobile_network_settings);
        if (buttonDoMobileNetworkSettings != null) {
            i = R.id.button_go_to_customer_support_homepage;
            Button buttonGoToCustomerSupportHomepage = (Button) view.findViewById(R.id.button_go_to_customer_support_homepage);
            if (buttonGoToCustomerSupportHomepage != null) {
                i = R.id.tvRegisterNewOne;
                TextView tvRegisterNewOne = (TextView) view.findViewById(R.id.tvRegisterNewOne);
                if (tvRegisterNewOne != null) {
                    i = R.id.tvSetUpNetworkConfirm;
                    TextView tvSetUpNetworkConfirm = (TextView) view.findViewById(R.id.tvSetUpNetworkConfirm);
                    if (tvSetUpNetworkConfirm != null) {
                        i = R.id.tvSetupInstruction;
                        TextView tvSetupInstruction = (TextView) view.findViewById(R.id.tvSetupInstruction);
                        if (tvSetupInstruction != null) {
                            // The root cast happens only after all five children are found, so
                            // calling bind on a root that is not a ConstraintLayout fails with
                            // ClassCastException, not with the missing-view exception.
                            return new FragmentInternetSettingsBinding((ConstraintLayout) view, buttonDoMobileNetworkSettings, buttonGoToCustomerSupportHomepage, tvRegisterNewOne, tvSetUpNetworkConfirm, tvSetupInstruction);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
