/*
 * Base class for a Fragment that gets its dependencies through Hilt. Attaching wraps the host
 * context in a component context and then calls inject, which asks a lazily created
 * FragmentComponentManager for the component and injects this instance once. The same wrapped
 * context is what getContext returns and what onGetLayoutInflater inflates with. The default
 * ViewModel factory is Hilt's, layered over the one the base Fragment provides.
 */
package com.garrebex.ocnmobileone.ui.adcapacity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddCapacitySorryFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  /**
   * Both constructors only forward to Fragment; nothing is wired until onAttach.
   */
  public Hilt_AddCapacitySorryFragment() {
    super();
  }

  public Hilt_AddCapacitySorryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The wrapper is created once and then reused. The fix flag comes from the same host context
      // at the same moment, so the two stay consistent for getContext.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrappedContext = componentContext;
    // The check succeeds on the first attach, when no wrapper exists, or when the wrapper's
    // activity is the one now given. Attaching to another activity fails, because the cached
    // wrapper still refers to the old one.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt"
            + " Fragments should not be retained.");

    ensureComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // super.onAttach(context) can also call the Activity overload, so inject may be reached twice
    // during one attach. The injected flag turns the repeat into a no-op.
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes the unlocked read see a finished manager,
    // and the second check under the lock prevents two managers being built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the dependencies of this fragment once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((AddCapacitySorryFragmentComponent) generatedComponent())
              .injectAddCapacitySorryFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When the fragment is not attached this returns null, matching Fragment, unless the fix is
    // disabled. Then a previously built wrapper is handed out even after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns an inflater bound to the component context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper of itself, so views it inflates resolve against the
    // component context instead of the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private ContextWrapper componentContext;
  private boolean contextFixDisabled;
  private volatile FragmentComponentManager componentManager;
  /**
   * The lock is a private per-instance object, so no outside code can hold it and stall creation
   * of the manager.
   */
  private final Object componentManagerLock = new Object();

  // Ensures injection happens only once.
  private boolean injected = false;
}
