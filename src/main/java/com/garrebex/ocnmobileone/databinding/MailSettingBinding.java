/*
 * Wraps an inflated mail_setting tree: a LinearLayout root with seven required children, namely
 * two ImageViews, two EditTexts, a LinearLayout, a TextView and a Button. inflate builds the tree
 * and delegates to bind, which looks each child up by id and either builds the binding or throws,
 * naming the first id it could not find. The views are reached only through public final fields
 * that the private constructor sets once.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.mail_setting, the mail login dialog.
 */
public final class MailSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView togglePasswordButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button sendButton;

  private MailSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull EditText emailEdit,
      @NonNull LinearLayout errorLayout,
      @NonNull EditText passwordEdit,
      @NonNull ImageView togglePasswordButton,
      @NonNull TextView errorText,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailEdit = emailEdit;
    this.errorLayout = errorLayout;
    this.passwordEdit = passwordEdit;
    this.togglePasswordButton = togglePasswordButton;
    this.errorText = errorText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view; the view is added below instead, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mail_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailSettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the view that was missing.
    missingId: {
      // Lookups run alphabetically by id rather than in field order, so when several views are
      // missing the message reports close_button before email_edit, and so on.
      id = R.id.close_button;
      // findViewById is generic, so a view with the right id but a different class fails the
      // implicit cast with ClassCastException instead of being treated as missing.
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = rootView.findViewById(id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toggle_password_button;
      ImageView togglePasswordButton = rootView.findViewById(id);
      if (togglePasswordButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, in which errorText comes after
      // togglePasswordButton, not the lookup order.
      return new MailSettingBinding((LinearLayout) rootView, closeButton, emailEdit, errorLayout, passwordEdit, togglePasswordButton, errorText, sendButton);
    }
    // getResourceName gives the full package:type/entry name, so a missing email_edit appears as
    // ...:id/email_edit in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
