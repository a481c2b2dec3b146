/*
 * Builds LoginRemoteDataSource objects through Dagger's Factory interface. It keeps five providers
 * (the service without authentication, a coroutine dispatcher, Firebase Messaging, Firestore and
 * Firebase Auth), and each get() asks all of them for values and passes them to newInstance() in
 * that fixed order. create() wraps providers in a new factory, and newInstance() builds the data
 * source directly from ready values.
 */
package com.garrebex.ocnmobileone.data.source.remote;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garrebex.ocnmobileone.data.source.remote.api.NoneAuthOcnService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginRemoteDataSource_Factory implements Factory<LoginRemoteDataSource> {
  private final Provider<NoneAuthOcnService> noneAuthOcnServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  /**
   * Supplies the Firestore instance, which newInstance() takes as its fourth argument.
   */
  private final Provider<FirebaseFirestore> firebaseStoreProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  public LoginRemoteDataSource_Factory(Provider<NoneAuthOcnService> noneAuthOcnServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<FirebaseFirestore> firebaseStoreProvider,
      Provider<FirebaseAuth> firebaseAuthProvider) {
    this.noneAuthOcnServiceProvider = noneAuthOcnServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.firebaseStoreProvider = firebaseStoreProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public LoginRemoteDataSource get() {
    // Every provider is queried on each call, so a new LoginRemoteDataSource is built each time;
    // the argument order must match the constructor because the service, messaging, Firestore and
    // auth values are distinct types, but a change in the constructor signature has to be mirrored
    // here and in newInstance().
    return newInstance(noneAuthOcnServiceProvider.get(), dispatcherProvider.get(), firebaseMessagingProvider.get(), firebaseStoreProvider.get(), firebaseAuthProvider.get());
  }

  public static LoginRemoteDataSource_Factory create(
      Provider<NoneAuthOcnService> noneAuthOcnServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<FirebaseFirestore> firebaseStoreProvider,
      Provider<FirebaseAuth> firebaseAuthProvider) {
    return new LoginRemoteDataSource_Factory(noneAuthOcnServiceProvider, dispatcherProvider, firebaseMessagingProvider, firebaseStoreProvider, firebaseAuthProvider);
  }

  public static LoginRemoteDataSource newInstance(NoneAuthOcnService noneAuthOcnService,
      CoroutineDispatcher dispatcher, FirebaseMessaging firebaseMessaging,
      FirebaseFirestore firebaseStore, FirebaseAuth firebaseAuth) {
    return new LoginRemoteDataSource(noneAuthOcnService, dispatcher, firebaseMessaging, firebaseStore, firebaseAuth);
  }
}
