/*
 * Creates WebViewModel instances for Dagger. Each get call asks the stored provider for a
 * LoginRepository and passes it to newInstance, which calls the constructor directly.
 */
package com.garrebex.ocnmobileone.ui.webview;

import com.garrebex.ocnmobileone.data.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public WebViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public WebViewModel get() {
    return newInstance(loginRepositoryProvider.get());
  }

  public static WebViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new WebViewModel_Factory(loginRepositoryProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a resolved LoginRepository.
   */
  public static WebViewModel newInstance(LoginRepository loginRepository) {
    return new WebViewModel(loginRepository);
  }
}
