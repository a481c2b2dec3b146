/*
 * Injects dependencies into PaymentMethodFragment, a web-view fragment bound to
 * FragmentCouponBinding, once when it attaches. Attaching first wraps the host context in a
 * wrapper tied to this fragment, then pulls PaymentMethodFragment_GeneratedInjector from the
 * component. The component comes from a FragmentComponentManager that is created on first use and
 * shared with the view-model factory. getContext and onGetLayoutInflater return wrapped contexts
 * so lookups go through this fragment's component.
 */
package com.garrebex.ocnmobileone.ui.main.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.garrebex.ocnmobileone.databinding.FragmentCouponBinding;
import com.garrebex.ocnmobileone.ui.BaseWebViewFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PaymentMethodFragment extends BaseWebViewFragment<FragmentCouponBinding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check in componentManager sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * When true, getContext still returns the wrapper after the host context has become null.
   */
  private boolean contextAvailable;

  /**
   * Both onAttach overloads reach injectFragment; this flag makes the later call do nothing.
   */
  private boolean injected = false;

  public Hilt_PaymentMethodFragment() {
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      // Built only on the first call; later attaches reuse it, hence the activity check in
      // onAttach(Activity).
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check avoids locking after creation; the inner check, under the lock, keeps racing
    // threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per instance, from componentManager under the lock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((PaymentMethodFragment_GeneratedInjector) generatedComponent()).inject((PaymentMethodFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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
    // The cloned inflater carries a fragment-bound wrapper, so inflated views reach this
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
    // Passes on first attach, when no wrapper exists yet, or when the wrapper's activity is this
    // same instance; otherwise it throws with the message below.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }
}
