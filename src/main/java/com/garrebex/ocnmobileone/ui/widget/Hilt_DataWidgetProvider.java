package com.garrebex.ocnmobileone.ui.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for DataWidgetProvider. A widget provider is a BroadcastReceiver: it is injected from the
 * application's component on the first broadcast it receives, before AppWidgetProvider dispatches
 * the broadcast to onUpdate and the other callbacks.
 */
public abstract class Hilt_DataWidgetProvider extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((DataWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectDataWidgetProvider(UnsafeCasts.<DataWidgetProvider>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
