/*
 * Base class for a Fragment whose fields are filled by Hilt. Attaching first wraps the host
 * context in a component context, then calls inject, which pulls the component from a
 * FragmentComponentManager built lazily and injects this instance once. The wrapped context is
 * returned by getContext and used by onGetLayoutInflater. ViewModel creation goes through Hilt's
 * factory wrapped around the Fragment's default factory.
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

public abstract class Hilt_AddCapacityTopFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  /**
   * Both constructors only forward to Fragment; wiring waits until onAttach.
   */
  public Hilt_AddCapacityTopFragment() {
    super();
  }

  public Hilt_AddCapacityTopFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The wrapper is built a single time and reused. The fix flag is read from that same host
      // context at the same moment, so getContext works from a matching pair.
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
    // The check holds on the first attach, when there is no wrapper, or when the wrapper's
    // activity is the same one. A reattach to another activity fails, because the kept wrapper
    // would still point at the previous one.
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
    // super.onAttach(context) can run the Activity overload as well, so inject can be reached
    // twice in one attach. The injected flag makes the repeat a no-op.
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the fast path see a fully built manager, and
    // the recheck under the lock stops a second manager from being created.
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
      ((AddCapacityTopFragmentComponent) generatedComponent())
              .injectAddCapacityTopFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // This gives null while unattached, as Fragment does, unless the fix is disabled. In that case
    // an earlier wrapper is still returned after detach.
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
    // The inflater is cloned onto a wrapper of itself, so inflated views resolve against the
    // component context instead of the raw host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private ContextWrapper componentContext;
  private boolean contextFixDisabled;
  private volatile FragmentComponentManager componentManager;
  /**
   * The lock is a private per-instance object, so nothing outside this class can hold it and block
   * creation of the manager.
   */
  private final Object componentManagerLock = new Object();

  // Ensures injection happens only once.
  private boolean injected = false;
}
