/*
 * Wires dependency injection into OshieteQAFragment, a web-view fragment using
 * FragmentOshieteQaBinding. A FragmentComponentManager built lazily on first use holds the
 * fragment's component. On attach, the host context is wrapped once, and the component, cast to
 * the fragment's injector, injects the subclass a single time. getContext and the layout inflater
 * hand out wrappers tied to this fragment, and ViewModels come from a factory layered over the
 * superclass one.
 */
package com.garrebex.ocnmobileone.ui.oshiete_qa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.garrebex.ocnmobileone.databinding.FragmentOshieteQaBinding;
import com.garrebex.ocnmobileone.ui.BaseWebViewFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OshieteQAFragment extends BaseWebViewFragment<FragmentOshieteQaBinding> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    /**
     * Stays false until initializeContext reads it, so a fragment that was never attached gets
     * null from getContext.
     */
    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once a manager exists, and the
        // re-check inside the lock keeps two racing first callers from building two managers.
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

    public void injectFragment() {
        // Both onAttach overloads call this. The flag is set before injecting, so later calls do
        // nothing and an injection that throws is not retried.
        if (!this.injected) {
            this.injected = true;
            OshieteQAFragment_GeneratedInjector _generatedInjector = (OshieteQAFragment_GeneratedInjector) generatedComponent();

            _generatedInjector.injectOshieteQAFragment((OshieteQAFragment) UnsafeCasts.unsafeCast(this));
        }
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
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The superclass attaches first so super.getContext() is non-null when initializeContext
        // wraps it.
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstance);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A first attach has no wrapper and passes. Later, the stored wrapper must resolve to this
        // same activity, or IllegalStateException is thrown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }
}
