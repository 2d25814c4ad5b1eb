/*
 * Finishes a BaseTvActivity as soon as its support fragment back stack becomes empty, for as long
 * as the activity is started. The constructor builds a callback that reads the back stack entry
 * count and calls finish() when it is zero. A single listener instance forwards every back stack
 * change to that callback. The listener is added on ON_START and removed on ON_STOP, so back stack
 * changes made while the activity is stopped never close it.
 */
package com.tordaria.zabava.ui.common;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.leanback.presenter.BaseTvActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BackStackListenerObserver implements LifecycleObserver {
    public final BaseTvActivity activity;
    public final Function0<Unit> backStackCallback;
    /**
     * One stored instance is required: removeOnBackStackChangedListener must get the same object
     * that was added, or the listener would stay registered.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            BackStackListenerObserver.this.backStackCallback.invoke();
        }
    };

    public BackStackListenerObserver(BaseTvActivity baseTvActivity) {
        this.activity = baseTvActivity;
        // Finishes the activity once its back stack is empty
        final class BackStackCallback extends Lambda implements Function0 {
            BackStackCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Example: popping the only entry leaves a count of 0 and the activity finishes;
                // with two entries, one pop leaves 1 and nothing happens.
                if (BackStackListenerObserver.this.activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    BackStackListenerObserver.this.activity.finish();
                }
                return Unit.INSTANCE;
            }
        }
        this.backStackCallback = new BackStackCallback();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onActivityStart() {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        supportFragmentManager.addOnBackStackChangedListener(this.backStackListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onActivityStop() {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        supportFragmentManager.removeOnBackStackChangedListener(this.backStackListener);
    }
}
