/*
 * Binds the fragment_contract_confirmation layout to a change-course button and a RecyclerView
 * under a ConstraintLayout root. inflate creates the tree from that layout and passes it to bind.
 * bind resolves both views by ID and builds the instance only if both are found. Otherwise it
 * throws a NullPointerException that names the first missing resource.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class FragmentContractConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonChangeCourse;

  @NonNull
  public final RecyclerView recyclerContract;

  private FragmentContractConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonChangeCourse, @NonNull RecyclerView recyclerContract) {
    this.rootView = rootView;
    this.buttonChangeCourse = buttonChangeCourse;
    this.recyclerContract = recyclerContract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does so only when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_contract_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. If the button is
    // present but recycler_contract is not, recycler_contract is reported.
    missingId: {
      id = R.id.button_change_course;
      AppCompatButton buttonChangeCourse = rootView.findViewById(id);
      if (buttonChangeCourse == null) {
        break missingId;
      }

      id = R.id.recycler_contract;
      RecyclerView recyclerContract = rootView.findViewById(id);
      if (recyclerContract == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a ConstraintLayout makes the
      // cast throw.
      return new FragmentContractConfirmationBinding((ConstraintLayout) rootView,
          buttonChangeCourse, recyclerContract);
    }
    // Maps the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
