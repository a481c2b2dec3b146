/*
 * Binds the item_contract_section layout, a ConstraintLayout root with an ImageView and a
 * TextView, to final fields. inflate creates the tree and calls bind. bind looks up image_sim and
 * then text_title, and either returns the binding or throws NullPointerException with the first
 * missing id's name. getRoot returns the ConstraintLayout.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class ItemContractSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSim;

  /**
   * text_title is also used in other layouts, but the lookup searches only this root and its
   * descendants, so it binds this layout's own view.
   */
  @NonNull
  public final TextView textTitle;

  private ItemContractSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSim, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageSim = imageSim;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attaching requires attachToParent true and a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_contract_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractSectionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.image_sim;
      ImageView imageSim = rootView.findViewById(id);
      if (imageSim == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemContractSectionBinding((ConstraintLayout) rootView, imageSim, textTitle);
    }
    // If image_sim is missing, id still holds R.id.image_sim and text_title is never looked up, so
    // only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
