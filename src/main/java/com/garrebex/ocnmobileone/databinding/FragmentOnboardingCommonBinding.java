/*
 * Binds the fragment_onboarding_common layout, whose root is a ScrollView, to four required
 * children: a FrameLayout, an ImageFitBottom view and two TextViews. inflate builds the tree and
 * hands it to bind; bind resolves each child by id and either returns the filled binding or throws
 * naming the first absent id. getRoot then gives back the ScrollView to display.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;
import com.garrebex.ocnmobileone.utils.ImageFitBottom;

public final class FragmentOnboardingCommonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout frameImage;

  @NonNull
  public final ImageFitBottom imageTutorial;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private FragmentOnboardingCommonBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout frameImage, @NonNull ImageFitBottom imageTutorial,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameImage = frameImage;
    this.imageTutorial = imageTutorial;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters during inflation; attaching, when requested, is a
   * separate addView that needs a non-null parent.
   */
  @NonNull
  public static FragmentOnboardingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingCommonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.frame_image;
      FrameLayout frameImage = rootView.findViewById(id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.image_tutorial;
      // The generic findViewById result is cast to ImageFitBottom on assignment, so a view of
      // another class under this id throws ClassCastException instead of breaking out.
      ImageFitBottom imageTutorial = rootView.findViewById(id);
      if (imageTutorial == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires the root to be a ScrollView; the cast throws otherwise.
      return new FragmentOnboardingCommonBinding((ScrollView) rootView, frameImage, imageTutorial,
          textDescription, textTitle);
    }
    // id holds whichever lookup first came back null, e.g. R.id.image_tutorial when frame_image
    // exists but the tutorial image does not; text_description and text_title are then never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
