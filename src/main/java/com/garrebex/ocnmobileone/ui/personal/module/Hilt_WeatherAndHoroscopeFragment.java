/*
 * Wires dependency injection into WeatherAndHoroscopeFragment, a plain androidx Fragment. On
 * attach, the host context is wrapped once and the fragment is injected once through the component
 * held by a lazily made FragmentComponentManager. getContext and the layout inflater expose
 * fragment-bound wrappers, and ViewModels come from DefaultViewModelFactories layered over the
 * superclass factory. Either constructor may be used; the one taking a layout id hands it to
 * Fragment.
 */
package com.garrebex.ocnmobileone.ui.personal.module;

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

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WeatherAndHoroscopeFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Keeps the no-argument constructor that Fragment recreation needs.
     */
    public Hilt_WeatherAndHoroscopeFragment() {}

    @Override
    public final FragmentComponentManager componentManager() {
        // The volatile field is read first, the lock is taken only while it is unset, and the
        // check is repeated inside the lock, so at most one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private volatile FragmentComponentManager componentManager;

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once detached, no context is given out unless the getContext fix is disabled
        if ((super.getContext() == null) && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    private void initializeContext() {
        if (this.componentContext == null) {
            // The wrapper and disableGetContextFix come from the same base context and stay fixed
            // once this null check has passed.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectFragment() {
        // The flag is set first and the injection runs after it, so repeated onAttach calls do
        // nothing and a failed injection is not retried. A component that does not implement the
        // injector, or an instance that is not a WeatherAndHoroscopeFragment, throws
        // ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((WeatherAndHoroscopeFragment_GeneratedInjector) generatedComponent()).injectWeatherAndHoroscopeFragment((WeatherAndHoroscopeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach runs first so the base context exists before it is wrapped.
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstance);
        // Views inflated here see a context wrapped around this fragment instead of the raw
        // inflater context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public Hilt_WeatherAndHoroscopeFragment(int contentLayoutId) {
        // Fragment uses this layout id as the view it inflates by default.
        super(contentLayoutId);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Passes on a first attach. A wrapper left from an earlier attach must belong to this
        // activity, or IllegalStateException is thrown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }
}
