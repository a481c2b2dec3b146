/*
 * Injects dependencies into NotificationSettingFromMenuFragment once, when it attaches. Attaching
 * first wraps the host context in a wrapper tied to this fragment, then pulls the injector from
 * the component. One lazily created FragmentComponentManager serves generatedComponent,
 * injectFragment and the default view-model factory. getContext and onGetLayoutInflater return
 * wrapped contexts, so lookups from callers and inflated views go through this fragment's
 * component.
 */
package com.garrebex.ocnmobileone.ui.main.notificationsetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.garrebex.ocnmobileone.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotificationSettingFromMenuFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that componentManager's lock-free first read never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps handing out the wrapper even after the host context has become
   * null.
   */
  private boolean contextAvailable;

  /**
   * Guards injectFragment, which both onAttach overloads call; the second call returns without
   * injecting.
   */
  private boolean injected = false;

  public Hilt_NotificationSettingFromMenuFragment() {
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      // Runs once per instance: a later attach reuses this wrapper, which is why
      // onAttach(Activity) verifies the activity.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: with no host and the flag false the result is null; with no host and the flag true
    // it is the earlier wrapper.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for the combined factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check stops two threads from creating separate managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((NotificationSettingFromMenuFragment_GeneratedInjector) generatedComponent()).injectNotificationSettingFromMenuFragment((NotificationSettingFromMenuFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a fragment-bound wrapper lets views inflated here resolve through this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be re-attached to a different activity.
    ContextWrapper wrapper = componentContext;
    // Succeeds on first attach, when no wrapper exists, or when the wrapper's activity is this
    // same instance; otherwise it fails with the message below.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }
}
