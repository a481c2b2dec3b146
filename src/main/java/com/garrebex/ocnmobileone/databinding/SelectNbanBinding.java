/*
 * Turns the selection layout into typed references to its go-to-main button, list and
 * customer-number-name row. bind checks all three, so a layout missing any of them fails with that
 * view's resource name.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binds select_nban: the button that uses the chosen customer number, the row that opens the
 * customer-number names and the list of numbers and plans, each found once by id.
 */
public final class SelectNbanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoToMain;

  /**
   * This binding sets no adapter or layout manager on the list; the code using it must supply
   * them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutCustomerNumberName;

  private SelectNbanBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoToMain,
      @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayoutCustomerNumberName) {
    this.rootView = rootView;
    this.btnGoToMain = btnGoToMain;
    this.recyclerView = recyclerView;
    this.relativeLayoutCustomerNumberName = relativeLayoutCustomerNumberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectNbanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectNbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView below attaches on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.select_nban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectNbanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_go_to_main;
      Button btnGoToMain = rootView.findViewById(id);
      if (btnGoToMain == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_layout_customer_number_name;
      RelativeLayout relativeLayoutCustomerNumberName = rootView.findViewById(id);
      if (relativeLayoutCustomerNumberName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three ids resolve, so a wrong root type
      // shows up as a ClassCastException rather than the missing-id message.
      return new SelectNbanBinding((LinearLayout) rootView, btnGoToMain, recyclerView,
          relativeLayoutCustomerNumberName);
    }
    // getResourceName gives the package-qualified name of the id, so the message names the view
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
