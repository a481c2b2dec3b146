/*
 * Performs ForceUpdateActivity's member injection a single time. The constructor registers a
 * context-available listener that calls inject(), and inject() hands the activity to the injector
 * through its component holder.
 */
package com.garrebex.ocnmobileone.ui.forceupdate;

import android.content.Context;

import com.garrebex.ocnmobileone.ui.BaseActivity;

import hilt.GeneratedComponentManagerHolder;
import hilt.UnsafeCasts;

public abstract class Hilt_ForceUpdateActivity extends BaseActivity {

    private boolean injected = false;

    public Hilt_ForceUpdateActivity() {
        super();
        registerContextListener();
    }

    // Member injection runs once the activity's context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new contextaware.ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // The injected flag makes any later call, from the listener or elsewhere, do nothing, so
        // members are injected only once.
        if (!injected) {
            injected = true;
            ((ForceUpdateActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectForceUpdateActivity((ForceUpdateActivity) UnsafeCasts.<Object>unsafeCast(this));
        }
    }
}
