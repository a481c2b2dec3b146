/*
 * Wires dependency injection into OtherApplicationFragment, a web-view fragment using
 * FragmentCouponBinding. componentManager lazily creates the FragmentComponentManager whose
 * component injects the fragment. Both onAttach overloads first wrap the host context and then
 * inject, and a flag keeps injection to once per instance. The context and layout inflater the
 * fragment exposes are wrappers bound to it, and the default ViewModel factory is routed through
 * DefaultViewModelFactories.
 */
package com.garrebex.ocnmobileone.ui.otherapplication;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.garrebex.ocnmobileone.databinding.FragmentCouponBinding;
import com.garrebex.ocnmobileone.ui.BaseWebViewFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OtherApplicationFragment extends BaseWebViewFragment<FragmentCouponBinding> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    /**
     * Guards injectFragment and is never reset, so a reattached instance is not injected again.
     */
    private boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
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
        // Not final, so a subclass may supply another manager; componentManager calls it at most
        // once per instance.
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            OtherApplicationFragment_GeneratedInjector _generatedInjector = (OtherApplicationFragment_GeneratedInjector) generatedComponent();

            // The explicit cast throws ClassCastException if the runtime object is not an
            // OtherApplicationFragment. The cast on the line above likewise fails unless the
            // component implements the injector interface.
            _generatedInjector.injectOtherApplicationFragment((OtherApplicationFragment) UnsafeCasts.unsafeCast(this));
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
            // The wrapper and the flag are set together from the same base context, and only while
            // componentContext is null, so later attaches reuse the first values.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that the returned factory builds on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstance);
        // Views inflated by this fragment get a context wrapped around this fragment rather than
        // the plain host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Reattaching to another activity fails this check with IllegalStateException; a first
        // attach passes because componentContext is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }
}
