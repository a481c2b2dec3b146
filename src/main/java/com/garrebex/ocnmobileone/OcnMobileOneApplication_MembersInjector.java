package com.garrebex.ocnmobileone;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the worker factory on the existing application instance; the application is built by
 * Android, never by the component.
 */
public final class OcnMobileOneApplication_MembersInjector implements MembersInjector<OcnMobileOneApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public OcnMobileOneApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<OcnMobileOneApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new OcnMobileOneApplication_MembersInjector(workerFactoryProvider);
  }

  /**
   * Queries the provider on every call and replaces any factory already assigned.
   */
  @Override
  public void injectMembers(OcnMobileOneApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Writes the lateinit property's backing field directly, so workerFactory must stay public.
   */
  public static void injectWorkerFactory(OcnMobileOneApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
