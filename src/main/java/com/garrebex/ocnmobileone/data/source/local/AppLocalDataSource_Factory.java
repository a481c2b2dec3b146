/*
 * Builds AppLocalDataSource objects through Dagger's Factory interface from three providers: a
 * preferences DataStore, a coroutine dispatcher and a Gson instance. Each get() pulls one value
 * from every provider and hands them, in that order, to newInstance(), which calls the
 * constructor. create() just wraps the given providers in a new factory.
 */
package com.garrebex.ocnmobileone.data.source.local;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppLocalDataSource_Factory implements Factory<AppLocalDataSource> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Gson> gsonProvider;

  public AppLocalDataSource_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Gson> gsonProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppLocalDataSource get() {
    // Each call makes a new AppLocalDataSource; any sharing of the DataStore or Gson comes from
    // how those providers are scoped.
    return newInstance(dataStoreProvider.get(), dispatcherProvider.get(), gsonProvider.get());
  }

  public static AppLocalDataSource_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Gson> gsonProvider) {
    return new AppLocalDataSource_Factory(dataStoreProvider, dispatcherProvider, gsonProvider);
  }

  public static AppLocalDataSource newInstance(DataStore<Preferences> dataStore,
      CoroutineDispatcher dispatcher, Gson gson) {
    return new AppLocalDataSource(dataStore, dispatcher, gson);
  }
}
