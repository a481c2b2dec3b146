/*
 * Builds ContractConfirmationViewModel instances for Dagger from the Application and a
 * UserRepository. create stores both providers in a factory, and each get call asks the
 * Application provider first and then the repository provider, passing both to newInstance, which
 * calls the constructor. newInstance can also be called directly with objects already in hand,
 * keeping the Application-then-repository argument order.
 */
package com.garrebex.ocnmobileone.ui.contractconfirmation;

import android.app.Application;

import com.garrebex.ocnmobileone.data.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractConfirmationViewModel_Factory implements Factory<ContractConfirmationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> repositoryProvider;

  public ContractConfirmationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContractConfirmationViewModel get() {
    // Both providers are read on every call, so each get yields a new view model, while the
    // Application instance and the repository may be shared depending on the providers' scopes.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static ContractConfirmationViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> repositoryProvider) {
    return new ContractConfirmationViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static ContractConfirmationViewModel newInstance(Application application,
      UserRepository repository) {
    return new ContractConfirmationViewModel(application, repository);
  }
}
