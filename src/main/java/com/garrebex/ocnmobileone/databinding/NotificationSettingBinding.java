/*
 * Wraps an inflated notification_setting tree: a ScrollView root with 31 required children, made
 * up of 14 AppCompatCheckBoxes, 12 SwitchCompats, 4 LinearLayouts and one TextView. The inflate
 * overloads create the tree and hand it to bind, which looks up every child in field order and
 * builds the binding only when all are present; otherwise it throws, naming the first missing id.
 * No view is optional, so removing any of these ids from the layout makes bind throw for the whole
 * screen. The private constructor stores the views in public final fields, so the binding is a
 * fixed snapshot of one inflated tree.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for notification_setting: the boxes and switches of the notification setting screen and of its handlers, all of them required.
 */
public final class NotificationSettingBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns a ScrollView and bind rejects a root of any other
   * class with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each AppCompatCheckBox field must inflate as that class or a subclass; a view of another class
   * with the matching id fails the implicit cast in bind rather than being reported as missing.
   */
  @NonNull
  public final AppCompatCheckBox cbDeals;

  /**
   * Typed as TextView, so any TextView subclass under id tv_see_deals, a Button among them,
   * satisfies bind.
   */
  @NonNull
  public final TextView tvSeeDeals;

  /**
   * Each SwitchCompat field needs the androidx SwitchCompat class; android.widget.Switch is not a
   * SwitchCompat, so a layout using it for one of these ids fails bind.
   */
  @NonNull
  public final SwitchCompat dealsOptionToggle;

  @NonNull
  public final AppCompatCheckBox cbPush;

  @NonNull
  public final AppCompatCheckBox cbMail;

  /**
   * The four LinearLayout fields are typed by their container class, so changing one of these
   * containers to another layout class in the XML breaks bind even though the id is still present.
   */
  @NonNull
  public final LinearLayout llServiceSetting;

  @NonNull
  public final AppCompatCheckBox cbFault;

  @NonNull
  public final LinearLayout llServices;

  /**
   * cbService1 to cbService5 are five fixed fields with no list behind them; adding or removing a
   * box means changing a field, a constructor parameter and a lookup in bind, kept in the same
   * position in each.
   */
  @NonNull
  public final AppCompatCheckBox cbService1;

  @NonNull
  public final AppCompatCheckBox cbService2;

  @NonNull
  public final AppCompatCheckBox cbService3;

  @NonNull
  public final AppCompatCheckBox cbService4;

  @NonNull
  public final AppCompatCheckBox cbService5;

  @NonNull
  public final SwitchCompat serviceToggle;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * ocnAppCheckBox, hikariCheckBox, hikariWCheckBox, fourthCheckBox and fifthCheckBox are a second
   * run of five separate boxes; as with the cbService run, the fields fix their count.
   */
  @NonNull
  public final AppCompatCheckBox ocnAppCheckBox;

  @NonNull
  public final AppCompatCheckBox hikariCheckBox;

  @NonNull
  public final AppCompatCheckBox hikariWCheckBox;

  @NonNull
  public final AppCompatCheckBox fourthCheckBox;

  @NonNull
  public final AppCompatCheckBox fifthCheckBox;

  @NonNull
  public final LinearLayout pushTypeSwitchContainer;

  /**
   * firstPushTypeSwitch to fifthPushTypeSwitch are distinct required switches, looked up in order
   * from first to fifth after pushTypeSwitchContainer.
   */
  @NonNull
  public final SwitchCompat firstPushTypeSwitch;

  @NonNull
  public final SwitchCompat secondPushTypeSwitch;

  @NonNull
  public final SwitchCompat thirdPushTypeSwitch;

  @NonNull
  public final SwitchCompat fourthPushTypeSwitch;

  @NonNull
  public final SwitchCompat fifthPushTypeSwitch;

  /**
   * These five switches are the last lookups in bind, so any earlier missing id, even a checkbox
   * near the top, is reported instead of them.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final SwitchCompat dealsSwitch;

  @NonNull
  public final SwitchCompat mailSwitch;

  @NonNull
  public final SwitchCompat mobileOneSwitch;

  @NonNull
  public final SwitchCompat additionalPushSwitch;

  /**
   * Receives the 31 views positionally in field order. Many neighbouring parameters share a type,
   * so swapping two arguments at the call in bind still compiles and stores each view in the
   * other's field; the call and this parameter list must change together.
   */
  private NotificationSettingBinding(@NonNull ScrollView rootView, @NonNull AppCompatCheckBox cbDeals, @NonNull TextView tvSeeDeals, @NonNull SwitchCompat dealsOptionToggle, @NonNull AppCompatCheckBox cbPush, @NonNull AppCompatCheckBox cbMail, @NonNull LinearLayout llServiceSetting, @NonNull AppCompatCheckBox cbFault, @NonNull LinearLayout llServices, @NonNull AppCompatCheckBox cbService1, @NonNull AppCompatCheckBox cbService2, @NonNull AppCompatCheckBox cbService3, @NonNull AppCompatCheckBox cbService4, @NonNull AppCompatCheckBox cbService5, @NonNull SwitchCompat serviceToggle, @NonNull LinearLayout detailsLayout, @NonNull AppCompatCheckBox ocnAppCheckBox, @NonNull AppCompatCheckBox hikariCheckBox, @NonNull AppCompatCheckBox hikariWCheckBox, @NonNull AppCompatCheckBox fourthCheckBox, @NonNull AppCompatCheckBox fifthCheckBox, @NonNull LinearLayout pushTypeSwitchContainer, @NonNull SwitchCompat firstPushTypeSwitch, @NonNull SwitchCompat secondPushTypeSwitch, @NonNull SwitchCompat thirdPushTypeSwitch, @NonNull SwitchCompat fourthPushTypeSwitch, @NonNull SwitchCompat fifthPushTypeSwitch, @NonNull SwitchCompat notificationSwitch, @NonNull SwitchCompat dealsSwitch, @NonNull SwitchCompat mailSwitch, @NonNull SwitchCompat mobileOneSwitch, @NonNull SwitchCompat additionalPushSwitch) {
    this.rootView = rootView;
    this.cbDeals = cbDeals;
    this.tvSeeDeals = tvSeeDeals;
    this.dealsOptionToggle = dealsOptionToggle;
    this.cbPush = cbPush;
    this.cbMail = cbMail;
    this.llServiceSetting = llServiceSetting;
    this.cbFault = cbFault;
    this.llServices = llServices;
    this.cbService1 = cbService1;
    this.cbService2 = cbService2;
    this.cbService3 = cbService3;
    this.cbService4 = cbService4;
    this.cbService5 = cbService5;
    this.serviceToggle = serviceToggle;
    this.detailsLayout = detailsLayout;
    this.ocnAppCheckBox = ocnAppCheckBox;
    this.hikariCheckBox = hikariCheckBox;
    this.hikariWCheckBox = hikariWCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.fifthCheckBox = fifthCheckBox;
    this.pushTypeSwitchContainer = pushTypeSwitchContainer;
    this.firstPushTypeSwitch = firstPushTypeSwitch;
    this.secondPushTypeSwitch = secondPushTypeSwitch;
    this.thirdPushTypeSwitch = thirdPushTypeSwitch;
    this.fourthPushTypeSwitch = fourthPushTypeSwitch;
    this.fifthPushTypeSwitch = fifthPushTypeSwitch;
    this.notificationSwitch = notificationSwitch;
    this.dealsSwitch = dealsSwitch;
    this.mailSwitch = mailSwitch;
    this.mobileOneSwitch = mobileOneSwitch;
    this.additionalPushSwitch = additionalPushSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the ScrollView root; the
    // view is attached below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Worked case: if cb_mail is absent, the lookups for cb_deals, tv_see_deals,
      // deals_option_toggle and cb_push succeed, id is then set to R.id.cb_mail, the null check
      // breaks out, and the message ends in id/cb_mail.
      id = R.id.cb_deals;
      // Each findViewById starts again from rootView and searches the whole tree, so one bind call
      // makes 31 separate searches; binding once per inflated tree and reusing the result avoids
      // repeating them.
      AppCompatCheckBox cbDeals = rootView.findViewById(id);
      if (cbDeals == null) {
        break missingId;
      }

      id = R.id.tv_see_deals;
      TextView tvSeeDeals = rootView.findViewById(id);
      if (tvSeeDeals == null) {
        break missingId;
      }

      id = R.id.deals_option_toggle;
      SwitchCompat dealsOptionToggle = rootView.findViewById(id);
      if (dealsOptionToggle == null) {
        break missingId;
      }

      id = R.id.cb_push;
      AppCompatCheckBox cbPush = rootView.findViewById(id);
      if (cbPush == null) {
        break missingId;
      }

      id = R.id.cb_mail;
      AppCompatCheckBox cbMail = rootView.findViewById(id);
      if (cbMail == null) {
        break missingId;
      }

      id = R.id.ll_service_setting;
      LinearLayout llServiceSetting = rootView.findViewById(id);
      if (llServiceSetting == null) {
        break missingId;
      }

      id = R.id.cb_fault;
      AppCompatCheckBox cbFault = rootView.findViewById(id);
      if (cbFault == null) {
        break missingId;
      }

      id = R.id.ll_services;
      LinearLayout llServices = rootView.findViewById(id);
      if (llServices == null) {
        break missingId;
      }

      id = R.id.cb_service1;
      AppCompatCheckBox cbService1 = rootView.findViewById(id);
      if (cbService1 == null) {
        break missingId;
      }

      id = R.id.cb_service2;
      AppCompatCheckBox cbService2 = rootView.findViewById(id);
      if (cbService2 == null) {
        break missingId;
      }

      id = R.id.cb_service3;
      AppCompatCheckBox cbService3 = rootView.findViewById(id);
      if (cbService3 == null) {
        break missingId;
      }

      id = R.id.cb_service4;
      AppCompatCheckBox cbService4 = rootView.findViewById(id);
      if (cbService4 == null) {
        break missingId;
      }

      id = R.id.cb_service5;
      AppCompatCheckBox cbService5 = rootView.findViewById(id);
      if (cbService5 == null) {
        break missingId;
      }

      id = R.id.service_toggle;
      SwitchCompat serviceToggle = rootView.findViewById(id);
      if (serviceToggle == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.ocn_app_check_box;
      AppCompatCheckBox ocnAppCheckBox = rootView.findViewById(id);
      if (ocnAppCheckBox == null) {
        break missingId;
      }

      id = R.id.hikari_check_box;
      AppCompatCheckBox hikariCheckBox = rootView.findViewById(id);
      if (hikariCheckBox == null) {
        break missingId;
      }

      id = R.id.hikari_w_check_box;
      AppCompatCheckBox hikariWCheckBox = rootView.findViewById(id);
      if (hikariWCheckBox == null) {
        break missingId;
      }

      id = R.id.fourth_check_box;
      AppCompatCheckBox fourthCheckBox = rootView.findViewById(id);
      if (fourthCheckBox == null) {
        break missingId;
      }

      id = R.id.fifth_check_box;
      AppCompatCheckBox fifthCheckBox = rootView.findViewById(id);
      if (fifthCheckBox == null) {
        break missingId;
      }

      // pushTypeSwitchContainer is looked up before the five push-type switches; since every
      // search starts at rootView, the switches are found whether or not they sit inside this
      // container.
      id = R.id.push_type_switch_container;
      LinearLayout pushTypeSwitchContainer = rootView.findViewById(id);
      if (pushTypeSwitchContainer == null) {
        break missingId;
      }

      id = R.id.first_push_type_switch;
      SwitchCompat firstPushTypeSwitch = rootView.findViewById(id);
      if (firstPushTypeSwitch == null) {
        break missingId;
      }

      id = R.id.second_push_type_switch;
      SwitchCompat secondPushTypeSwitch = rootView.findViewById(id);
      if (secondPushTypeSwitch == null) {
        break missingId;
      }

      id = R.id.third_push_type_switch;
      SwitchCompat thirdPushTypeSwitch = rootView.findViewById(id);
      if (thirdPushTypeSwitch == null) {
        break missingId;
      }

      id = R.id.fourth_push_type_switch;
      SwitchCompat fourthPushTypeSwitch = rootView.findViewById(id);
      if (fourthPushTypeSwitch == null) {
        break missingId;
      }

      id = R.id.fifth_push_type_switch;
      SwitchCompat fifthPushTypeSwitch = rootView.findViewById(id);
      if (fifthPushTypeSwitch == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchCompat notificationSwitch = rootView.findViewById(id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.deals_switch;
      SwitchCompat dealsSwitch = rootView.findViewById(id);
      if (dealsSwitch == null) {
        break missingId;
      }

      id = R.id.mail_switch;
      SwitchCompat mailSwitch = rootView.findViewById(id);
      if (mailSwitch == null) {
        break missingId;
      }

      id = R.id.mobile_one_switch;
      SwitchCompat mobileOneSwitch = rootView.findViewById(id);
      if (mobileOneSwitch == null) {
        break missingId;
      }

      id = R.id.additional_push_switch;
      SwitchCompat additionalPushSwitch = rootView.findViewById(id);
      if (additionalPushSwitch == null) {
        break missingId;
      }

      // The ScrollView cast comes only after all 31 lookups succeed, so for a root of the wrong
      // class that also lacks a child, the missing-id exception is thrown first.
      return new NotificationSettingBinding((ScrollView) rootView, cbDeals, tvSeeDeals, dealsOptionToggle, cbPush, cbMail, llServiceSetting, cbFault, llServices, cbService1, cbService2, cbService3, cbService4, cbService5, serviceToggle, detailsLayout, ocnAppCheckBox, hikariCheckBox, hikariWCheckBox, fourthCheckBox, fifthCheckBox, pushTypeSwitchContainer, firstPushTypeSwitch, secondPushTypeSwitch, thirdPushTypeSwitch, fourthPushTypeSwitch, fifthPushTypeSwitch, notificationSwitch, dealsSwitch, mailSwitch, mobileOneSwitch, additionalPushSwitch);
    }
    // getResourceName returns the full name in package:type/entry form, which the message carries
    // instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
