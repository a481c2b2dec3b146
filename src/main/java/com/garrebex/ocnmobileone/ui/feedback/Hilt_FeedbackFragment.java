/*
 * Connects a BaseFragment subclass to Hilt. Attaching wraps the host context in a component
 * context wrapper and injects the FeedbackFragment instance's members from the fragment component.
 * The wrapped context is what getContext and the cloned layout inflater return, and ViewModels are
 * built through the component-aware factory. The component manager is made lazily under a lock,
 * and the wrapper and injection are each done once per instance.
 */
package com.garrebex.ocnmobileone.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.garrebex.ocnmobileone.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FeedbackFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; while false, getContext returns
     * null after the base context is cleared.
     */
    private boolean contextFixDisabled;
    /**
     * Volatile so that the unsynchronized null check in componentManager sees a complete manager.
     */
    private volatile FragmentComponentManager cachedComponentManager = null;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A null base context marks a detached fragment; unless the fix is disabled, null is
        // returned instead of the kept wrapper.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Members are injected only once per instance.
    public void injectIfNecessary() {
        if (!this.injected) {
            // The flag is set ahead of the injector call, so only the first call injects. The cast
            // throws ClassCastException unless this is a FeedbackFragment.
            this.injected = true;
            ((FeedbackFragment_GeneratedInjector) generatedComponent()).injectFeedbackFragment((FeedbackFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The superclass goes first so that a base context exists for initContext to wrap.
        super.onAttach(context);
        initContext();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone gives inflated views a context wrapped for this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A previously built wrapper must map to this same activity, so reattaching to a different
        // activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNecessary();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                // The second null check inside the lock keeps racing threads from building two
                // managers.
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
