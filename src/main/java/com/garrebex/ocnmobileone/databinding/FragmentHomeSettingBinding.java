/*
 * Gives code typed access to the fragment_home_setting layout: a LinearLayout root, six
 * LinearLayout rows and four SwitchCompat toggles. inflate builds the tree and passes it to bind,
 * which looks up each id in the constructor's parameter order and hands the results to the private
 * constructor. If any lookup returns null, bind throws NullPointerException naming that id instead
 * of returning, so a binding that exists has every field non-null.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.fragment_home_setting. It is built only by inflate or bind, and each field
 * is non-null afterwards.
 */
public final class FragmentHomeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRemaining;

  @NonNull
  public final SwitchCompat switchRemaining;

  @NonNull
  public final SwitchCompat switchNews;

  @NonNull
  public final LinearLayout layoutWeather;

  @NonNull
  public final SwitchCompat switchWeather;

  @NonNull
  public final LinearLayout layoutFortune;

  @NonNull
  public final SwitchCompat switchFortune;

  @NonNull
  public final LinearLayout layoutDetailSettings;

  @NonNull
  public final LinearLayout layoutRegion;

  @NonNull
  public final LinearLayout layoutBirthday;

  /**
   * Stores the arguments without checks; the non-null guarantee of the fields rests on bind, its
   * only caller.
   */
  private FragmentHomeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRemaining,
      @NonNull SwitchCompat switchRemaining,
      @NonNull SwitchCompat switchNews,
      @NonNull LinearLayout layoutWeather,
      @NonNull SwitchCompat switchWeather,
      @NonNull LinearLayout layoutFortune,
      @NonNull SwitchCompat switchFortune,
      @NonNull LinearLayout layoutDetailSettings,
      @NonNull LinearLayout layoutRegion,
      @NonNull LinearLayout layoutBirthday) {
    this.rootView = rootView;
    this.layoutRemaining = layoutRemaining;
    this.switchRemaining = switchRemaining;
    this.switchNews = switchNews;
    this.layoutWeather = layoutWeather;
    this.switchWeather = switchWeather;
    this.layoutFortune = layoutFortune;
    this.switchFortune = switchFortune;
    this.layoutDetailSettings = layoutDetailSettings;
    this.layoutRegion = layoutRegion;
    this.layoutBirthday = layoutBirthday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become params of the parent's type,
    // while false keeps the view detached for now.
    View root = inflater.inflate(R.layout.fragment_home_setting, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and leave id set to it; if a layout lacks both switch_news
    // and layout_region, the exception names switch_news, which is tried first.
    missingId: {
      id = R.id.layout_remaining;
      LinearLayout layoutRemaining = rootView.findViewById(id);
      if (layoutRemaining == null) {
        break missingId;
      }

      id = R.id.switch_remaining;
      // findViewById casts to the declared type at this assignment, so a view under
      // switch_remaining that is not a SwitchCompat throws ClassCastException rather than taking
      // the null path.
      SwitchCompat switchRemaining = rootView.findViewById(id);
      if (switchRemaining == null) {
        break missingId;
      }

      id = R.id.switch_news;
      SwitchCompat switchNews = rootView.findViewById(id);
      if (switchNews == null) {
        break missingId;
      }

      id = R.id.layout_weather;
      LinearLayout layoutWeather = rootView.findViewById(id);
      if (layoutWeather == null) {
        break missingId;
      }

      id = R.id.switch_weather;
      SwitchCompat switchWeather = rootView.findViewById(id);
      if (switchWeather == null) {
        break missingId;
      }

      id = R.id.layout_fortune;
      LinearLayout layoutFortune = rootView.findViewById(id);
      if (layoutFortune == null) {
        break missingId;
      }

      id = R.id.switch_fortune;
      SwitchCompat switchFortune = rootView.findViewById(id);
      if (switchFortune == null) {
        break missingId;
      }

      id = R.id.layout_detail_settings;
      LinearLayout layoutDetailSettings = rootView.findViewById(id);
      if (layoutDetailSettings == null) {
        break missingId;
      }

      id = R.id.layout_region;
      LinearLayout layoutRegion = rootView.findViewById(id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      LinearLayout layoutBirthday = rootView.findViewById(id);
      if (layoutBirthday == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, so two LinearLayouts or two switches
      // placed in each other's slots would compile and silently bind the wrong views.
      return new FragmentHomeSettingBinding((LinearLayout) rootView, layoutRemaining, switchRemaining, switchNews, layoutWeather, switchWeather, layoutFortune, switchFortune, layoutDetailSettings, layoutRegion, layoutBirthday);
    }
    // getResourceName gives package:type/entry text, so a missing layout_birthday yields a message
    // ending in id/layout_birthday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
