/*
 * Base class for a Fragment injected by Hilt. During attach it wraps the host context in a
 * component context, then calls inject, which obtains the component from a
 * FragmentComponentManager created on first use and injects this instance once. getContext returns
 * the wrapped context, onGetLayoutInflater clones the inflater onto it, and ViewModels come from
 * Hilt's factory built over the Fragment's own default factory.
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

public abstract class Hilt_AddCapacityThankyouFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  /**
   * Both constructors only forward to Fragment; setup is left to onAttach.
   */
  public Hilt_AddCapacityThankyouFragment() {
    super();
  }

  public Hilt_AddCapacityThankyouFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The wrapper is made once and kept. The fix flag is captured from the same host context at
      // the same moment, so getContext sees values that belong together.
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
    // The check passes when no wrapper exists yet or when the wrapper's activity matches the new
    // one. Reattaching to a different activity fails, since the cached wrapper would keep pointing
    // at the old activity.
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
    // super.onAttach(context) can trigger the Activity overload too, so inject may be called twice
    // in one attach. The injected flag makes the later call do nothing.
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: because the field is volatile, the unlocked read sees a complete
    // manager, and the recheck under the lock keeps two threads from each creating one.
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
      ((AddCapacityThankyouFragmentComponent) generatedComponent())
              .injectAddCapacityThankyouFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // This returns null while the fragment is unattached, as Fragment does, unless the fix is
    // disabled. In that case an earlier wrapper is returned even after detach.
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
    // The inflater is cloned over a wrapper of itself, so views it inflates see the component
    // context rather than the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private ContextWrapper componentContext;
  private boolean contextFixDisabled;
  private volatile FragmentComponentManager componentManager;
  /**
   * The lock is a private per-instance object, so no outside code can hold it and delay creation
   * of the manager.
   */
  private final Object componentManagerLock = new Object();

  // Ensures injection happens only once.
  private boolean injected = false;
}
