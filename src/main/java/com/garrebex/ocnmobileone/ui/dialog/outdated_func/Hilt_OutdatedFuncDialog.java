/*
 * Gives a plain DialogFragment Hilt field injection, through OutdatedFuncDialogEntryPoint rather
 * than a per-dialog injector type. The first attach wraps the host context and builds a component
 * manager lazily under a lock; its component then injects the instance once. getContext, the
 * layout inflater and the view-model factory all expose that component. Two constructors forward
 * to DialogFragment, and onAttach overrides must call super.
 */
package com.garrebex.ocnmobileone.ui.dialog.outdated_func;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OutdatedFuncDialog extends DialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Filled from isFragmentGetContextFixDisabled; when true, getContext keeps returning the
     * cached wrapper after detach.
     */
    private boolean contextFlagEnabled;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Creates the wrapper and reads the flag only once, at the first call with componentContext
     * null; re-attaching never refreshes either.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: no lock once the manager exists, and never
        // two managers built.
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
     * Subclass hook; componentManager invokes it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null, so this returns null with the flag
        // false and the first-attach wrapper with it true.
        if (super.getContext() == null && !contextFlagEnabled) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, which acts as the fallback for view models
        // it does not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Both onAttach overloads end here; the flag is set before injecting, so injection
            // runs once and is not retried after an exception.
            injected = true;
            ((OutdatedFuncDialogEntryPoint)generatedComponent()).injectOutdatedFuncDialog(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // super attaches first so there is a host context for ensureComponentContext to wrap.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater see a context tied to this fragment's
        // component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public Hilt_OutdatedFuncDialog() {
        super();
    }

    /**
     * Passes the layout id to DialogFragment, which inflates it as the content view in its default
     * onCreateView.
     */
    public Hilt_OutdatedFuncDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A wrapper from an earlier attach must match this activity; a kept instance attached to a
        // new activity fails here.
        Preconditions.checkState(wrappedContext == null ||
                FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
