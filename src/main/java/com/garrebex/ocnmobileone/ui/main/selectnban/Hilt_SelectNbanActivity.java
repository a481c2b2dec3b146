/*
 * Injects SelectNbanActivity once, as soon as its context becomes available. The constructor
 * registers a listener whose callback calls inject, and a flag stops any repeat injection.
 */
package com.garrebex.ocnmobileone.ui.main.selectnban;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garrebex.ocnmobileone.ui.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SelectNbanActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_SelectNbanActivity() {
    super();

    // Registered in the constructor so the listener is in place before the context becomes
    // available.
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
      // The outer cast only succeeds if the runtime object implements
      // GeneratedComponentManagerHolder, which this class does not declare itself.
      injected = true;
      ((SelectNbanActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSelectNbanActivity((SelectNbanActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
