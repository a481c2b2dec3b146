/*
 * Declares the Dagger components and subcomponents that Hilt injects this app from, and how each
 * level is reached from the one above it. A builder module installed in a parent names the child
 * with subcomponents= and binds the child's Builder to the matching hilt-android builder
 * interface. A component that can see that binding implements the matching entry point, so a
 * hilt-android component manager can cast it and build the child for a new activity, fragment,
 * view, ViewModel or service. Scopes tie bindings to each level's lifetime. Each ViewModel is
 * registered twice: its key in ActivityRetainedC and its binding in ViewModelC.
 */
package com.garrebex.ocnmobileone;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.garrebex.ocnmobileone.di.LocalModule;
import com.garrebex.ocnmobileone.di.NetworkModule;
import com.garrebex.ocnmobileone.di.RepositoryModule;
import com.garrebex.ocnmobileone.fcm.SetFirebaseTokenWorker_HiltModule;
import com.garrebex.ocnmobileone.fcm.analytics.TrackingViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.adcapacity.AddCapacityViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.addsim.AddSimFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.addsim.AddSimViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.billinginformation.BillingInformationFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.billinginformation.BillingInformationViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.callcharge.CallChargeFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.callcharge.CallChargeViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.changecourse.ChangeCourseFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.changecourse.ChangeCourseViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.contractconfirmation.ContractConfirmationFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.contractconfirmation.ContractConfirmationViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.dialog.apndialog.APNSwitchDialog_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.dialog.apndialog.APNSwitchViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataDialog_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.dialog.runoutlowspeeddata.RunOutLowSpeedDataViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.dialog.suggestbuydata.SuggestBuyDataDialog_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchSavingViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.dialog.switchsaving.SwitchingSavingDialog_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.dpoint.DPointDialog_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.dpoint.DPointViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.extendprepaidcapacity.ExtendPrepaidCapacityFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.extendprepaidcapacity.ExtendPrepaidCapacityViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.extendprepaidperiod.ExtendPrepaidPeriodFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.extendprepaidperiod.ExtendPrepaidPeriodViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.intenetsetting.InternetSettingActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.intenetsetting.InternetSettingsFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.introducenewcourse.IntroduceNewCourseDialog_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.lines.edit.EditLineActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.lines.edit.EditLineViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.lines.select.SelectLineViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.login.LoginActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.login.LoginViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.main.MainActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.main.MainFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.main.MainViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.main.home.HomeFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.main.home.HomeViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.main.lineselectorpopup.LineSelectorPopupFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.main.support.SupportFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.main.support.SupportViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.main.usagegraph.DailyUsageGraphFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.main.usagegraph.DailyUsageGraphViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.main.usagegraph.MonthlyUsageGraphFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.main.usagegraph.MonthlyUsageGraphViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.main.usagegraph.UsageGraphFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.notice.NoticeFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.notice.NoticeViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.notification.NotificationActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.point.PointFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.point.PointViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.splash.SplashActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.splash.SplashViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.webview.WebViewActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.webview.WebViewFragment_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.webview.WebViewModel_HiltModules;
import com.garrebex.ocnmobileone.ui.widget.DataWidgetActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.widget.DataWidgetProvider_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.widget.FullInfoWidgetActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.widget.FullInfoWidgetProvider_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.widget.SavingWidgetActivity_GeneratedInjector;
import com.garrebex.ocnmobileone.ui.widget.SavingWidgetProvider_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Set;

import javax.inject.Singleton;

/**
 * The component tree of the application: SingletonC at the top, ActivityRetainedC and ServiceC
 * under it, ActivityC and ViewModelC under ActivityRetainedC, FragmentC and ViewC under ActivityC,
 * ViewWithFragmentC under FragmentC. DaggerOcnMobileOneApplication_HiltComponents_SingletonC
 * implements each of them. Every component implements the entry points that hilt-android's
 * component managers cast it to, and the injectors of the classes it injects.
 */
