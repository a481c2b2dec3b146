/*
 * Binds the fragment_support layout, a ScrollView root holding fourteen required children: ten
 * AppCompatButtons, one AppCompatCheckBox and three TextViews. Either inflate overload creates the
 * tree and passes it to bind. bind looks up each child in a fixed order and stops at the first
 * absent one, throwing with its resource name; otherwise it builds the binding with every field
 * set. The binding attaches no listeners and sets no text, so callers do that through the public
 * fields and display getRoot.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * generalCharges is also an AppCompatButton although its name lacks the button prefix; changing
   * any of these views to another widget class in the layout means changing its field and lookup
   * type as well.
   */
  @NonNull
  public final AppCompatButton buttonApplicationStartOfUse;

  @NonNull
  public final AppCompatButton buttonChat;

  @NonNull
  public final AppCompatButton buttonCommunicationFailureOrDeviceSettings;

  @NonNull
  public final AppCompatButton buttonConfirmOrChangeInformation;

  @NonNull
  public final AppCompatButton buttonMaintenanceOcn;

  @NonNull
  public final AppCompatButton buttonMaintenanceOcnApp;

  @NonNull
  public final AppCompatButton buttonQa;

  @NonNull
  public final AppCompatButton buttonServiceUsageStatus;

  @NonNull
  public final AppCompatButton buttonUsageOrUsageEnvironment;

  /**
   * The binding records no checked state; callers read and set it on this view.
   */
  @NonNull
  public final AppCompatCheckBox cbSubscribeMaintenance;

  @NonNull
  public final AppCompatButton generalCharges;

  /**
   * textMaintenance and the two date TextViews keep whatever text the layout gives them; nothing
   * here sets it.
   */
  @NonNull
  public final TextView textMaintenance;

  @NonNull
  public final TextView textOcnAppMaintenanceDate;

  @NonNull
  public final TextView textOcnMaintenanceDate;

  /**
   * Takes the views in the same order bind resolves them; since ten parameters share one type,
   * swapping two arguments would still compile yet bind the wrong buttons.
   */
  private FragmentSupportBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton buttonApplicationStartOfUse, @NonNull AppCompatButton buttonChat,
      @NonNull AppCompatButton buttonCommunicationFailureOrDeviceSettings,
      @NonNull AppCompatButton buttonConfirmOrChangeInformation,
      @NonNull AppCompatButton buttonMaintenanceOcn, @NonNull AppCompatButton buttonMaintenanceOcnApp,
      @NonNull AppCompatButton buttonQa, @NonNull AppCompatButton buttonServiceUsageStatus,
      @NonNull AppCompatButton buttonUsageOrUsageEnvironment,
      @NonNull AppCompatCheckBox cbSubscribeMaintenance, @NonNull AppCompatButton generalCharges,
      @NonNull TextView textMaintenance, @NonNull TextView textOcnAppMaintenanceDate,
      @NonNull TextView textOcnMaintenanceDate) {
    this.rootView = rootView;
    this.buttonApplicationStartOfUse = buttonApplicationStartOfUse;
    this.buttonChat = buttonChat;
    this.buttonCommunicationFailureOrDeviceSettings = buttonCommunicationFailureOrDeviceSettings;
    this.buttonConfirmOrChangeInformation = buttonConfirmOrChangeInformation;
    this.buttonMaintenanceOcn = buttonMaintenanceOcn;
    this.buttonMaintenanceOcnApp = buttonMaintenanceOcnApp;
    this.buttonQa = buttonQa;
    this.buttonServiceUsageStatus = buttonServiceUsageStatus;
    this.buttonUsageOrUsageEnvironment = buttonUsageOrUsageEnvironment;
    this.cbSubscribeMaintenance = cbSubscribeMaintenance;
    this.generalCharges = generalCharges;
    this.textMaintenance = textMaintenance;
    this.textOcnAppMaintenanceDate = textOcnAppMaintenanceDate;
    this.textOcnMaintenanceDate = textOcnMaintenanceDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not derived from any container.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is a separate addView that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    // The fourteen lookups run in this order, and id is overwritten before each one, which is what
    // lets the code after the block name the one that failed.
    missingId: {
      id = R.id.button_application_start_of_use;
      AppCompatButton buttonApplicationStartOfUse = rootView.findViewById(id);
      if (buttonApplicationStartOfUse == null) {
        break missingId;
      }

      id = R.id.button_chat;
      AppCompatButton buttonChat = rootView.findViewById(id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.button_communication_failure_or_device_settings;
      AppCompatButton buttonCommunicationFailureOrDeviceSettings = rootView.findViewById(id);
      if (buttonCommunicationFailureOrDeviceSettings == null) {
        break missingId;
      }

      id = R.id.button_confirm_or_change_information;
      AppCompatButton buttonConfirmOrChangeInformation = rootView.findViewById(id);
      if (buttonConfirmOrChangeInformation == null) {
        break missingId;
      }

      id = R.id.button_maintenance_ocn;
      AppCompatButton buttonMaintenanceOcn = rootView.findViewById(id);
      if (buttonMaintenanceOcn == null) {
        break missingId;
      }

      id = R.id.button_maintenance_ocn_app;
      AppCompatButton buttonMaintenanceOcnApp = rootView.findViewById(id);
      if (buttonMaintenanceOcnApp == null) {
        break missingId;
      }

      id = R.id.button_qa;
      AppCompatButton buttonQa = rootView.findViewById(id);
      if (buttonQa == null) {
        break missingId;
      }

      id = R.id.button_service_usage_status;
      AppCompatButton buttonServiceUsageStatus = rootView.findViewById(id);
      if (buttonServiceUsageStatus == null) {
        break missingId;
      }

      id = R.id.button_usage_or_usage_environment;
      AppCompatButton buttonUsageOrUsageEnvironment = rootView.findViewById(id);
      if (buttonUsageOrUsageEnvironment == null) {
        break missingId;
      }

      // Declared as AppCompatCheckBox: a view of another class under this id throws
      // ClassCastException on assignment rather than breaking out.
      id = R.id.cb_subscribe_maintenance;
      AppCompatCheckBox cbSubscribeMaintenance = rootView.findViewById(id);
      if (cbSubscribeMaintenance == null) {
        break missingId;
      }

      id = R.id.general_charges;
      AppCompatButton generalCharges = rootView.findViewById(id);
      if (generalCharges == null) {
        break missingId;
      }

      id = R.id.text_maintenance;
      TextView textMaintenance = rootView.findViewById(id);
      if (textMaintenance == null) {
        break missingId;
      }

      id = R.id.text_ocn_app_maintenance_date;
      TextView textOcnAppMaintenanceDate = rootView.findViewById(id);
      if (textOcnAppMaintenanceDate == null) {
        break missingId;
      }

      id = R.id.text_ocn_maintenance_date;
      TextView textOcnMaintenanceDate = rootView.findViewById(id);
      if (textOcnMaintenanceDate == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, and the root cast requires a
      // ScrollView.
      return new FragmentSupportBinding((ScrollView) rootView, buttonApplicationStartOfUse,
          buttonChat, buttonCommunicationFailureOrDeviceSettings, buttonConfirmOrChangeInformation,
          buttonMaintenanceOcn, buttonMaintenanceOcnApp, buttonQa, buttonServiceUsageStatus,
          buttonUsageOrUsageEnvironment, cbSubscribeMaintenance, generalCharges, textMaintenance,
          textOcnAppMaintenanceDate, textOcnMaintenanceDate);
    }
    // For example, if general_charges is missing, the ten lookups before it succeeded, id holds
    // R.id.general_charges, and the three TextView lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
