/*
 * Connects HomeSettingFragment to Hilt. The fragment's context is wrapped once on attach, and its
 * fields are injected once through a FragmentComponentManager created lazily under a private lock.
 * getContext, the inflater and the default ViewModel factory are overridden to hand out Hilt-aware
 * objects.
 */
package com.garrebex.ocnmobileone.ui.main.homesetting;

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

import androidx.annotation.MainThread;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeSettingFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Starts false. inject() sets it before the first injection, and later calls do nothing.
     */
    private boolean injected = false;

    public Hilt_HomeSettingFragment() {
        super();
    }

    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    private void initializeContext() {
        // If both onAttach overloads run, both reach here, but only the first builds the wrapper
        // and reads the flag.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: the inner null test stops a thread that waited on the lock
            // from creating a second manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((HomeSettingFragment_GeneratedInjector) generatedComponent()).injectHomeSettingFragment((HomeSettingFragment) UnsafeCasts.<Object>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is false, so a missing base context yields null rather
        // than building a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is a clone whose context wraps the original together with this
        // fragment; the original inflater is left as it was.
        return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The activity behind an existing wrapper must match the activity now attaching, and a
        // mismatch fails with this message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        // Has no effect if injection already ran from onAttach(Context).
        inject();
    }
}
