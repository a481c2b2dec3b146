/*
 * Builds ChangeCourseViewModel instances for Dagger from a single LoginRepository. create wraps
 * the provider in a factory, and each get call pulls a repository from it and passes it to
 * newInstance, which calls the constructor. Callers that already hold a repository can use
 * newInstance directly.
 */
package com.garrebex.ocnmobileone.ui.changecourse;

import com.garrebex.ocnmobileone.data.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeCourseViewModel_Factory implements Factory<ChangeCourseViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public ChangeCourseViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public ChangeCourseViewModel get() {
    // The provider is read on every call, so each get returns a new view model.
    return newInstance(loginRepositoryProvider.get());
  }

  public static ChangeCourseViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new ChangeCourseViewModel_Factory(loginRepositoryProvider);
  }

  public static ChangeCourseViewModel newInstance(LoginRepository loginRepository) {
    return new ChangeCourseViewModel(loginRepository);
  }
}
