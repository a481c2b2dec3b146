/*
 * Provides dependency injection for LineContractInProcessFragment, which it casts itself to when
 * injecting. The first onAttach wraps the host context, then injects members through the component
 * from a FragmentComponentManager built lazily on first request. Later onAttach calls reuse both
 * steps without repeating them. getContext and onGetLayoutInflater supply contexts tied to this
 * fragment, and the view-model factory is obtained from DefaultViewModelFactories. None of the
 * wrapper, manager or injected flag is ever reset, so they persist across detach and reattach.
 */
package com.garrebex.ocnmobileone.ui.main.mobile.contract_in_process;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.garrebex.ocnmobileone.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LineContractInProcessFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Lazily created component manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    /**
     * Lock used to guard creation of the component manager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Whether members have already been injected.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // The outer null check avoids locking once the volatile field is set, and the inner check
        // under the lock keeps concurrent first calls from creating two managers.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Creates a new component manager {@link FragmentComponentManager}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Built once a host context is available, then shared by getContext and the attach check; it
     * survives detach.
     */
    private ContextWrapper componentContext;
    // Set when the fragment getContext() fix is disabled.
    private boolean fragmentGetContextFix;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // A fresh instance has the flag false, so with no host this returns null. Once a wrapper
        // exists and the fix is disabled, a detached fragment still gets that wrapper back.
        if (super.getContext() == null && !fragmentGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater into a context wrapper bound to this fragment.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
    /**
     * Setting the flag first means the two onAttach overloads inject only once between them, and
     * an injection that throws is not rerun.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            LineContractInProcessFragment lineContractInProcessFragment = ((LineContractInProcessFragment) UnsafeCasts.unsafeCast(this));
            ((LineContractInProcessFragment_GeneratedInjector) generatedComponent()).injectLineContractInProcessFragment(lineContractInProcessFragment);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory serves as the fallback, and the factory picked by
        // DefaultViewModelFactories is what view models use.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // When a wrapper is already cached, its activity must equal the one being attached. Moving
        // a kept instance to another activity fails here rather than keeping the old context.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
