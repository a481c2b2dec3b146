/*
 * Implements SetFirebaseTokenWorker_AssistedFactory by forwarding each create call to
 * SetFirebaseTokenWorker_Factory. That factory adds the injected repositories to the Context and
 * WorkerParameters supplied by the caller.
 */
package com.garrebex.ocnmobileone.fcm;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SetFirebaseTokenWorker_AssistedFactory_Impl implements SetFirebaseTokenWorker_AssistedFactory {
  private final SetFirebaseTokenWorker_Factory delegateFactory;

  SetFirebaseTokenWorker_AssistedFactory_Impl(SetFirebaseTokenWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SetFirebaseTokenWorker create(Context context, WorkerParameters parameters) {
    // The caller's context and parameters pass through unchanged, and the delegate supplies the
    // repositories.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SetFirebaseTokenWorker_AssistedFactory> create(
      SetFirebaseTokenWorker_Factory delegateFactory) {
    // Wraps a single implementation in an InstanceFactory, so every lookup of this provider
    // returns that same object.
    return InstanceFactory.create(new SetFirebaseTokenWorker_AssistedFactory_Impl(delegateFactory));
  }
}
