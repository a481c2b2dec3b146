/*
 * Binds the line-selection layout's views to typed fields. inflate inflates
 * R.layout.activity_select_line and hands the root to bind. bind looks up seven views in a fixed
 * order, binds the one with ID ab through ToolbarBinding.bind, and passes them all to the private
 * constructor. Because the constructor is private, an instance exists only when every lookup
 * succeeded. If a lookup fails, bind throws a NullPointerException that names the first missing
 * ID.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class ActivitySelectLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding ab;

  @NonNull
  public final AppCompatButton btnSelectSim;

  @NonNull
  public final AppCompatImageView imvPen;

  @NonNull
  public final LinearLayoutCompat llEditSims;

  @NonNull
  public final RecyclerView recyclerViewSelectLine;

  @NonNull
  public final AppCompatTextView tvSelectSim;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * bind is the only caller; the fields are set once here and never reassigned.
   */
  private ActivitySelectLineBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding ab,
      @NonNull AppCompatButton btnSelectSim, @NonNull AppCompatImageView imvPen,
      @NonNull LinearLayoutCompat llEditSims, @NonNull RecyclerView recyclerViewSelectLine,
      @NonNull AppCompatTextView tvSelectSim, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ab = ab;
    this.btnSelectSim = btnSelectSim;
    this.imvPen = imvPen;
    this.llEditSims = llEditSims;
    this.recyclerViewSelectLine = recyclerViewSelectLine;
    this.tvSelectSim = tvSelectSim;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then adding the view below, keeps bind working on the
    // layout root itself rather than on the parent. A null parent with attachToParent true fails
    // in addView.
    View root = inflater.inflate(R.layout.activity_select_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLineBinding bind(@NonNull View rootView) {
    // The ID of the lookup in progress; after a break, it identifies the missing view.
    int id;
    missingId: {
      id = R.id.ab;
      View ab = rootView.findViewById(id);
      if (ab == null) {
        break missingId;
      }
      // Binds only the subtree rooted at that view, and runs before btnSelectSim is looked up.
      ToolbarBinding binding__ab = ToolbarBinding.bind(ab);

      id = R.id.btnSelectSim;
      AppCompatButton btnSelectSim = rootView.findViewById(id);
      if (btnSelectSim == null) {
        break missingId;
      }

      id = R.id.imv_pen;
      AppCompatImageView imvPen = rootView.findViewById(id);
      if (imvPen == null) {
        break missingId;
      }

      id = R.id.ll_edit_sims;
      LinearLayoutCompat llEditSims = rootView.findViewById(id);
      if (llEditSims == null) {
        break missingId;
      }

      id = R.id.recyclerView_select_line;
      RecyclerView recyclerViewSelectLine = rootView.findViewById(id);
      if (recyclerViewSelectLine == null) {
        break missingId;
      }

      id = R.id.tvSelectSim;
      AppCompatTextView tvSelectSim = rootView.findViewById(id);
      if (tvSelectSim == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other type throws ClassCastException.
      return new ActivitySelectLineBinding((LinearLayout) rootView, binding__ab, btnSelectSim,
          imvPen, llEditSims, recyclerViewSelectLine, tvSelectSim, viewDivider);
    }
    // Only the first missing view in lookup order is named. For example, if both imv_pen and
    // view_divider are absent, the message ends with "id/imv_pen".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
