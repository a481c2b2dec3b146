/*
 * Builds Migration29To30 objects through Dagger's Factory interface. The factory holds three
 * providers, and each get() asks every provider for a value and passes the application, login
 * repository and user repository to the constructor in that order. create() wraps given providers
 * in a new factory, while newInstance() builds the object straight from ready values with no
 * providers involved.
 */
package com.garrebex.ocnmobileone.data.migration;

import android.app.Application;

import com.garrebex.ocnmobileone.data.LoginRepository;
import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Migration29To30_Factory implements Factory<Migration29To30> {
  private final Provider<Application> applicationProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public Migration29To30_Factory(Provider<Application> applicationProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public Migration29To30 get() {
    // Nothing is cached here, so every call builds a new Migration29To30; whether its dependencies
    // are shared depends only on the providers passed in.
    return newInstance(applicationProvider.get(), loginRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static Migration29To30_Factory create(Provider<Application> applicationProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new Migration29To30_Factory(applicationProvider, loginRepositoryProvider, userRepositoryProvider);
  }

  public static Migration29To30 newInstance(Application application,
      LoginRepository loginRepository, UserRepository userRepository) {
    return new Migration29To30(application, loginRepository, userRepository);
  }
}
