/*
 * Builds and hands out the app's object graph. An application-wide container lazily creates one
 * DataStore, one Gson, one UserRepository and one LoginRepository, and shares them with the widget
 * providers, the application's worker factory and every view model. Nested containers follow the
 * Android lifetimes: a retained-activity container makes activity containers, which make fragment
 * and view containers, and each view-model container builds view models on demand through an
 * id-switched provider. Repositories are created on first request under double-checked locking and
 * then reused, while data sources, HTTP clients and view models are built fresh on every call.
 * Construction goes through builder(), which must be given an ApplicationContextModule before
 * build().
 */
package com.garrebex.ocnmobileone;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.garrebex.ocnmobileone.data.LoginRepository;
import com.garrebex.ocnmobileone.data.UserRepository;
import com.garrebex.ocnmobileone.data.migration.Migration29To30;
import com.garrebex.ocnmobileone.data.source.local.AppLocalDataSource;
import com.garrebex.ocnmobileone.data.source.remote.LoginRemoteDataSource;
import com.garrebex.ocnmobileone.data.source.remote.UserRemoteDataSource;
import com.garrebex.ocnmobileone.data.source.remote.api.NoneAuthOcnService;
import com.garrebex.ocnmobileone.data.source.remote.api.interceptor.NoneAuthInterceptor;
import com.garrebex.ocnmobileone.di.LocalModule;
import com.garrebex.ocnmobileone.di.LocalModule_ProvideDataStoreFactory;
import com.garrebex.ocnmobileone.di.LocalModule_ProvideGsonFactory;
import com.garrebex.ocnmobileone.di.NetworkModule;
import com.garrebex.ocnmobileone.di.NetworkModule_ProvideCoroutineDispatcherFactory;
import com.garrebex.ocnmobileone.di.NetworkModule_ProvideFireStoreFactory;
import com.garrebex.ocnmobileone.di.NetworkModule_ProvideFirebaseAnalyticsFactory;
import com.garrebex.ocnmobileone.di.NetworkModule_ProvideFirebaseAuthFactory;
import com.garrebex.ocnmobileone.di.NetworkModule_ProvideFirebaseMessagingFactory;
import com.garrebex.ocnmobileone.di.NetworkModule_ProvideNoneAuthServiceFactory;
import com.garrebex.ocnmobileone.di.NetworkModule_ProvideOtherInterceptorOkHttpClientFactory;
import com.garrebex.ocnmobileone.di.NetworkModule_ProvideTickXMLFactory;
import com.garrebex.ocnmobileone.di.RepositoryModule;
import com.garrebex.ocnmobileone.di.RepositoryModule_ProvideLoginRepositoryFactory;
import com.garrebex.ocnmobileone.di.RepositoryModule_ProvideUserRepositoryFactory;
import com.garrebex.ocnmobileone.fcm.SetFirebaseTokenWorker;
import com.garrebex.ocnmobileone.fcm.SetFirebaseTokenWorker_AssistedFactory;
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel;
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityFragment;
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityViewModel;
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.addsim.AddSimFragment;
import com.garrebex.ocnmobileone.ui.addsim.AddSimViewModel;
import com.garrebex.ocnmobileone.ui.addsim.AddSimViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.billinginformation.BillingInformationFragment;
import com.garrebex.ocnmobileone.ui.billinginformation.BillingInformationViewModel;
import com.garrebex.ocnmobileone.ui.billinginformation.BillingInformationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.callcharge.CallChargeFragment;
import com.garrebex.ocnmobileone.ui.callcharge.CallChargeViewModel;
import com.garrebex.ocnmobileone.ui.callcharge.CallChargeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.changecourse.ChangeCourseFragment;
import com.garrebex.ocnmobileone.ui.changecourse.ChangeCourseViewModel;
import com.garrebex.ocnmobileone.ui.changecourse.ChangeCourseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.contractconfirmation.ContractConfirmationFragment;
import com.garrebex.ocnmobileone.ui.contractconfirmation.ContractConfirmationViewModel;
import com.garrebex.ocnmobileone.ui.contractconfirmation.ContractConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.dialog.apndialog.APNSwitchDialog;
import com.garrebex.ocnmobileone.ui.dialog.apndialog.APNSwitchViewModel;
import com.garrebex.ocnmobileone.ui.dialog.apndialog.APNSwitchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataDialog;
import com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataViewModel;
import com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.dialog.suggestbuydata.SuggestBuyDataDialog;
import com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchSavingViewModel;
import com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchSavingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchingSavingDialog;
import com.garrebex.ocnmobileone.ui.dpoint.DPointDialog;
import com.garrebex.ocnmobileone.ui.dpoint.DPointViewModel;
import com.garrebex.ocnmobileone.ui.dpoint.DPointViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.extendprepaidcapacity.ExtendPrepaidCapacityFragment;
import com.garrebex.ocnmobileone.ui.extendprepaidcapacity.ExtendPrepaidCapacityViewModel;
import com.garrebex.ocnmobileone.ui.extendprepaidcapacity.ExtendPrepaidCapacityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.extendprepaidperiod.ExtendPrepaidPeriodFragment;
import com.garrebex.ocnmobileone.ui.extendprepaidperiod.ExtendPrepaidPeriodViewModel;
import com.garrebex.ocnmobileone.ui.extendprepaidperiod.ExtendPrepaidPeriodViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.intenetsetting.InternetSettingActivity;
import com.garrebex.ocnmobileone.ui.intenetsetting.InternetSettingsFragment;
import com.garrebex.ocnmobileone.ui.introducenewcourse.IntroduceNewCourseDialog;
import com.garrebex.ocnmobileone.ui.lines.edit.EditLineActivity;
import com.garrebex.ocnmobileone.ui.lines.edit.EditLineViewModel;
import com.garrebex.ocnmobileone.ui.lines.edit.EditLineViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineActivity;
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineViewModel;
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.login.LoginActivity;
import com.garrebex.ocnmobileone.ui.login.LoginViewModel;
import com.garrebex.ocnmobileone.ui.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.main.MainActivity;
import com.garrebex.ocnmobileone.ui.main.MainFragment;
import com.garrebex.ocnmobileone.ui.main.MainViewModel;
import com.garrebex.ocnmobileone.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.main.home.HomeFragment;
import com.garrebex.ocnmobileone.ui.main.home.HomeViewModel;
import com.garrebex.ocnmobileone.ui.main.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.main.lineselectorpopup.LineSelectorPopupFragment;
import com.garrebex.ocnmobileone.ui.main.support.SupportFragment;
import com.garrebex.ocnmobileone.ui.main.support.SupportViewModel;
import com.garrebex.ocnmobileone.ui.main.support.SupportViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.main.usagegraph.DailyUsageGraphFragment;
import com.garrebex.ocnmobileone.ui.main.usagegraph.DailyUsageGraphViewModel;
import com.garrebex.ocnmobileone.ui.main.usagegraph.DailyUsageGraphViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.main.usagegraph.MonthlyUsageGraphFragment;
import com.garrebex.ocnmobileone.ui.main.usagegraph.MonthlyUsageGraphViewModel;
import com.garrebex.ocnmobileone.ui.main.usagegraph.MonthlyUsageGraphViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.main.usagegraph.UsageGraphFragment;
import com.garrebex.ocnmobileone.ui.notice.NoticeFragment;
import com.garrebex.ocnmobileone.ui.notice.NoticeViewModel;
import com.garrebex.ocnmobileone.ui.notice.NoticeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.notification.NotificationActivity;
import com.garrebex.ocnmobileone.ui.point.PointFragment;
import com.garrebex.ocnmobileone.ui.point.PointViewModel;
import com.garrebex.ocnmobileone.ui.point.PointViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.splash.SplashActivity;
import com.garrebex.ocnmobileone.ui.splash.SplashViewModel;
import com.garrebex.ocnmobileone.ui.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.webview.WebViewActivity;
import com.garrebex.ocnmobileone.ui.webview.WebViewFragment;
import com.garrebex.ocnmobileone.ui.webview.WebViewModel;
import com.garrebex.ocnmobileone.ui.webview.WebViewModel_HiltModules_KeyModule_ProvideFactory;
import com.garrebex.ocnmobileone.ui.widget.DataWidgetActivity;
import com.garrebex.ocnmobileone.ui.widget.DataWidgetProvider;
import com.garrebex.ocnmobileone.ui.widget.DataWidgetProvider_MembersInjector;
import com.garrebex.ocnmobileone.ui.widget.FullInfoWidgetActivity;
import com.garrebex.ocnmobileone.ui.widget.FullInfoWidgetProvider;
import com.garrebex.ocnmobileone.ui.widget.FullInfoWidgetProvider_MembersInjector;
import com.garrebex.ocnmobileone.ui.widget.SavingWidgetActivity;
import com.garrebex.ocnmobileone.ui.widget.SavingWidgetProvider;
import com.garrebex.ocnmobileone.ui.widget.SavingWidgetProvider_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root container for the whole process. It owns the context module and the four lazily made
 * singletons. Every nested container is an inner class, so it reaches those singletons through the
 * enclosing instance rather than holding copies, and all children therefore see the same
 * repositories.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerOcnMobileOneApplication_HiltComponents_SingletonC extends OcnMobileOneApplication_HiltComponents.SingletonC {
  // The only module kept as state. It supplies the Context used to build the DataStore and the
  // Application handed to view models and view-model factories. The other modules are reached
  // through static provider calls, so no instances of them are held.
  private final ApplicationContextModule applicationContextModule;

  // Starts null and is filled on first use without locking; see
  // setFirebaseTokenWorker_AssistedFactoryProvider().
  private volatile Provider<SetFirebaseTokenWorker_AssistedFactory> setFirebaseTokenWorker_AssistedFactoryProvider;

  // Holds a MemoizedSentinel until the first call to dataStoreOfPreferences() replaces it with the
  // real DataStore. The sentinel also serves as the lock object, so this field and each of the
  // other sentinel fields lock independently. volatile makes the stored value visible to threads
  // that read it without taking the lock.
  private volatile Object dataStoreOfPreferences = new MemoizedSentinel();

  // Same sentinel scheme as dataStoreOfPreferences. The single Gson is shared by every local data
  // source and every user remote data source.
  private volatile Object gson = new MemoizedSentinel();

  // One UserRepository for the whole process, shared by the widget providers, the token worker and
  // most view models.
  private volatile Object userRepository = new MemoizedSentinel();

  // One LoginRepository for the whole process. Building it also forces the UserRepository to
  // exist, because that is one of its constructor arguments.
  private volatile Object loginRepository = new MemoizedSentinel();

  // Private, so instances come only from Builder.build(), which refuses to build without the
  // context module.
  private DaggerOcnMobileOneApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  // Entry point for creating this component: call applicationContextModule(...) on the returned
  // builder, then build().
  public static Builder builder() {
    return new Builder();
  }

  // Double-checked lazy init. Once the value is stored, the first read sees it and skips the lock
  // entirely. A thread that still sees the sentinel locks on it and reads the field again, because
  // another thread may have stored the DataStore while this one waited. Only a thread that still
  // sees the sentinel inside the lock calls the provider, so at most one DataStore is ever made.
  private DataStore<Preferences> dataStoreOfPreferences() {
    Object local = dataStoreOfPreferences;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = dataStoreOfPreferences;
        if (local instanceof MemoizedSentinel) {
          // The DataStore is built from the application Context that the context module holds.
          local = LocalModule_ProvideDataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // reentrantCheck returns the new value unless a recursive call made during creation
          // already stored a different instance, in which case it throws rather than keep two
          // copies.
          dataStoreOfPreferences = DoubleCheck.reentrantCheck(dataStoreOfPreferences, local);
        }
      }
    }
    // On the fast path local is the stored value. After the lock it is either the newly built one
    // or the one another thread stored first, so the cast never sees the sentinel.
    return (DataStore<Preferences>) local;
  }

  // Same double-checked scheme as dataStoreOfPreferences(), locking on this field's own sentinel.
  private Gson gson() {
    Object local = gson;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = gson;
        if (local instanceof MemoizedSentinel) {
          // Gson needs no inputs, so the module's static method is all that is called.
          local = LocalModule_ProvideGsonFactory.provideGson();
          gson = DoubleCheck.reentrantCheck(gson, local);
        }
      }
    }
    return (Gson) local;
  }

  // Not cached: each call makes a new AppLocalDataSource. All of them share the single DataStore
  // and Gson, so they read and write the same persisted preferences. The coroutine dispatcher is
  // requested from the network module on every call.
  private AppLocalDataSource appLocalDataSource() {
    return new AppLocalDataSource(dataStoreOfPreferences(), NetworkModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher(), gson());
  }

  // Each call makes a new NoneAuthInterceptor and asks the module for an OkHttpClient built around
  // it, so no client is shared between services.
  private OkHttpClient noneAuthInterceptorOkHttpClientOkHttpClient() {
    return NetworkModule_ProvideOtherInterceptorOkHttpClientFactory.provideOtherInterceptorOkHttpClient(new NoneAuthInterceptor());
  }

  // Also uncached: each service gets its own client from the method above plus the module's XML
  // converter. The login and user remote data sources therefore each end up holding a separate
  // service and client.
  private NoneAuthOcnService noneAuthOcnService() {
    return NetworkModule_ProvideNoneAuthServiceFactory.provideNoneAuthService(noneAuthInterceptorOkHttpClientOkHttpClient(), NetworkModule_ProvideTickXMLFactory.provideTickXML());
  }

  // Combines a fresh unauthenticated service and the dispatcher with the Firebase messaging,
  // Firestore and auth handles, each requested from the network module at the moment of this call.
  private LoginRemoteDataSource loginRemoteDataSource() {
    return new LoginRemoteDataSource(noneAuthOcnService(), NetworkModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher(), NetworkModule_ProvideFirebaseMessagingFactory.provideFirebaseMessaging(), NetworkModule_ProvideFireStoreFactory.provideFireStore(), NetworkModule_ProvideFirebaseAuthFactory.provideFirebaseAuth());
  }

  // Takes the shared Gson in addition to a fresh service and the dispatcher.
  private UserRemoteDataSource userRemoteDataSource() {
    return new UserRemoteDataSource(noneAuthOcnService(), NetworkModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher(), gson());
  }

  // Lazily made singleton with the same locking scheme as the DataStore. Its one-time creation
  // builds a new local data source and a new remote data source; only the repository is cached,
  // and those two live on inside it.
  private UserRepository userRepository() {
    Object local = userRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userRepository;
        if (local instanceof MemoizedSentinel) {
          // Building the local data source here may take the DataStore and Gson locks while this
          // field's lock is held.
          local = RepositoryModule_ProvideUserRepositoryFactory.provideUserRepository(appLocalDataSource(), userRemoteDataSource());
          userRepository = DoubleCheck.reentrantCheck(userRepository, local);
        }
      }
    }
    return (UserRepository) local;
  }

  // Lazily made singleton that depends on the UserRepository. While holding its own sentinel's
  // lock it may call userRepository(), which takes that field's lock, and that in turn may take
  // the DataStore and Gson locks. No method in this class takes these locks in the reverse order.
  private LoginRepository loginRepository() {
    Object local = loginRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = loginRepository;
        if (local instanceof MemoizedSentinel) {
          // Worked first call: appLocalDataSource() makes a new local source,
          // loginRemoteDataSource() makes a new service, client and interceptor, and
          // userRepository() either returns the cached repository or builds it now under its own
          // lock. The login repository's local source is a different object from the user
          // repository's, though both sit on the same DataStore.
          local = RepositoryModule_ProvideLoginRepositoryFactory.provideLoginRepository(appLocalDataSource(), loginRemoteDataSource(), userRepository());
          loginRepository = DoubleCheck.reentrantCheck(loginRepository, local);
        }
      }
    }
    return (LoginRepository) local;
  }

  // Each worker gets the Context and WorkerParameters supplied at run time plus the two shared
  // repositories.
  private SetFirebaseTokenWorker setFirebaseTokenWorker(Context context, WorkerParameters params) {
    return new SetFirebaseTokenWorker(context, params, loginRepository(), userRepository());
  }

  // The factory keeps no state of its own; every create call builds a brand-new worker through
  // setFirebaseTokenWorker().
  private SetFirebaseTokenWorker_AssistedFactory setFirebaseTokenWorker_AssistedFactory() {
    return new SetFirebaseTokenWorker_AssistedFactory() {
      @Override
      public SetFirebaseTokenWorker create(Context context, WorkerParameters params) {
        return setFirebaseTokenWorker(context, params);
      }
    };
  }

  // Caches the provider in a volatile field without locking. If two threads race, each may build a
  // SwitchingProvider and the last write wins; either one hands out equivalent factories because
  // the provider holds nothing but its id.
  private Provider<SetFirebaseTokenWorker_AssistedFactory> setFirebaseTokenWorker_AssistedFactoryProvider(
      ) {
    Provider<SetFirebaseTokenWorker_AssistedFactory> local = setFirebaseTokenWorker_AssistedFactoryProvider;
    if (local == null) {
      // Id 0 must match case 0 in the root SwitchingProvider.get().
      local = new SwitchingProvider<>(0);
      setFirebaseTokenWorker_AssistedFactoryProvider = local;
    }
    return local;
  }

  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
      ) {
    // The key is the worker's fully qualified class name, and HiltWorkerFactory looks workers up
    // by the class name it is asked to create, so moving or renaming the worker class requires
    // changing this key too. The raw Provider cast widens the provider to the map's value type.
    return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.garrebex.ocnmobileone.fcm.SetFirebaseTokenWorker", ((Provider) setFirebaseTokenWorker_AssistedFactoryProvider()));
  }

  // Rebuilds the map and the factory on every call; the only caller is the application injection
  // below.
  private HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  @Override
  public void injectOcnMobileOneApplication(OcnMobileOneApplication ocnMobileOneApplication) {
    injectOcnMobileOneApplication2(ocnMobileOneApplication);
  }

  @Override
  public void injectDataWidgetProvider(DataWidgetProvider dataWidgetProvider) {
    injectDataWidgetProvider2(dataWidgetProvider);
  }

  @Override
  public void injectFullInfoWidgetProvider(FullInfoWidgetProvider fullInfoWidgetProvider) {
    injectFullInfoWidgetProvider2(fullInfoWidgetProvider);
  }

  @Override
  public void injectSavingWidgetProvider(SavingWidgetProvider savingWidgetProvider) {
    injectSavingWidgetProvider2(savingWidgetProvider);
  }

  // Each call returns a new builder, and each retained container it builds has its own lifecycle
  // object.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  // Each call returns a builder that must be given a Service before build().
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  // The public inject methods above delegate here. This one gives the application a
  // HiltWorkerFactory whose only entry creates SetFirebaseTokenWorker with the shared
  // repositories.
  private OcnMobileOneApplication injectOcnMobileOneApplication2(
      OcnMobileOneApplication instance) {
    OcnMobileOneApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
    return instance;
  }

  // All three widget providers receive the same UserRepository singleton, so each reads through
  // one shared repository; calling this before the repository exists triggers its creation.
  private DataWidgetProvider injectDataWidgetProvider2(DataWidgetProvider instance) {
    DataWidgetProvider_MembersInjector.injectUserRepository(instance, userRepository());
    return instance;
  }

  private FullInfoWidgetProvider injectFullInfoWidgetProvider2(FullInfoWidgetProvider instance) {
    FullInfoWidgetProvider_MembersInjector.injectUserRepository(instance, userRepository());
    return instance;
  }

  private SavingWidgetProvider injectSavingWidgetProvider2(SavingWidgetProvider instance) {
    SavingWidgetProvider_MembersInjector.injectUserRepository(instance, userRepository());
    return instance;
  }

  // Provider for the root component's bindings. Instead of one class per binding, the id chosen at
  // construction decides which binding get() builds.
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Only id 0 exists at this level; any other id throws AssertionError instead of returning an
      // object of the wrong type.
      switch (id) {
        case 0: // com.garrebex.ocnmobileone.fcm.SetFirebaseTokenWorker_AssistedFactory 
        return (T) setFirebaseTokenWorker_AssistedFactory();

        default: throw new AssertionError(id);
      }
    }
  }

  // Takes no inputs, so build() cannot fail and each call yields a new retained container.
  private final class ActivityRetainedCBuilder implements OcnMobileOneApplication_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public OcnMobileOneApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  private final class ServiceCBuilder implements OcnMobileOneApplication_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service fails here with a NullPointerException from checkNotNull rather than later.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public OcnMobileOneApplication_HiltComponents.ServiceC build() {
      // Throws if service(...) was never called, so a ServiceCImpl is never made without one.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  // Container tied to an activity's retained lifetime; it is the parent of activity containers and
  // of view-model containers, and it holds only its lifecycle object.
  private final class ActivityRetainedCImpl extends OcnMobileOneApplication_HiltComponents.ActivityRetainedC {
    /**
     * Per retained container, so each one gets its own lifecycle object, made on first request
     * under the same sentinel scheme as the root singletons.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl() {

    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because lifecycle() returns Object; the stored value is always the one
      // made by the lifecycle factory.
      return (ActivityRetainedLifecycle) lifecycle();
    }

    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return local;
    }

    /**
     * Builder for a view-model container; it refuses a null handle and refuses to build without
     * one.
     */
    private final class ViewModelCBuilder implements OcnMobileOneApplication_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public OcnMobileOneApplication_HiltComponents.ViewModelC build() {
        // Throws if savedStateHandle(...) was never called.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Builder for an activity container; the Activity is required and null-checked when set.
     */
    private final class ActivityCBuilder implements OcnMobileOneApplication_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public OcnMobileOneApplication_HiltComponents.ActivityC build() {
        // Throws if activity(...) was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity container. It makes fragment, view and view-model builders and supplies the set
     * of view-model keys that the fragment containers reuse.
     */
    private final class ActivityCImpl extends OcnMobileOneApplication_HiltComponents.ActivityC {
      private final Activity activity;

      private ActivityCImpl(Activity activity) {
        this.activity = activity;
      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder each time, so every view-model container it leads to is independent of the
        // others.
        return new ViewModelCBuilder();
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * The activity factory gets only the activity's default factory. The final set of fragment
       * factories is empty, unlike the fragment version below. hilt-android 2.34 takes no factory
       * sets here: Hilt_ activities hand their own default factory to the Hilt factory instead.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Passes the Application, the key set from getViewModelKeys() and a new view-model
        // builder. Because the builder is new on each call, the factory returned here does not
        // share a view-model container with any earlier call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getViewModelKeys(), new ViewModelCBuilder());
      }

      @Override
      public Set<String> getViewModelKeys() {
        // One key per view model class, each taken from that class's key module. These 25 keys
        // pair with the 25 class-name entries put into getHiltViewModelMap(); ImmutableSet.of
        // drops a duplicate key without error, so two equal keys would shrink the set.
        return ImmutableSet.<String>of(APNSwitchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddCapacityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddSimViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BillingInformationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CallChargeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChangeCourseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContractConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DPointViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DailyUsageGraphViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditLineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExtendPrepaidCapacityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExtendPrepaidPeriodViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MonthlyUsageGraphViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NoticeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PointViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RunOutLowSpeedDataViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SelectLineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SupportViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SwitchSavingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrackingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WebViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      }

      /**
       * Empty: this graph sets no fields on the activities, so this and the following activity
       * inject methods do nothing when called.
       */
      @Override
      public void injectDataWidgetActivity(DataWidgetActivity dataWidgetActivity) {
      }

      @Override
      public void injectEditLineActivity(EditLineActivity editLineActivity) {
      }

      @Override
      public void injectFullInfoWidgetActivity(FullInfoWidgetActivity fullInfoWidgetActivity) {
      }

      @Override
      public void injectInternetSettingActivity(InternetSettingActivity internetSettingActivity) {
      }

      @Override
      public void injectLoginActivity(LoginActivity loginActivity) {
      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
      }

      @Override
      public void injectNotificationActivity(NotificationActivity notificationActivity) {
      }

      @Override
      public void injectSavingWidgetActivity(SavingWidgetActivity savingWidgetActivity) {
      }

      @Override
      public void injectSelectLineActivity(SelectLineActivity selectLineActivity) {
      }

      @Override
      public void injectSplashActivity(SplashActivity splashActivity) {
      }

      @Override
      public void injectWebViewActivity(WebViewActivity webViewActivity) {
      }

      private Set<ViewModelProvider.Factory> defaultActivityViewModelFactorySetOfViewModelProviderFactory(
          ) {
        return ImmutableSet.<ViewModelProvider.Factory>of(provideFactory());
      }

      private ViewModelProvider.Factory provideFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ImmutableMap.of());
      }

      /**
       * Builder for a plain view container; the View is required and null-checked when set.
       */
      private final class ViewCBuilder implements OcnMobileOneApplication_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public OcnMobileOneApplication_HiltComponents.ViewC build() {
          // Throws if view(...) was never called.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Builder for a fragment container; the Fragment is required and null-checked when set.
       */
      private final class FragmentCBuilder implements OcnMobileOneApplication_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public OcnMobileOneApplication_HiltComponents.FragmentC build() {
          // Throws if fragment(...) was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Holds nothing, since no binding in this graph reads the view.
       */
      private final class ViewCImpl extends OcnMobileOneApplication_HiltComponents.ViewC {
        private ViewCImpl(View view) {

        }
      }

      /**
       * Per-fragment container, a child of the activity container that built it, which gives it
       * access to that activity's key set.
       */
      private final class FragmentCImpl extends OcnMobileOneApplication_HiltComponents.FragmentC {
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragment) {
          this.fragment = fragment;
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * A fragment's factory needs both default factories. The activity's factory comes from the
         * enclosing ActivityCImpl, and the fragment's own comes from provideFactory below. The
         * view-model keys are the activity's, so fragments and activities share one list.
         * hilt-android 2.34 takes no factory sets here: Hilt_ fragments hand their own default
         * factory to the Hilt factory instead.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Builds a new factory on each call, with a fresh view-model builder, so nothing is
          // cached between calls.
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ActivityCImpl.this.getViewModelKeys(), new ViewModelCBuilder());
        }

        /**
         * Empty like the activity inject methods: the fragments and dialogs listed here get no
         * field injection from this graph, only view models through the factory above.
         */
        @Override
        public void injectAPNSwitchDialog(APNSwitchDialog aPNSwitchDialog) {
        }

        @Override
        public void injectAddCapacityFragment(AddCapacityFragment addCapacityFragment) {
        }

        @Override
        public void injectAddSimFragment(AddSimFragment addSimFragment) {
        }

        @Override
        public void injectBillingInformationFragment(BillingInformationFragment billingInformationFragment) {
        }

        @Override
        public void injectCallChargeFragment(CallChargeFragment callChargeFragment) {
        }

        @Override
        public void injectChangeCourseFragment(ChangeCourseFragment changeCourseFragment) {
        }

        @Override
        public void injectContractConfirmationFragment(
            ContractConfirmationFragment contractConfirmationFragment) {
        }

        @Override
        public void injectDPointDialog(DPointDialog dPointDialog) {
        }

        @Override
        public void injectDailyUsageGraphFragment(DailyUsageGraphFragment dailyUsageGraphFragment) {
        }

        @Override
        public void injectExtendPrepaidCapacityFragment(
            ExtendPrepaidCapacityFragment extendPrepaidCapacityFragment) {
        }

        @Override
        public void injectExtendPrepaidPeriodFragment(
            ExtendPrepaidPeriodFragment extendPrepaidPeriodFragment) {
        }

        @Override
        public void injectHomeFragment(HomeFragment homeFragment) {
        }

        @Override
        public void injectInternetSettingsFragment(InternetSettingsFragment internetSettingsFragment) {
        }

        @Override
        public void injectIntroduceNewCourseDialog(IntroduceNewCourseDialog introduceNewCourseDialog) {
        }

        @Override
        public void injectLineSelectorPopupFragment(
            LineSelectorPopupFragment lineSelectorPopupFragment) {
        }

        @Override
        public void injectMainFragment(MainFragment mainFragment) {
        }

        @Override
        public void injectMonthlyUsageGraphFragment(
            MonthlyUsageGraphFragment monthlyUsageGraphFragment) {
        }

        @Override
        public void injectNoticeFragment(NoticeFragment noticeFragment) {
        }

        @Override
        public void injectPointFragment(PointFragment pointFragment) {
        }

        @Override
        public void injectRunOutLowSpeedDataDialog(
            RunOutLowSpeedDataDialog runOutLowSpeedDataDialog) {
        }

        @Override
        public void injectSuggestBuyDataDialog(SuggestBuyDataDialog suggestBuyDataDialog) {
        }

        @Override
        public void injectSupportFragment(SupportFragment supportFragment) {
        }

        @Override
        public void injectSwitchingSavingDialog(SwitchingSavingDialog switchingSavingDialog) {
        }

        @Override
        public void injectUsageGraphFragment(UsageGraphFragment usageGraphFragment) {
        }

        @Override
        public void injectWebViewFragment(WebViewFragment webViewFragment) {
        }

        private Set<ViewModelProvider.Factory> defaultFragmentViewModelFactorySetOfViewModelProviderFactory(
            ) {
          return ImmutableSet.<ViewModelProvider.Factory>of(provideFactory());
        }

        private ViewModelProvider.Factory provideFactory() {
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ImmutableMap.of());
        }

        /**
         * Builder for a view that lives inside a fragment; the View is required and null-checked
         * when set.
         */
        private final class ViewWithFragmentCBuilder implements OcnMobileOneApplication_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public OcnMobileOneApplication_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            // Throws if view(...) was never called.
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Holds nothing, since no binding in this graph reads the view.
         */
        private final class ViewWithFragmentCImpl extends OcnMobileOneApplication_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View view) {

          }
        }
      }
    }

    /**
     * View-model container, one per SavedStateHandle, holding a lazily made provider for each of
     * the 25 view models. Providers build a new view model on each get(), while the repositories
     * passed in are the root singletons, so every view model shares them.
     */
    private final class ViewModelCImpl extends OcnMobileOneApplication_HiltComponents.ViewModelC {
      /**
       * Each provider field starts null and is filled on first use by its accessor below; the ids
       * 0 to 24 follow the order of these fields.
       */
      private volatile Provider<APNSwitchViewModel> aPNSwitchViewModelProvider;

      private volatile Provider<AddCapacityViewModel> addCapacityViewModelProvider;

      private volatile Provider<AddSimViewModel> addSimViewModelProvider;

      private volatile Provider<BillingInformationViewModel> billingInformationViewModelProvider;

      private volatile Provider<CallChargeViewModel> callChargeViewModelProvider;

      private volatile Provider<ChangeCourseViewModel> changeCourseViewModelProvider;

      private volatile Provider<ContractConfirmationViewModel> contractConfirmationViewModelProvider;

      private volatile Provider<DPointViewModel> dPointViewModelProvider;

      private volatile Provider<DailyUsageGraphViewModel> dailyUsageGraphViewModelProvider;

      private volatile Provider<EditLineViewModel> editLineViewModelProvider;

      private volatile Provider<ExtendPrepaidCapacityViewModel> extendPrepaidCapacityViewModelProvider;

      private volatile Provider<ExtendPrepaidPeriodViewModel> extendPrepaidPeriodViewModelProvider;

      private volatile Provider<HomeViewModel> homeViewModelProvider;

      private volatile Provider<LoginViewModel> loginViewModelProvider;

      private volatile Provider<MainViewModel> mainViewModelProvider;

      private volatile Provider<MonthlyUsageGraphViewModel> monthlyUsageGraphViewModelProvider;

      private volatile Provider<NoticeViewModel> noticeViewModelProvider;

      private volatile Provider<PointViewModel> pointViewModelProvider;

      private volatile Provider<RunOutLowSpeedDataViewModel> runOutLowSpeedDataViewModelProvider;

      private volatile Provider<SelectLineViewModel> selectLineViewModelProvider;

      private volatile Provider<SplashViewModel> splashViewModelProvider;

      private volatile Provider<SupportViewModel> supportViewModelProvider;

      private volatile Provider<SwitchSavingViewModel> switchSavingViewModelProvider;

      private volatile Provider<TrackingViewModel> trackingViewModelProvider;

      private volatile Provider<WebViewModel> webViewModelProvider;

      /**
       * The builder has already rejected a null handle, but the handle is not kept, since none of
       * the view-model constructors below take a SavedStateHandle.
       */
      private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Maps each view model's fully qualified class name to its provider. Calling this forces
        // all 25 provider accessors but builds no view model until a provider's get().
        // builderWithExpectedSize(25) matches the 25 puts, and a repeated key would make build()
        // throw. Example: the LoginViewModel key maps to SwitchingProvider(13), whose get()
        // returns new LoginViewModel(loginRepository()).
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(25).put("com.garrebex.ocnmobileone.ui.dialog.apndialog.APNSwitchViewModel", ((Provider) aPNSwitchViewModelProvider())).put("com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityViewModel", ((Provider) addCapacityViewModelProvider())).put("com.garrebex.ocnmobileone.ui.addsim.AddSimViewModel", ((Provider) addSimViewModelProvider())).put("com.garrebex.ocnmobileone.ui.billinginformation.BillingInformationViewModel", ((Provider) billingInformationViewModelProvider())).put("com.garrebex.ocnmobileone.ui.callcharge.CallChargeViewModel", ((Provider) callChargeViewModelProvider())).put("com.garrebex.ocnmobileone.ui.changecourse.ChangeCourseViewModel", ((Provider) changeCourseViewModelProvider())).put("com.garrebex.ocnmobileone.ui.contractconfirmation.ContractConfirmationViewModel", ((Provider) contractConfirmationViewModelProvider())).put("com.garrebex.ocnmobileone.ui.dpoint.DPointViewModel", ((Provider) dPointViewModelProvider())).put("com.garrebex.ocnmobileone.ui.main.usagegraph.DailyUsageGraphViewModel", ((Provider) dailyUsageGraphViewModelProvider())).put("com.garrebex.ocnmobileone.ui.lines.edit.EditLineViewModel", ((Provider) editLineViewModelProvider())).put("com.garrebex.ocnmobileone.ui.extendprepaidcapacity.ExtendPrepaidCapacityViewModel", ((Provider) extendPrepaidCapacityViewModelProvider())).put("com.garrebex.ocnmobileone.ui.extendprepaidperiod.ExtendPrepaidPeriodViewModel", ((Provider) extendPrepaidPeriodViewModelProvider())).put("com.garrebex.ocnmobileone.ui.main.home.HomeViewModel", ((Provider) homeViewModelProvider())).put("com.garrebex.ocnmobileone.ui.login.LoginViewModel", ((Provider) loginViewModelProvider())).put("com.garrebex.ocnmobileone.ui.main.MainViewModel", ((Provider) mainViewModelProvider())).put("com.garrebex.ocnmobileone.ui.main.usagegraph.MonthlyUsageGraphViewModel", ((Provider) monthlyUsageGraphViewModelProvider())).put("com.garrebex.ocnmobileone.ui.notice.NoticeViewModel", ((Provider) noticeViewModelProvider())).put("com.garrebex.ocnmobileone.ui.point.PointViewModel", ((Provider) pointViewModelProvider())).put("com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataViewModel", ((Provider) runOutLowSpeedDataViewModelProvider())).put("com.garrebex.ocnmobileone.ui.lines.select.SelectLineViewModel", ((Provider) selectLineViewModelProvider())).put("com.garrebex.ocnmobileone.ui.splash.SplashViewModel", ((Provider) splashViewModelProvider())).put("com.garrebex.ocnmobileone.ui.main.support.SupportViewModel", ((Provider) supportViewModelProvider())).put("com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchSavingViewModel", ((Provider) switchSavingViewModelProvider())).put("com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel", ((Provider) trackingViewModelProvider())).put("com.garrebex.ocnmobileone.ui.webview.WebViewModel", ((Provider) webViewModelProvider())).build();
      }

      /**
       * The constructor methods from here on are reached only through SwitchingProvider.get(), and
       * each call returns a new view model.
       */
      private APNSwitchViewModel aPNSwitchViewModel() {
        return new APNSwitchViewModel(userRepository());
      }

      private AddCapacityViewModel addCapacityViewModel() {
        // Takes both singleton repositories, the login one first; the same pairing is used by the
        // billing and call-charge view models.
        return new AddCapacityViewModel(loginRepository(), userRepository());
      }

      private AddSimViewModel addSimViewModel() {
        return new AddSimViewModel(loginRepository());
      }

      private BillingInformationViewModel billingInformationViewModel() {
        return new BillingInformationViewModel(loginRepository(), userRepository());
      }

      private CallChargeViewModel callChargeViewModel() {
        return new CallChargeViewModel(loginRepository(), userRepository());
      }

      private ChangeCourseViewModel changeCourseViewModel() {
        return new ChangeCourseViewModel(loginRepository());
      }

      private ContractConfirmationViewModel contractConfirmationViewModel() {
        // Receives the Application from the context module in addition to the user repository.
        return new ContractConfirmationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), userRepository());
      }

      private DPointViewModel dPointViewModel() {
        return new DPointViewModel(userRepository());
      }

      private DailyUsageGraphViewModel dailyUsageGraphViewModel() {
        return new DailyUsageGraphViewModel(userRepository());
      }

      private EditLineViewModel editLineViewModel() {
        return new EditLineViewModel(userRepository());
      }

      private ExtendPrepaidCapacityViewModel extendPrepaidCapacityViewModel() {
        return new ExtendPrepaidCapacityViewModel(loginRepository());
      }

      private ExtendPrepaidPeriodViewModel extendPrepaidPeriodViewModel() {
        return new ExtendPrepaidPeriodViewModel(loginRepository());
      }

      private HomeViewModel homeViewModel() {
        return new HomeViewModel(userRepository());
      }

      private LoginViewModel loginViewModel() {
        return new LoginViewModel(loginRepository());
      }

      private MainViewModel mainViewModel() {
        return new MainViewModel(userRepository());
      }

      private MonthlyUsageGraphViewModel monthlyUsageGraphViewModel() {
        return new MonthlyUsageGraphViewModel(userRepository());
      }

      private NoticeViewModel noticeViewModel() {
        return new NoticeViewModel(userRepository());
      }

      private PointViewModel pointViewModel() {
        return new PointViewModel(loginRepository());
      }

      private RunOutLowSpeedDataViewModel runOutLowSpeedDataViewModel() {
        return new RunOutLowSpeedDataViewModel(userRepository());
      }

      private SelectLineViewModel selectLineViewModel() {
        return new SelectLineViewModel(userRepository());
      }

      /**
       * Built fresh for each SplashViewModel, with the Application and both singleton
       * repositories.
       */
      private Migration29To30 migration29To30() {
        return new Migration29To30(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), loginRepository(), userRepository());
      }

      private SplashViewModel splashViewModel() {
        // Creating a SplashViewModel first builds a Migration29To30, so the first splash screen
        // may be what triggers creation of both repositories and the DataStore.
        return new SplashViewModel(migration29To30(), userRepository());
      }

      private SupportViewModel supportViewModel() {
        // The FirebaseMessaging handle is requested from the network module each time a
        // SupportViewModel is built.
        return new SupportViewModel(userRepository(), NetworkModule_ProvideFirebaseMessagingFactory.provideFirebaseMessaging());
      }

      private SwitchSavingViewModel switchSavingViewModel() {
        return new SwitchSavingViewModel(userRepository());
      }

      private TrackingViewModel trackingViewModel() {
        // The same UserRepository singleton fills both of the first two parameters.
        return new TrackingViewModel(userRepository(), userRepository(), NetworkModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics());
      }

      private WebViewModel webViewModel() {
        return new WebViewModel(loginRepository());
      }

      /**
       * Same unsynchronized caching as the root worker-factory provider: a race can create two
       * providers with id 0, and either works because get() depends only on the id. Each of the 25
       * accessors below follows this pattern with its own id.
       */
      private Provider<APNSwitchViewModel> aPNSwitchViewModelProvider() {
        Provider<APNSwitchViewModel> local = aPNSwitchViewModelProvider;
        if (local == null) {
          // Id 0 must match case 0 in this container's SwitchingProvider.get().
          local = new SwitchingProvider<>(0);
          aPNSwitchViewModelProvider = local;
        }
        return local;
      }

      private Provider<AddCapacityViewModel> addCapacityViewModelProvider() {
        Provider<AddCapacityViewModel> local = addCapacityViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(1);
          addCapacityViewModelProvider = local;
        }
        return local;
      }

      private Provider<AddSimViewModel> addSimViewModelProvider() {
        Provider<AddSimViewModel> local = addSimViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          addSimViewModelProvider = local;
        }
        return local;
      }

      private Provider<BillingInformationViewModel> billingInformationViewModelProvider() {
        Provider<BillingInformationViewModel> local = billingInformationViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          billingInformationViewModelProvider = local;
        }
        return local;
      }

      private Provider<CallChargeViewModel> callChargeViewModelProvider() {
        Provider<CallChargeViewModel> local = callChargeViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          callChargeViewModelProvider = local;
        }
        return local;
      }

      private Provider<ChangeCourseViewModel> changeCourseViewModelProvider() {
        Provider<ChangeCourseViewModel> local = changeCourseViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          changeCourseViewModelProvider = local;
        }
        return local;
      }

      private Provider<ContractConfirmationViewModel> contractConfirmationViewModelProvider() {
        Provider<ContractConfirmationViewModel> local = contractConfirmationViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(6);
          contractConfirmationViewModelProvider = local;
        }
        return local;
      }

      private Provider<DPointViewModel> dPointViewModelProvider() {
        Provider<DPointViewModel> local = dPointViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(7);
          dPointViewModelProvider = local;
        }
        return local;
      }

      private Provider<DailyUsageGraphViewModel> dailyUsageGraphViewModelProvider() {
        Provider<DailyUsageGraphViewModel> local = dailyUsageGraphViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(8);
          dailyUsageGraphViewModelProvider = local;
        }
        return local;
      }

      private Provider<EditLineViewModel> editLineViewModelProvider() {
        Provider<EditLineViewModel> local = editLineViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(9);
          editLineViewModelProvider = local;
        }
        return local;
      }

      private Provider<ExtendPrepaidCapacityViewModel> extendPrepaidCapacityViewModelProvider() {
        Provider<ExtendPrepaidCapacityViewModel> local = extendPrepaidCapacityViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(10);
          extendPrepaidCapacityViewModelProvider = local;
        }
        return local;
      }

      private Provider<ExtendPrepaidPeriodViewModel> extendPrepaidPeriodViewModelProvider() {
        Provider<ExtendPrepaidPeriodViewModel> local = extendPrepaidPeriodViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(11);
          extendPrepaidPeriodViewModelProvider = local;
        }
        return local;
      }

      private Provider<HomeViewModel> homeViewModelProvider() {
        Provider<HomeViewModel> local = homeViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(12);
          homeViewModelProvider = local;
        }
        return local;
      }

      private Provider<LoginViewModel> loginViewModelProvider() {
        Provider<LoginViewModel> local = loginViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(13);
          loginViewModelProvider = local;
        }
        return local;
      }

      private Provider<MainViewModel> mainViewModelProvider() {
        Provider<MainViewModel> local = mainViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(14);
          mainViewModelProvider = local;
        }
        return local;
      }

      private Provider<MonthlyUsageGraphViewModel> monthlyUsageGraphViewModelProvider() {
        Provider<MonthlyUsageGraphViewModel> local = monthlyUsageGraphViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(15);
          monthlyUsageGraphViewModelProvider = local;
        }
        return local;
      }

      private Provider<NoticeViewModel> noticeViewModelProvider() {
        Provider<NoticeViewModel> local = noticeViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(16);
          noticeViewModelProvider = local;
        }
        return local;
      }

      private Provider<PointViewModel> pointViewModelProvider() {
        Provider<PointViewModel> local = pointViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(17);
          pointViewModelProvider = local;
        }
        return local;
      }

      private Provider<RunOutLowSpeedDataViewModel> runOutLowSpeedDataViewModelProvider() {
        Provider<RunOutLowSpeedDataViewModel> local = runOutLowSpeedDataViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(18);
          runOutLowSpeedDataViewModelProvider = local;
        }
        return local;
      }

      private Provider<SelectLineViewModel> selectLineViewModelProvider() {
        Provider<SelectLineViewModel> local = selectLineViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(19);
          selectLineViewModelProvider = local;
        }
        return local;
      }

      private Provider<SplashViewModel> splashViewModelProvider() {
        Provider<SplashViewModel> local = splashViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(20);
          splashViewModelProvider = local;
        }
        return local;
      }

      private Provider<SupportViewModel> supportViewModelProvider() {
        Provider<SupportViewModel> local = supportViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(21);
          supportViewModelProvider = local;
        }
        return local;
      }

      private Provider<SwitchSavingViewModel> switchSavingViewModelProvider() {
        Provider<SwitchSavingViewModel> local = switchSavingViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(22);
          switchSavingViewModelProvider = local;
        }
        return local;
      }

      private Provider<TrackingViewModel> trackingViewModelProvider() {
        Provider<TrackingViewModel> local = trackingViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(23);
          trackingViewModelProvider = local;
        }
        return local;
      }

      private Provider<WebViewModel> webViewModelProvider() {
        Provider<WebViewModel> local = webViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(24);
          webViewModelProvider = local;
        }
        return local;
      }

      /**
       * Shadows the root SwitchingProvider inside this container; its ids cover the 25 view models
       * and its get() calls this container's constructor methods.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // Each id must agree with the accessor that created the provider. A mismatched id
          // returns a different view model that the unchecked cast lets through until the caller
          // uses it, and an id outside 0 to 24 throws AssertionError.
          switch (id) {
            case 0: // com.garrebex.ocnmobileone.ui.dialog.apndialog.APNSwitchViewModel 
            return (T) aPNSwitchViewModel();

            case 1: // com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityViewModel 
            return (T) addCapacityViewModel();

            case 2: // com.garrebex.ocnmobileone.ui.addsim.AddSimViewModel 
            return (T) addSimViewModel();

            case 3: // com.garrebex.ocnmobileone.ui.billinginformation.BillingInformationViewModel 
            return (T) billingInformationViewModel();

            case 4: // com.garrebex.ocnmobileone.ui.callcharge.CallChargeViewModel 
            return (T) callChargeViewModel();

            case 5: // com.garrebex.ocnmobileone.ui.changecourse.ChangeCourseViewModel 
            return (T) changeCourseViewModel();

            case 6: // com.garrebex.ocnmobileone.ui.contractconfirmation.ContractConfirmationViewModel 
            return (T) contractConfirmationViewModel();

            case 7: // com.garrebex.ocnmobileone.ui.dpoint.DPointViewModel 
            return (T) dPointViewModel();

            case 8: // com.garrebex.ocnmobileone.ui.main.usagegraph.DailyUsageGraphViewModel 
            return (T) dailyUsageGraphViewModel();

            case 9: // com.garrebex.ocnmobileone.ui.lines.edit.EditLineViewModel 
            return (T) editLineViewModel();

            case 10: // com.garrebex.ocnmobileone.ui.extendprepaidcapacity.ExtendPrepaidCapacityViewModel 
            return (T) extendPrepaidCapacityViewModel();

            case 11: // com.garrebex.ocnmobileone.ui.extendprepaidperiod.ExtendPrepaidPeriodViewModel 
            return (T) extendPrepaidPeriodViewModel();

            case 12: // com.garrebex.ocnmobileone.ui.main.home.HomeViewModel 
            return (T) homeViewModel();

            case 13: // com.garrebex.ocnmobileone.ui.login.LoginViewModel 
            return (T) loginViewModel();

            case 14: // com.garrebex.ocnmobileone.ui.main.MainViewModel 
            return (T) mainViewModel();

            case 15: // com.garrebex.ocnmobileone.ui.main.usagegraph.MonthlyUsageGraphViewModel 
            return (T) monthlyUsageGraphViewModel();

            case 16: // com.garrebex.ocnmobileone.ui.notice.NoticeViewModel 
            return (T) noticeViewModel();

            case 17: // com.garrebex.ocnmobileone.ui.point.PointViewModel 
            return (T) pointViewModel();

            case 18: // com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataViewModel 
            return (T) runOutLowSpeedDataViewModel();

            case 19: // com.garrebex.ocnmobileone.ui.lines.select.SelectLineViewModel 
            return (T) selectLineViewModel();

            case 20: // com.garrebex.ocnmobileone.ui.splash.SplashViewModel 
            return (T) splashViewModel();

            case 21: // com.garrebex.ocnmobileone.ui.main.support.SupportViewModel 
            return (T) supportViewModel();

            case 22: // com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchSavingViewModel 
            return (T) switchSavingViewModel();

            case 23: // com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel 
            return (T) trackingViewModel();

            case 24: // com.garrebex.ocnmobileone.ui.webview.WebViewModel 
            return (T) webViewModel();

            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  // Service container; it keeps no state and injects nothing into services.
  private final class ServiceCImpl extends OcnMobileOneApplication_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {

    }
  }

  // Creates the root component; only the context module is required, and each build() makes an
  // independent graph with its own singletons.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module fails here with a NullPointerException from checkNotNull.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * These deprecated setters only null-check their argument and return the builder. The module
     * is not stored because its bindings are reached through static calls.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    @Deprecated
    public Builder localModule(LocalModule localModule) {
      Preconditions.checkNotNull(localModule);
      return this;
    }

    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public OcnMobileOneApplication_HiltComponents.SingletonC build() {
      // Throws if applicationContextModule(...) was never called, so the component is never built
      // without a source for the Context and Application.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerOcnMobileOneApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
