/*
 * Adds dependency injection to MobileTabFragment, which it casts itself to when injecting. On
 * attach it wraps the host context once, then injects members once through the component of a
 * FragmentComponentManager created on first use. getContext and onGetLayoutInflater return
 * contexts tied to this fragment, and view models are created through the factory from
 * DefaultViewModelFactories. Because the wrapper, manager and injected flag are never reset, the
 * state from the first attach lasts for the whole instance.
 */
package com.garrebex.ocnmobileone.ui.main.mobile;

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

public abstract class Hilt_MobileTabFragment extends BaseFragment implements GeneratedComponentManagerHolder {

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
        // Checking before and after taking the lock means a manager is built once, and calls made
        // after it is published skip synchronization through the volatile read.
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
     * Set on the first initialization that sees a host context, and not cleared when the fragment
     * detaches.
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
        // Before any attach, the flag is false and the host is null, so this returns null. After
        // detach with the fix disabled, the flag is true and the cached wrapper is still returned.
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
     * Marking injection done before performing it makes repeat calls from both onAttach overloads
     * harmless, and means a failure is not attempted again.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            MobileTabFragment mobileTabFragment = ((MobileTabFragment) UnsafeCasts.unsafeCast(this));
            ((MobileTabFragment_GeneratedInjector) generatedComponent()).injectMobileTabFragment(mobileTabFragment);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories receives this fragment and the superclass factory as a
        // fallback, and decides which factory to return.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // An existing wrapper must resolve to the activity now attaching. A kept instance attached
        // to a different activity fails this check instead of using a stale context.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
