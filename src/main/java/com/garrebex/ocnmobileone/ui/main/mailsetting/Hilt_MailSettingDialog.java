/*
 * Supplies dependency injection for MailSettingDialog, which it casts itself to when injecting.
 * Either onAttach overload wraps the host context once and then injects members once through the
 * component from a lazily built FragmentComponentManager. getContext and onGetLayoutInflater hand
 * out contexts tied to this fragment, and view-model creation goes through
 * DefaultViewModelFactories. The wrapper, the injected flag and the manager are set once and never
 * cleared, so the first attach fixes them for the instance's lifetime.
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

import com.garrebex.ocnmobileone.ui.FullWidthDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MailSettingDialog extends FullWidthDialogFragment implements GeneratedComponentManagerHolder {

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
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each building one.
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
     * Built only once a host context exists, then reused; it stays set after detach.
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
        // Before the first attach the flag is still false, so a null host gives null. After a
        // detach with the fix disabled (flag true), the cached wrapper is returned instead.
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
     * The flag is set before injecting, so whichever onAttach overload runs second does nothing,
     * and a failed injection is not retried.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            MailSettingDialog mailSettingDialog = ((MailSettingDialog) UnsafeCasts.unsafeCast(this));
            ((MailSettingDialog_GeneratedInjector) generatedComponent()).injectMailSettingDialog(mailSettingDialog);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback, and the factory
        // DefaultViewModelFactories chooses is returned.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // If a wrapper already exists, the new activity must be the one it wraps. Reattaching this
        // instance to another activity fails here rather than keeping the stale wrapper.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
