/*
 * Adds SetFirebaseTokenWorker's assisted factory to a Dagger map of WorkerAssistedFactory, keyed
 * by the worker's fully qualified class name. This lets a worker factory find it by that name.
 */
package com.garrebex.ocnmobileone.fcm;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface SetFirebaseTokenWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey(value = "com.garrebex.ocnmobileone.fcm.SetFirebaseTokenWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SetFirebaseTokenWorker_AssistedFactory factory);
}
