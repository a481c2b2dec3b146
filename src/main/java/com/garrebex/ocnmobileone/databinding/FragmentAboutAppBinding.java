/*
 * Binds the fragment_about_app layout, whose root is a LinearLayout, to four TextViews for app
 * information, open-source license, privacy policy and terms of service. inflate creates the tree
 * from that layout and passes it to bind. bind finds each TextView by ID and builds the instance
 * only if all four exist. Otherwise it throws a NullPointerException that names the first missing
 * resource.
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

public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAppInformation;

  @NonNull
  public final TextView textOpenSourceLicense;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final TextView textTermOfService;

  private FragmentAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textAppInformation, @NonNull TextView textOpenSourceLicense,
      @NonNull TextView textPrivacyPolicy, @NonNull TextView textTermOfService) {
    this.rootView = rootView;
    this.textAppInformation = textAppInformation;
    this.textOpenSourceLicense = textOpenSourceLicense;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textTermOfService = textTermOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below only when requested, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the first missing view's ID for the message.
    // The order is text_app_information, text_open_source_license, text_privacy_policy,
    // text_term_of_service.
    missingId: {
      id = R.id.text_app_information;
      TextView textAppInformation = rootView.findViewById(id);
      if (textAppInformation == null) {
        break missingId;
      }

      id = R.id.text_open_source_license;
      TextView textOpenSourceLicense = rootView.findViewById(id);
      if (textOpenSourceLicense == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      TextView textPrivacyPolicy = rootView.findViewById(id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_term_of_service;
      TextView textTermOfService = rootView.findViewById(id);
      if (textTermOfService == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentAboutAppBinding((LinearLayout) rootView, textAppInformation,
          textOpenSourceLicense, textPrivacyPolicy, textTermOfService);
    }
    // Turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
