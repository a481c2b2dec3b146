/*
 * Binds the activity_login layout to typed fields for the toolbar, two buttons, the scroll
 * container, the email and password fields, their wrapping layouts and three text links. inflate()
 * builds the view tree from the layout and passes its root to bind(), which looks up every view by
 * id in a fixed order and stops at the first one missing. Callers get either a binding with all
 * eleven views present or a NullPointerException naming the missing id. The root must be a
 * LinearLayout, and every found view must match its declared type, or a cast fails.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding ab;

  /**
   * Fields are public and final, so callers wire listeners and read input through them directly;
   * they are set once in bind() and never reassigned.
   */
  @NonNull
  public final AppCompatButton buttonLogin;

  @NonNull
  public final AppCompatButton buttonSetupInternet;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final LinearLayout layoutInputEmail;

  @NonNull
  public final LinearLayout layoutInputPassword;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final TextView textSwitchAccount;

  @NonNull
  public final TextView textTosAndPp;

  /**
   * Private, so the only way to get an instance is through inflate() or bind(), both of which
   * check every view before construction.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding ab,
      @NonNull AppCompatButton buttonLogin, @NonNull AppCompatButton buttonSetupInternet,
      @NonNull ScrollView container, @NonNull EditText edtEmail, @NonNull EditText edtPassword,
      @NonNull LinearLayout layoutInputEmail, @NonNull LinearLayout layoutInputPassword,
      @NonNull TextView textForgotPassword, @NonNull TextView textSwitchAccount,
      @NonNull TextView textTosAndPp) {
    this.rootView = rootView;
    this.ab = ab;
    this.buttonLogin = buttonLogin;
    this.buttonSetupInternet = buttonSetupInternet;
    this.container = container;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.layoutInputEmail = layoutInputEmail;
    this.layoutInputPassword = layoutInputPassword;
    this.textForgotPassword = textForgotPassword;
    this.textSwitchAccount = textSwitchAccount;
    this.textTosAndPp = textTosAndPp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters while adding stays
    // optional; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root whether or not it was attached, so the lookups
    // search only this layout's tree.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block collects all lookups; each null result breaks out with id still holding
    // the id that failed, and the code after the block turns it into a resource name for the
    // error. For example, if edt_password is missing, the lookups for the toolbar, both buttons,
    // the container and edt_email succeed, then the break leaves id as R.id.edt_password.
    missingId: {
      id = R.id.ab;
      View ab = rootView.findViewById(id);
      if (ab == null) {
        break missingId;
      }
      // The toolbar is an included layout, so it gets its own binding, which runs its own checks
      // inside that subtree before the remaining lookups here.
      ToolbarBinding binding_ab = ToolbarBinding.bind(ab);

      id = R.id.button_login;
      AppCompatButton buttonLogin = (AppCompatButton) rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_setup_internet;
      AppCompatButton buttonSetupInternet = (AppCompatButton) rootView.findViewById(id);
      if (buttonSetupInternet == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = (ScrollView) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = (EditText) rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = (EditText) rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.layout_input_email;
      LinearLayout layoutInputEmail = (LinearLayout) rootView.findViewById(id);
      if (layoutInputEmail == null) {
        break missingId;
      }

      id = R.id.layout_input_password;
      LinearLayout layoutInputPassword = (LinearLayout) rootView.findViewById(id);
      if (layoutInputPassword == null) {
        break missingId;
      }

      id = R.id.text_forgot_password;
      TextView textForgotPassword = (TextView) rootView.findViewById(id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.text_switch_account;
      TextView textSwitchAccount = (TextView) rootView.findViewById(id);
      if (textSwitchAccount == null) {
        break missingId;
      }

      id = R.id.text_tos_and_pp;
      TextView textTosAndPp = (TextView) rootView.findViewById(id);
      if (textTosAndPp == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, binding_ab, buttonLogin,
          buttonSetupInternet, container, edtEmail, edtPassword, layoutInputEmail,
          layoutInputPassword, textForgotPassword, textSwitchAccount, textTosAndPp);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
