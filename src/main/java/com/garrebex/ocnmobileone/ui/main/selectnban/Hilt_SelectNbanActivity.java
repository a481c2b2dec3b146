package com.garrebex.ocnmobileone.ui.main.selectnban;

import android.content.Context;

import com.garrebex.ocnmobileone.ui.BaseActivity;

import u4.d_2;
import u4.i_2;

public abstract class Hilt_SelectNbanActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_SelectNbanActivity() {
    super();

    _registerInjector();
  }

  private void _registerInjector() {
    // Injection waits for this callback because no context exists while the constructor runs.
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
      // Guards against injecting twice.
      injected = true;
      ((SelectNbanActivityInjector) ((d_2) i_2.a(this)).f()).inject((SelectNbanActivity) i_2.a(this));
    }
  }
}
