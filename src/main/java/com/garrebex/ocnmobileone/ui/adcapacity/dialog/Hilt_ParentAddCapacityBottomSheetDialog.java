/*
 * Adds Hilt injection on top of BaseAddCapacityBottomSheetDialog while keeping its binding type
 * parameter B. On attach it wraps the host context in a component context, then calls inject,
 * which takes the component from a lazily created FragmentComponentManager and injects this dialog
 * once. getContext and onGetLayoutInflater expose the wrapped context. ViewModels are built by
 * Hilt's factory over the default one from the superclass.
 */
package com.garrebex.ocnmobileone.ui.adcapacity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ParentAddCapacityBottomSheetDialog<B extends ViewDataBinding> extends BaseAddCapacityBottomSheetDialog<B>
    implements GeneratedComponentManagerHolder {

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrappedContext = componentContext;
    // The check passes when no wrapper exists yet or when the wrapper's activity is this activity.
    // Reattaching to a different activity fails, because the cached wrapper still targets the
    // earlier one.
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
    // super.onAttach(context) can also reach the Activity overload, so inject may run twice during
    // one attach. The injected flag turns the second call into a no-op.
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The wrapper is created once and reused. The fix flag is read from the same host context at
      // the same moment, so getContext gets a matching pair.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes the unlocked read see a completed manager,
    // and the inner check prevents two threads from each building one.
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
   * Injects the dependencies of this dialog once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ParentAddCapacityBottomSheetDialogComponent) generatedComponent())
              .injectParentAddCapacityBottomSheetDialog(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // An unattached dialog returns null here, as Fragment does, unless the fix is disabled. Then a
    // wrapper created earlier is returned even after detach.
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
    // The inflater is cloned over a wrapper of itself, so layouts inflated for this dialog see the
    // component context rather than the plain host context.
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
