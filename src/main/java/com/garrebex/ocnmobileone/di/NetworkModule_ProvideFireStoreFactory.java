/*
 * Supplies the FirebaseFirestore instance from NetworkModule.INSTANCE with a null check. The
 * factory needs no inputs, so create hands out one shared instance instead of a new one each time.
 */
package com.garrebex.ocnmobileone.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideFireStoreFactory implements Factory<FirebaseFirestore> {
  @Override
  public FirebaseFirestore get() {
    return provideFireStore();
  }

  public static NetworkModule_ProvideFireStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFirestore provideFireStore() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFireStore());
  }

  /**
   * The holder class is loaded only when create first reads INSTANCE, so the JVM builds the shared
   * factory once, on first use.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideFireStoreFactory INSTANCE = new NetworkModule_ProvideFireStoreFactory();
  }
}
