/*
 * Injects dependencies into DealsFragment once, when it attaches. On attach it builds a context
 * wrapper tied to this fragment, then passes the fragment to DealsFragmentInjector, reached
 * through f. f takes the component from the FragmentComponentManager that k creates on first use,
 * so one manager serves injection and the view-model factory. getContext and onGetLayoutInflater
 * hand out wrapped contexts.
 */
package com.garrebex.ocnmobileone.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import u4.d_2;
import u4.f_2;
import u4.i_2;

public abstract class Hilt_DealsFragment extends Fragment implements d_2 {
  /**
   * Volatile so the lock-free check in k sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper after the host context has become null.
   */
  private boolean contextAvailable;

  /**
   * Both onAttach overloads call injectFragment; this flag makes the second call do nothing.
   */
  private boolean injected = false;

  public Hilt_DealsFragment() {
  }

  public Hilt_DealsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      // Built once; a later attach reuses it, which is why onAttach(Activity) checks the activity.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object f() {
    return k().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: detached with the flag false returns null; detached with the flag true returns the
    // earlier wrapper.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager k() {
    // Double-checked locking: lock only while null, then recheck so concurrent callers share one
    // manager.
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
      ((DealsFragmentInjector) f()).inject((DealsFragment) i_2.a(this));
    }
  }

  @f.i_2
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a fragment-bound context and can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @f.c0_2
  @Override
  @f.i_2
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be re-attached to a different activity.
    ContextWrapper wrapper = componentContext;
    // True on first attach, when there is no wrapper yet, or when the wrapper's activity is this
    // same instance.
    f_2.d(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }
}
