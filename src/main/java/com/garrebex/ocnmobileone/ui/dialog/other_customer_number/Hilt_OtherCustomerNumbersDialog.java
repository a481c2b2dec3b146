/*
 * Ties a full-width dialog fragment to Hilt so that its subclass's fields are injected on attach.
 * The host context is wrapped once, and a lock-guarded, lazily built component manager supplies
 * the component that performs a single injection. getContext, the layout inflater and the default
 * view-model factory each route through that same component. Subclasses that override onAttach
 * must call super.
 */
package com.garrebex.ocnmobileone.ui.dialog.other_customer_number;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.garrebex.ocnmobileone.ui.FullWidthDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OtherCustomerNumbersDialog extends FullWidthDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Takes the value of isFragmentGetContextFixDisabled; getContext uses it to choose between
     * null and the cached wrapper once detached.
     */
    private boolean contextFlagEnabled;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * First call wins: after componentContext is set, neither it nor the flag changes, even if the
     * fragment later attaches again.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Volatile plus a second check under componentLock gives lazy, single creation without
        // locking on every call.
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
     * Subclass hook called at most once, from componentManager; its result serves every later
     * generatedComponent call.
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
        // With no host context, returns null when the flag is false, matching a plain fragment;
        // with it true, returns the wrapper saved at first attach.
        if (super.getContext() == null && !contextFlagEnabled) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles injected view models, and the superclass factory is passed in as
        // the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Setting the flag before the call keeps injection to one run per instance, though
            // both onAttach overloads arrive here.
            injected = true;
            ((OtherCustomerNumbersDialog_GeneratedInjector)generatedComponent()).injectOtherCustomerNumbersDialog(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // super.onAttach goes first so super.getContext() is already set when the wrapper is made.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps this fragment's component, giving inflated views access to it.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Any existing wrapper must come from this activity; attaching the same instance to
        // another activity fails this check.
        Preconditions.checkState(wrappedContext == null ||
                FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
