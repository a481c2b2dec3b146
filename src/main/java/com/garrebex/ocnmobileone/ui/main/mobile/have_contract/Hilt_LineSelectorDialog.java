/*
 * Injects dependencies into LineSelectorDialog, which it casts itself to before injecting.
 * Attaching builds a wrapper over the host context a single time, then performs a single member
 * injection through the component held by a lazily created FragmentComponentManager. getContext
 * and the layout inflater return contexts bound to this fragment, and view models use a factory
 * from DefaultViewModelFactories. The manager, wrapper and injected flag are only ever set, never
 * reset, so the first attach determines them for the instance.
 */
package com.garrebex.ocnmobileone.ui.main.mobile.have_contract;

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

public abstract class Hilt_LineSelectorDialog extends BaseFragment implements GeneratedComponentManagerHolder {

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
        // The volatile read avoids locking after the first creation, and the check repeated inside
        // the synchronized block prevents a duplicate manager when two threads race.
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
     * Created from the first available host context and reused afterwards, including after detach.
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
        // A null host with the default false flag yields null. When the fix is disabled and a
        // wrapper was made earlier, it is returned even after detach.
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
     * The flag is raised before the component call, so a second onAttach overload on the same
     * attach skips injection, and a thrown error leaves injection marked done.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            LineSelectorDialog lineSelectorDialog = ((LineSelectorDialog) UnsafeCasts.unsafeCast(this));
            ((LineSelectorDialogInjector) generatedComponent()).injectLineSelectorDialog(lineSelectorDialog);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from the superclass is supplied as the fallback, and
        // DefaultViewModelFactories returns the one to use.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A previously created wrapper must map back to this activity. Attaching a kept instance
        // to a different activity fails with the message below instead of reusing the old wrapper.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
