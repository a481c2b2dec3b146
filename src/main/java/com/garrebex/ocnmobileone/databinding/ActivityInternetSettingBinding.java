/*
 * Binds the activity_internet_setting layout to typed fields: the included toolbar and a
 * FrameLayout that serves as the content area. inflate() builds the view tree and hands its root
 * to bind(), which resolves both ids and throws a NullPointerException naming the first id it
 * cannot find. The root must be a LinearLayout and main_content must be a FrameLayout, or the
 * casts fail.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class ActivityInternetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding ab;

  @NonNull
  public final FrameLayout mainContent;

  private ActivityInternetSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding ab, @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.ab = ab;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; when attachToParent is true it must be
    // non-null, since the view is added to it below.
    View root = inflater.inflate(R.layout.activity_internet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternetSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing id in place for the error
    // message; if main_content is absent, the message names that resource.
    missingId: {
      id = R.id.ab;
      View ab = rootView.findViewById(id);
      if (ab == null) {
        break missingId;
      }
      ToolbarBinding binding_ab = ToolbarBinding.bind(ab);

      id = R.id.main_content;
      FrameLayout mainContent = (FrameLayout) rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      return new ActivityInternetSettingBinding((LinearLayout) rootView, binding_ab, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
