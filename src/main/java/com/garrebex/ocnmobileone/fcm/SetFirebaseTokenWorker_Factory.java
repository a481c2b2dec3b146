/*
 * Creates SetFirebaseTokenWorker instances by combining a Context and WorkerParameters given per
 * call with a LoginRepository and a UserRepository from stored providers. get resolves both
 * providers on each call and hands everything to newInstance, which calls the worker's
 * four-argument constructor.
 */
package com.garrebex.ocnmobileone.fcm;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.garrebex.ocnmobileone.data.LoginRepository;
import com.garrebex.ocnmobileone.data.UserRepository;

import javax.inject.Provider;

public final class SetFirebaseTokenWorker_Factory {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SetFirebaseTokenWorker_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public SetFirebaseTokenWorker get(Context context, WorkerParameters params) {
    // Repositories are resolved here, not in the constructor, so each worker gets whatever the
    // providers return at creation time.
    return newInstance(context, params, loginRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SetFirebaseTokenWorker_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SetFirebaseTokenWorker_Factory(loginRepositoryProvider, userRepositoryProvider);
  }

  public static SetFirebaseTokenWorker newInstance(Context context, WorkerParameters params,
      LoginRepository loginRepository, UserRepository userRepository) {
    // The argument order must match the worker constructor: context, params, login repository,
    // user repository.
    return new SetFirebaseTokenWorker(context, params, loginRepository, userRepository);
  }
}
