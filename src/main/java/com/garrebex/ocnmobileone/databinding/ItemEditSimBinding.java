/*
 * Ties the views of the item_edit_sim layout to typed fields so callers skip repeated lookups.
 * Both inflate overloads end in bind. bind finds one edit text and two text views under the root
 * and builds the object only once all three exist; otherwise it throws and names the missing id.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class ItemEditSimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtEditLinenoItem;

  @NonNull
  public final AppCompatTextView tvEditLinenoError;

  @NonNull
  public final AppCompatTextView tvEditLinenoItem;

  /**
   * The constructor is private, so every instance comes from bind and every field holds a view
   * that was found non-null.
   */
  private ItemEditSimBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtEditLinenoItem, @NonNull AppCompatTextView tvEditLinenoError,
      @NonNull AppCompatTextView tvEditLinenoItem) {
    this.rootView = rootView;
    this.edtEditLinenoItem = edtEditLinenoItem;
    this.tvEditLinenoError = tvEditLinenoError;
    this.tvEditLinenoItem = tvEditLinenoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so it returns the inflated root itself. The parent is still
   * passed so the root's layout params fit that parent, and attaching is done by hand. When
   * attachToParent is true, parent must not be null or the addView call throws.
   */
  @NonNull
  public static ItemEditSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditSimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edt_edit_lineno_item;
      AppCompatEditText edtEditLinenoItem = rootView.findViewById(id);
      if (edtEditLinenoItem == null) {
        break missingId;
      }

      id = R.id.tv_edit_lineno_error;
      AppCompatTextView tvEditLinenoError = rootView.findViewById(id);
      if (tvEditLinenoError == null) {
        break missingId;
      }

      id = R.id.tv_edit_lineno_item;
      AppCompatTextView tvEditLinenoItem = rootView.findViewById(id);
      if (tvEditLinenoItem == null) {
        break missingId;
      }

      return new ItemEditSimBinding((LinearLayout) rootView, edtEditLinenoItem, tvEditLinenoError,
          tvEditLinenoItem);
    }
    // For example, a missing tv_edit_lineno_error arrives here with id still holding that value,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