public final class OcnMobileOneApplication_HiltComponents {
  /**
   * Only a namespace for the nested types; nothing creates it.
   */
  private OcnMobileOneApplication_HiltComponents() {
  }

  /**
   * Installed in ActivityRetainedC, so each activity component is a child of the retained one and
   * can reach its bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Serves ActivityC.Builder wherever ActivityComponentBuilder is asked for; ActivityRetainedC
     * hands it out through the ActivityComponentBuilderEntryPoint it implements when an activity
     * is injected.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC. Without it, SingletonC could not create the retained component that
   * every activity component hangs from.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC returns this builder through the ActivityRetainedComponentBuilderEntryPoint it
     * implements. The retained component manager builds one per activity and keeps it across
     * configuration changes.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragments see the activity's bindings, including those scoped to
   * it.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * ActivityC exposes this through FragmentComponentBuilderEntryPoint; a Hilt fragment's
     * component manager builds with it, binding the fragment as an instance.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services sit directly under the application with no activity level
   * between them.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Reached through the ServiceComponentBuilderEntryPoint on SingletonC, the type
     * ServiceComponentManager casts the application's component to.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC serves views whose context is an activity rather than a
   * fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * ActivityC hands this out through ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not ActivityC. A ViewModel's component therefore sees retained
   * and singleton bindings but nothing from ActivityC or below, since a ViewModel outlives the
   * activity instance that created it.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory gets this builder through the creator entry point that ActivityC
     * implements. It builds one ViewModelC for each ViewModel it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in FragmentC, giving views inflated with a fragment's context their own child of the
   * fragment component.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC hands this out through ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          LocalModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          ServiceCBuilderModule.class,
          SetFirebaseTokenWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements OcnMobileOneApplication_GeneratedInjector,
      DataWidgetProvider_GeneratedInjector,
      FullInfoWidgetProvider_GeneratedInjector,
      SavingWidgetProvider_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
    /**
     * The values bound with @DisableFragmentGetContextFix. No module of this application binds
     * one, so the set is empty and every Hilt fragment keeps the default. The checked-in component
     * predates this entry point and does not override it.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Collections.emptySet() is immutable, so a caller that adds to it gets
      // UnsupportedOperationException.
      return Collections.<Boolean>emptySet();
    }
  }

  /**
   * Lives as long as the activity's retained state, so it survives rotation. Each KeyModule here
   * adds its ViewModel to the key set HiltViewModelFactory checks to decide which ViewModels it
   * builds. The matching BindsModule goes in ViewModelC, so a Hilt ViewModel needs an entry in
   * both lists.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          APNSwitchViewModel_HiltModules.KeyModule.class,
          AddCapacityViewModel_HiltModules.KeyModule.class,
          AddSimViewModel_HiltModules.KeyModule.class,
          BillingInformationViewModel_HiltModules.KeyModule.class,
          CallChargeViewModel_HiltModules.KeyModule.class,
          ChangeCourseViewModel_HiltModules.KeyModule.class,
          ContractConfirmationViewModel_HiltModules.KeyModule.class,
          DPointViewModel_HiltModules.KeyModule.class,
          DailyUsageGraphViewModel_HiltModules.KeyModule.class,
          EditLineViewModel_HiltModules.KeyModule.class,
          ExtendPrepaidCapacityViewModel_HiltModules.KeyModule.class,
          ExtendPrepaidPeriodViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MonthlyUsageGraphViewModel_HiltModules.KeyModule.class,
          NoticeViewModel_HiltModules.KeyModule.class,
          PointViewModel_HiltModules.KeyModule.class,
          RunOutLowSpeedDataViewModel_HiltModules.KeyModule.class,
          SelectLineViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SupportViewModel_HiltModules.KeyModule.class,
          SwitchSavingViewModel_HiltModules.KeyModule.class,
          TrackingViewModel_HiltModules.KeyModule.class,
          WebViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extends the hilt-android builder interface so the retained component manager can build this
    // without knowing the concrete class.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per activity instance, and recreated on rotation, unlike ActivityRetainedC. Each listed
   * activity's Hilt base casts this component to its own injector; an activity not listed has no
   * injector to be cast to. DefaultViewModelFactories.ActivityEntryPoint gives the activity its
   * default ViewModel factory. The creator entry point gives HiltViewModelFactory the key set and,
   * from the retained parent, ViewModelC's builder.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements DataWidgetActivity_GeneratedInjector,
      EditLineActivity_GeneratedInjector,
      FullInfoWidgetActivity_GeneratedInjector,
      InternetSettingActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      NotificationActivity_GeneratedInjector,
      SavingWidgetActivity_GeneratedInjector,
      SelectLineActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Built with the activity bound as an instance, so ActivityC bindings can take the Activity.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One per ViewModel. Each BindsModule adds its ViewModel's provider to the map that
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          APNSwitchViewModel_HiltModules.BindsModule.class,
          AddCapacityViewModel_HiltModules.BindsModule.class,
          AddSimViewModel_HiltModules.BindsModule.class,
          BillingInformationViewModel_HiltModules.BindsModule.class,
          CallChargeViewModel_HiltModules.BindsModule.class,
          ChangeCourseViewModel_HiltModules.BindsModule.class,
          ContractConfirmationViewModel_HiltModules.BindsModule.class,
          DPointViewModel_HiltModules.BindsModule.class,
          DailyUsageGraphViewModel_HiltModules.BindsModule.class,
          EditLineViewModel_HiltModules.BindsModule.class,
          ExtendPrepaidCapacityViewModel_HiltModules.BindsModule.class,
          ExtendPrepaidPeriodViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MonthlyUsageGraphViewModel_HiltModules.BindsModule.class,
          NoticeViewModel_HiltModules.BindsModule.class,
          PointViewModel_HiltModules.BindsModule.class,
          RunOutLowSpeedDataViewModel_HiltModules.BindsModule.class,
          SelectLineViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SupportViewModel_HiltModules.BindsModule.class,
          SwitchSavingViewModel_HiltModules.BindsModule.class,
          TrackingViewModel_HiltModules.BindsModule.class,
          WebViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory passes the SavedStateHandle of the ViewModel being created when it
    // builds this.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One per Hilt view whose context is an activity. It declares no modules and implements no view
   * injector.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Built with the view bound as an instance.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One per fragment instance. Each listed fragment or dialog is injected by casting this
   * component to its injector. DefaultViewModelFactories.FragmentEntryPoint gives fragments their
   * default ViewModel factory.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements APNSwitchDialog_GeneratedInjector,
      AddCapacityFragment_GeneratedInjector,
      AddSimFragment_GeneratedInjector,
      BillingInformationFragment_GeneratedInjector,
      CallChargeFragment_GeneratedInjector,
      ChangeCourseFragment_GeneratedInjector,
      ContractConfirmationFragment_GeneratedInjector,
      DPointDialog_GeneratedInjector,
      DailyUsageGraphFragment_GeneratedInjector,
      ExtendPrepaidCapacityFragment_GeneratedInjector,
      ExtendPrepaidPeriodFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      InternetSettingsFragment_GeneratedInjector,
      IntroduceNewCourseDialog_GeneratedInjector,
      LineSelectorPopupFragment_GeneratedInjector,
      MainFragment_GeneratedInjector,
      MonthlyUsageGraphFragment_GeneratedInjector,
      NoticeFragment_GeneratedInjector,
      PointFragment_GeneratedInjector,
      RunOutLowSpeedDataDialog_GeneratedInjector,
      SuggestBuyDataDialog_GeneratedInjector,
      SupportFragment_GeneratedInjector,
      SwitchingSavingDialog_GeneratedInjector,
      UsageGraphFragment_GeneratedInjector,
      WebViewFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Built with the fragment bound as an instance, under the component of the activity hosting
     * it.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Built with the view bound, as with ViewC.Builder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponentManager builds it with the service bound as an instance.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
