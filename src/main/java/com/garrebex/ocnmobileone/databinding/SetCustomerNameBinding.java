package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;
import com.garrebex.ocnmobileone.ui.main.customer.CustomerNameAdapter;
import com.garrebex.ocnmobileone.ui.main.customer.SetCustomerNameViewModel;

/**
 * Binds set_customer_name: the list of customer-number name fields and the save button. Its
 * screen gives it the view model and the lifecycle owner, as the layout's variables: the save
 * button then saves through the view model, and the names the view model loads fill the list
 * while the owner is active.
 */
public final class SetCustomerNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView nameList;

  @Nullable
  private SetCustomerNameViewModel viewModel;

  @Nullable
  private LifecycleOwner lifecycleOwner;

  private SetCustomerNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull RecyclerView nameList) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.nameList = nameList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public SetCustomerNameViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable SetCustomerNameViewModel viewModel) {
    this.viewModel = viewModel;
    if (viewModel != null) {
      btnSave.setOnClickListener(viewModel::saveCustomerNames);
    } else {
      btnSave.setOnClickListener(null);
    }
    observeNames();
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    observeNames();
  }

  // Runs once both variables are set; the list shows each new value of the view model's names.
  private void observeNames() {
    if (viewModel == null || lifecycleOwner == null) {
      return;
    }
    viewModel.getNames().observe(lifecycleOwner, names -> {
      RecyclerView.Adapter<?> adapter = nameList.getAdapter();
      if (adapter instanceof CustomerNameAdapter) {
        ((CustomerNameAdapter) adapter).submitList(names);
      }
    });
  }

  @NonNull
  public static SetCustomerNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetCustomerNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_customer_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetCustomerNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.name_list;
      RecyclerView nameList = rootView.findViewById(id);
      if (nameList == null) {
        break missingId;
      }

      return new SetCustomerNameBinding((LinearLayout) rootView, btnSave, nameList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
