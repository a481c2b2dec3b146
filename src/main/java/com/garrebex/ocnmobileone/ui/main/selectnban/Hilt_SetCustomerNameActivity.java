package com.garrebex.ocnmobileone.ui.main.selectnban;

import android.content.Context;

import com.garrebex.ocnmobileone.ui.BaseActivity;

import u4.d_2;
import u4.i_2;

public abstract class Hilt_SetCustomerNameActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_SetCustomerNameActivity() {
    super();

    _registerInjector();
  }

  private void _registerInjector() {
    // Injection is deferred to this callback since the constructor runs before any context exists.
    addOnContextAvailableListener(new c.d_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Guards against a second injection.
      injected = true;
      ((SetCustomerNameActivityInjector) ((d_2) i_2.a(this)).f()).inject((SetCustomerNameActivity) i_2.a(this));
    }
  }
}
