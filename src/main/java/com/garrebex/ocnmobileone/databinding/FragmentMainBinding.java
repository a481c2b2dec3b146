/*
 * Binds the fragment_main layout's twelve views to final fields under a ConstraintLayout root: a
 * FragmentContainerView, two ViewPager2 pagers, a TabLayout, image views and several layout
 * containers. Callers inflate through the inflate overloads, which hand the root to bind, or call
 * bind on a root they already have. bind looks each id up in declaration order and constructs the
 * binding only after all of them resolve, so every field of an instance is non-null. The first
 * missing id ends the search with an exception that names it.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrebex.ocnmobileone.R;

/**
 * The fields are assigned only in the private constructor, and only bind calls it, so callers can
 * dereference any of them without a null check.
 */
public final class FragmentMainBinding implements ViewBinding {
    public final FragmentContainerView fragmentLineSelectorContainer;
    /**
     * Typed as the platform ImageView, while the arrows below use AppCompatImageView. The cast in
     * bind needs the layout's view to be an instance of the declared type, so any ImageView
     * subclass passes here.
     */
    public final ImageView imageGoPoints;
    public final AppCompatImageView ivArrowNext;
    public final AppCompatImageView ivArrowPre;
    public final LinearLayout layoutBillingInformation;
    public final ConstraintLayout layoutBottom;
    public final ConstraintLayout layoutBottomMenu;
    public final LinearLayout layoutContractConfirmation;
    public final LinearLayout layoutDPoints;
    /**
     * The two ViewPager2 fields come from different ids, pager_ads and pager_main. Swapping those
     * ids in the layout would still bind without error but hand each field the other pager.
     */
    public final ViewPager2 pagerAds;
    public final ViewPager2 pagerMain;
    public final TabLayout tabMain;
    private final ConstraintLayout rootView;

    private FragmentMainBinding(ConstraintLayout rootView, FragmentContainerView fragmentLineSelectorContainer, ImageView imageGoPoints, AppCompatImageView ivArrowNext, AppCompatImageView ivArrowPre, LinearLayout layoutBillingInformation, ConstraintLayout layoutBottom, ConstraintLayout layoutBottomMenu, LinearLayout layoutContractConfirmation, LinearLayout layoutDPoints, ViewPager2 pagerAds, ViewPager2 pagerMain, TabLayout tabMain) {
        this.rootView = rootView;
        this.fragmentLineSelectorContainer = fragmentLineSelectorContainer;
        this.imageGoPoints = imageGoPoints;
        this.ivArrowNext = ivArrowNext;
        this.ivArrowPre = ivArrowPre;
        this.layoutBillingInformation = layoutBillingInformation;
        this.layoutBottom = layoutBottom;
        this.layoutBottomMenu = layoutBottomMenu;
        this.layoutContractConfirmation = layoutContractConfirmation;
        this.layoutDPoints = layoutDPoints;
        this.pagerAds = pagerAds;
        this.pagerMain = pagerMain;
        this.tabMain = tabMain;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Null parent and no attach: the root gets none of the LayoutParams a parent would have
     * produced, so the caller supplies them when adding the root to a container.
     */
    public static FragmentMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can create fitting LayoutParams. Attaching is
        // left to the addView below so that the returned root is the inflated layout rather than
        // the parent.
        View root = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding bind(View view) {
        // Each step sets i before its lookup. For example, if tab_main is absent, the eleven
        // earlier lookups succeed, i is left as R.id.tab_main, and the throw reports its resource
        // name.
        int i = R.id.fragment_line_selector_container;
        FragmentContainerView fragmentLineSelectorContainer = (FragmentContainerView) view.findViewById(R.id.fragment_line_selector_container);
        if (fragmentLineSelectorContainer != null) {
            i = R.id.image_go_points;
            ImageView imageGoPoints = (ImageView) view.findViewById(R.id.image_go_points);
            if (imageGoPoints != null) {
                i = R.id.iv_arrow_next;
                AppCompatImageView ivArrowNext = (AppCompatImageView) view.findViewById(R.id.iv_arrow_next);
                if (ivArrowNext != null) {
                    i = R.id.iv_arrow_pre;
                    AppCompatImageView ivArrowPre = (AppCompatImageView) view.findViewById(R.id.iv_arrow_pre);
                    if (ivArrowPre != null) {
                        i = R.id.layout_billing_information;
                        LinearLayout layoutBillingInformation = (LinearLayout) view.findViewById(R.id.layout_billing_information);
                        if (layoutBillingInformation != null) {
                            i = R.id.layout_bottom;
                            ConstraintLayout layoutBottom = (ConstraintLayout) view.findViewById(R.id.layout_bottom);
                            if (layoutBottom != null) {
                                i = R.id.layout_bottom_menu;
                                ConstraintLayout layoutBottomMenu = (ConstraintLayout) view.findViewById(R.id.layout_bottom_menu);
                                if (layoutBottomMenu != null) {
                                    i = R.id.layout_contract_confirmation;
                                    LinearLayout layoutContractConfirmation = (LinearLayout) view.findViewById(R.id.layout_contract_confirmation);
                                    if (layoutContractConfirmation != null) {
                                        i = R.id.layout_d_points;
                                        LinearLayout layoutDPoints = (LinearLayout) view.findViewById(R.id.layout_d_points);
                                        if (layoutDPoints != null) {
                                            i = R.id.pager_ads;
                                            ViewPager2 pagerAds = (ViewPager2) view.findViewById(R.id.pager_ads);
                                            if (pagerAds != null) {
                                                i = R.id.pager_main;
                                                ViewPager2 pagerMain = (ViewPager2) view.findViewById(R.id.pager_main);
                                                if (pagerMain != null) {
                                                    i = R.id.tab_main;
                                                    TabLayout tabMain = (TabLayout) view.findViewById(R.id.tab_main);
                                                    if (tabMain != null) {
                                                        // The root is cast to ConstraintLayout only here,
                                                        // after all twelve child lookups; a root of another
                                                        // class would pass every null check and then throw
                                                        // ClassCastException.
                                                        return new FragmentMainBinding((ConstraintLayout) view, fragmentLineSelectorContainer, imageGoPoints, ivArrowNext, ivArrowPre, layoutBillingInformation, layoutBottom, layoutBottomMenu, layoutContractConfirmation, layoutDPoints, pagerAds, pagerMain, tabMain);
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
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view by its layout id instead of a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
