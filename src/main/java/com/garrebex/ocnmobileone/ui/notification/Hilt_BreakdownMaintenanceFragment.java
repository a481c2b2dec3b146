/*
 * Injects dependencies into BreakdownMaintenanceFragment once, when it attaches. Attaching first
 * wraps the host context in a wrapper tied to this fragment, then passes the fragment to
 * BreakdownMaintenanceFragmentInjector, obtained through f. f reads the component from the
 * FragmentComponentManager that k creates lazily, so injection and the view-model factory share
 * one manager. getContext and the layout inflater are redirected to wrapped contexts.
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

public abstract class Hilt_BreakdownMaintenanceFragment extends Fragment implements d_2 {
  /**
   * Volatile so the unlocked read in k never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper after the host context has become null.
   */
  private boolean contextAvailable;

  /**
   * Both onAttach overloads call injectFragment; the flag makes the second call a no-op.
   */
  private boolean injected = false;

  public Hilt_BreakdownMaintenanceFragment() {
  }

  public Hilt_BreakdownMaintenanceFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      // Only the first call creates the wrapper; a re-attach keeps it, so onAttach(Activity)
      // checks that the activity is unchanged.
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
    // Example: no host and the flag false gives null; no host and the flag true gives the earlier
    // wrapper.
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
    // The outer check skips the lock once the manager exists; the inner check under the lock
    // prevents two managers.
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
      ((BreakdownMaintenanceFragmentInjector) f()).inject((BreakdownMaintenanceFragment) i_2.a(this));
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
    // The clone uses a fragment-bound wrapper so views inflated here resolve through this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @f.c0_2
  @Override
  @f.i_2
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be re-attached to a different activity.
    ContextWrapper wrapper = componentContext;
    // The condition is true on first attach, when no wrapper exists, or when the wrapper's
    // activity is this same instance.
    f_2.d(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectFragment();
  }
}
