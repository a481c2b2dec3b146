/*
 * Base class for a Fragment whose dependencies come from Hilt. On attach it wraps the host context
 * in a component context, then calls inject, which gets the component from a lazily built
 * FragmentComponentManager and injects this instance once. getContext and onGetLayoutInflater
 * return that wrapped context. ViewModels are created through Hilt's default factory, which wraps
 * the one the base Fragment provides.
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

public abstract class Hilt_AddCapacityDetailFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  /**
   * Both constructors only forward to Fragment; all injection setup waits for onAttach.
   */
  public Hilt_AddCapacityDetailFragment() {
    super();
  }

  public Hilt_AddCapacityDetailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The wrapper is built once and reused. The fix flag is read from the same host context at
      // the same moment, so getContext sees a flag that matches this wrapper.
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
    // The check passes on the first attach, when there is no wrapper yet, or when the cached
    // wrapper belongs to the same activity. Reattaching to a different activity fails, because the
    // cached wrapper would still point at the old one.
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
    // super.onAttach(context) can invoke the Activity overload as well, so inject may run twice
    // during one attach. The injected flag makes the second call a no-op.
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the recheck inside the lock stops two threads from each creating a manager.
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
      ((AddCapacityDetailFragmentComponent) generatedComponent())
              .injectAddCapacityDetailFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // An unattached fragment returns null, as Fragment does, unless the fix is disabled. In that
    // case a wrapper made earlier is returned even after detach.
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
    // The inflater is cloned over a wrapper of itself, so views inflated through it see the
    // component context rather than the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private ContextWrapper componentContext;
  private boolean contextFixDisabled;
  private volatile FragmentComponentManager componentManager;
  /**
   * The lock is a private per-instance object, so no outside code can hold it and block creation
   * of the manager.
   */
  private final Object componentManagerLock = new Object();

  // Ensures injection happens only once.
  private boolean injected = false;
}
