package com.garrebex.ocnmobileone.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no inputs, so create() always hands back the one factory held in InstanceHolder. The module
 * method is unscoped: every call asks NetworkModule again.
 */
public final class NetworkModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth();
  }

  public static NetworkModule_ProvideFirebaseAuthFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAuth provideFirebaseAuth() {
    // Throws instead of returning null if the module yields no FirebaseAuth.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFirebaseAuth());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideFirebaseAuthFactory INSTANCE = new NetworkModule_ProvideFirebaseAuthFactory();
  }
}
