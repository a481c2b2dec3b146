/*
 * Wraps the fragment_line_contract_in_process layout so callers get its LinearLayout root and the
 * TextView under tv_contract_in_process without their own lookups. Either inflate overload builds
 * the tree and passes it to bind. bind returns a binding only when that TextView exists; otherwise
 * it throws NullPointerException whose message carries the id's resource name.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for fragment_line_contract_in_process: the message shown while the line contract is processed.
 */
public final class FragmentLineContractInProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContractInProcess;

  private FragmentLineContractInProcessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContractInProcess) {
    this.rootView = rootView;
    this.tvContractInProcess = tvContractInProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineContractInProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineContractInProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attach is false so that addView
    // below can decide.
    View root = inflater.inflate(R.layout.fragment_line_contract_in_process, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineContractInProcessBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_contract_in_process;
      // A view under this id whose class is neither TextView nor a subclass fails the generic cast
      // with ClassCastException.
      TextView tvContractInProcess = rootView.findViewById(id);
      if (tvContractInProcess == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLineContractInProcessBinding((LinearLayout) rootView, tvContractInProcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
