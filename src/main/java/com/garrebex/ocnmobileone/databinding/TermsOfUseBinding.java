/*
 * Binds the terms screen and finds its ten required views once: three text views, three rows each
 * holding a checkbox, and the accept button. bind fails with the resource name of the first
 * missing id. No listener is set here, so how the checkboxes relate to the accept button is up to
 * the caller.
 */
package com.garrebex.ocnmobileone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrebex.ocnmobileone.R;

/**
 * Binding for R.layout.terms_of_use: the texts with their links, the three agreement rows and the
 * accept button.
 */
public final class TermsOfUseBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and bind's cast requires the layout's
   * root to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLink3;

  /**
   * Each row and its checkbox are separate fields; the binding does not link a click on the row to
   * toggling the box.
   */
  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final CheckBox cbFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final CheckBox cbSecond;

  @NonNull
  public final TextView tvDocomoPrivacyContent;

  @NonNull
  public final LinearLayout rowThird;

  @NonNull
  public final CheckBox cbThird;

  @NonNull
  public final Button btnAccept;

  private TermsOfUseBinding(@NonNull ScrollView rootView, @NonNull TextView tvContent, @NonNull TextView tvLink3, @NonNull LinearLayout rowFirst, @NonNull CheckBox cbFirst, @NonNull LinearLayout rowSecond, @NonNull CheckBox cbSecond, @NonNull TextView tvDocomoPrivacyContent, @NonNull LinearLayout rowThird, @NonNull CheckBox cbThird, @NonNull Button btnAccept) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvLink3 = tvLink3;
    this.rowFirst = rowFirst;
    this.cbFirst = cbFirst;
    this.rowSecond = rowSecond;
    this.cbSecond = cbSecond;
    this.tvDocomoPrivacyContent = tvDocomoPrivacyContent;
    this.rowThird = rowThird;
    this.cbThird = cbThird;
    this.btnAccept = btnAccept;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false applies its layout params without attaching; addView
    // below attaches on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsOfUseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go row, then checkbox, for each of the three pairs. If a row and its checkbox are
    // both missing, the row's id is the one reported; for example, row_second is named before
    // cb_second.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_link3;
      TextView tvLink3 = rootView.findViewById(id);
      if (tvLink3 == null) {
        break missingId;
      }

      id = R.id.row_first;
      LinearLayout rowFirst = rootView.findViewById(id);
      if (rowFirst == null) {
        break missingId;
      }

      id = R.id.cb_first;
      CheckBox cbFirst = rootView.findViewById(id);
      if (cbFirst == null) {
        break missingId;
      }

      id = R.id.row_second;
      LinearLayout rowSecond = rootView.findViewById(id);
      if (rowSecond == null) {
        break missingId;
      }

      id = R.id.cb_second;
      CheckBox cbSecond = rootView.findViewById(id);
      if (cbSecond == null) {
        break missingId;
      }

      id = R.id.tv_docomo_privacy_content;
      TextView tvDocomoPrivacyContent = rootView.findViewById(id);
      if (tvDocomoPrivacyContent == null) {
        break missingId;
      }

      id = R.id.row_third;
      LinearLayout rowThird = rootView.findViewById(id);
      if (rowThird == null) {
        break missingId;
      }

      id = R.id.cb_third;
      CheckBox cbThird = rootView.findViewById(id);
      if (cbThird == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the ScrollView cast is the last check and
      // throws ClassCastException on another root type.
      return new TermsOfUseBinding((ScrollView) rootView, tvContent, tvLink3, rowFirst, cbFirst, rowSecond, cbSecond, tvDocomoPrivacyContent, rowThird, cbThird, btnAccept);
    }
    // id still holds the failing lookup's value, which gives its full resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
