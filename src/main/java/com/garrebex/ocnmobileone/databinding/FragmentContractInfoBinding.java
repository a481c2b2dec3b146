/*
 * Gives typed access to four text rows under a RelativeLayout root: contract confirmation, billing
 * information, payment method and my page top. The caller inflates the layout or binds an existing
 * one. It gets back either a binding holding all four rows or a NullPointerException naming the
 * first missing ID. This class attaches no click handling.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.fragment_contract_info: the rows that lead to the contract pages.
 */
public final class FragmentContractInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contractConfirmation;

  @NonNull
  public final TextView billingInformation;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView myPageTop;

  /**
   * Private; bind is its only caller and passes views it has already checked.
   */
  private FragmentContractInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView contractConfirmation, @NonNull TextView billingInformation, @NonNull TextView paymentMethod, @NonNull TextView myPageTop) {
    this.rootView = rootView;
    this.contractConfirmation = contractConfirmation;
    this.billingInformation = billingInformation;
    this.paymentMethod = paymentMethod;
    this.myPageTop = myPageTop;
  }

  /**
   * The return type is RelativeLayout, matching the cast in bind, so callers need no cast of their
   * own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contract_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups and constructor arguments share the field order. For example, if payment_method and
    // my_page_top are both absent, the message names payment_method.
    missingId: {
      id = R.id.contract_confirmation;
      TextView contractConfirmation = rootView.findViewById(id);
      if (contractConfirmation == null) {
        break missingId;
      }

      id = R.id.billing_information;
      TextView billingInformation = rootView.findViewById(id);
      if (billingInformation == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = rootView.findViewById(id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.my_page_top;
      TextView myPageTop = rootView.findViewById(id);
      if (myPageTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentContractInfoBinding((RelativeLayout) rootView, contractConfirmation, billingInformation, paymentMethod, myPageTop);
    }
    // Built from id, which still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
