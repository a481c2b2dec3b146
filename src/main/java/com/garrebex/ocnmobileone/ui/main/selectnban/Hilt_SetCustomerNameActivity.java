/*
 * Injects SetCustomerNameActivity once, when its context first becomes available. The constructor
 * registers a listener that calls inject, and the injected flag keeps later calls from injecting
 * again.
 */
package com.garrebex.ocnmobileone.ui.main.selectnban;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garrebex.ocnmobileone.ui.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SetCustomerNameActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_SetCustomerNameActivity() {
    super();

    // Registered during construction, before any context is available, so the first availability
    // event triggers injection.
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Reaches the component by casting this to GeneratedComponentManagerHolder; that only works
      // if the runtime object implements it, since this class does not declare it.
      injected = true;
      ((SetCustomerNameActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSetCustomerNameActivity((SetCustomerNameActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
