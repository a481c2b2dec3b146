/*
 * Wires dependency injection into MailSettingFragment, which it casts itself to when injecting.
 * Each onAttach overload first builds a context wrapper over the host, only once, and then runs a
 * one-time member injection through the component held by a lazily created
 * FragmentComponentManager. getContext and the layout inflater expose contexts bound to this
 * fragment, and the default view-model factory comes from DefaultViewModelFactories. The manager,
 * the wrapper and the injected flag are assigned once and never reset for the life of the
 * instance.
 */
package com.garrebex.ocnmobileone.ui.main.mailsetting;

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

public abstract class Hilt_MailSettingFragment extends BaseFragment implements GeneratedComponentManagerHolder {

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
        // The volatile field lets later calls skip the lock. The repeated null check under the
        // lock ensures only one manager is ever created.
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
     * Created on the first attach, or on a getContext call that follows it, and kept after detach.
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
        // With no host and the flag false (the default before any attach), null is returned. A
        // detached fragment whose fix is disabled keeps returning its old wrapper.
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
     * The flag flips before the component call, so the second onAttach overload skips injection,
     * and an exception during injection is not retried.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            MailSettingFragment mailSettingFragment = ((MailSettingFragment) UnsafeCasts.unsafeCast(this));
            ((MailSettingFragmentInjector) generatedComponent()).injectMailSettingFragment(mailSettingFragment);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed over as the fallback, and DefaultViewModelFactories
        // returns the factory actually used.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A wrapper from an earlier attach must belong to this same activity. Otherwise this check
        // fails with the message below, so a kept instance cannot reuse a wrapper for a different
        // activity.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
