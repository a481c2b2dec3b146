/*
 * Exposes NetworkModule.INSTANCE.provideFirebaseAnalytics to Dagger as a factory with no
 * dependencies. create returns one shared factory, and every get goes through the static method's
 * null check.
 */
package com.garrebex.ocnmobileone.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics();
  }

  public static NetworkModule_ProvideFirebaseAnalyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAnalytics provideFirebaseAnalytics() {
    // A null from the module method throws here rather than being handed to classes that inject
    // FirebaseAnalytics.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFirebaseAnalytics());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideFirebaseAnalyticsFactory INSTANCE = new NetworkModule_ProvideFirebaseAnalyticsFactory();
  }
}
