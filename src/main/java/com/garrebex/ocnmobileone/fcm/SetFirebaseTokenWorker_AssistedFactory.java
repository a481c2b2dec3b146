/*
 * Declares the assisted factory that builds SetFirebaseTokenWorker from a run-time Context and
 * WorkerParameters.
 */
package com.garrebex.ocnmobileone.fcm;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SetFirebaseTokenWorker_AssistedFactory extends
    WorkerAssistedFactory<SetFirebaseTokenWorker> {
}
