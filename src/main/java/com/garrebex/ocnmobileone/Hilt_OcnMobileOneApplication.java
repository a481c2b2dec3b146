package com.garrebex.ocnmobileone;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of OcnMobileOneApplication. It owns the singleton component, built on first use from this
 * application's context, and injects the application in onCreate before its own body runs.
 * Activities, fragments, views, services and receivers reach the component through
 * generatedComponent().
 */
public abstract class Hilt_OcnMobileOneApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The application itself is the context module's context, so ApplicationContext and
      // Application bindings both resolve to this instance.
      return DaggerOcnMobileOneApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_OcnMobileOneApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Injection runs before super.onCreate(), so the subclass's onCreate already sees its injected
   * members.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag keeps a second onCreate call from injecting again.
    if (!injected) {
      injected = true;
      ((OcnMobileOneApplication_GeneratedInjector) generatedComponent()).injectOcnMobileOneApplication(UnsafeCasts.<OcnMobileOneApplication>unsafeCast(this));
    }
  }
}
