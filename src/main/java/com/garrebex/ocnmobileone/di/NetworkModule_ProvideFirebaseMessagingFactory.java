package com.garrebex.ocnmobileone.di;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no inputs, so create() always hands back the one factory held in InstanceHolder. The module
 * method is unscoped: every call asks NetworkModule again.
 */
public final class NetworkModule_ProvideFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging();
  }

  public static NetworkModule_ProvideFirebaseMessagingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseMessaging provideFirebaseMessaging() {
    // Throws instead of returning null if the module yields no FirebaseMessaging.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFirebaseMessaging());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideFirebaseMessagingFactory INSTANCE = new NetworkModule_ProvideFirebaseMessagingFactory();
  }
}
