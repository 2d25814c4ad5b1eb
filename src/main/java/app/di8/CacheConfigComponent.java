/*
 * Adapts an AppComponent to the ConfigComponent contract by delegation: each getter but getSession
 * forwards to the wrapped component on every call, so callers get whatever that component returns
 * at that moment, with nothing cached here. The signature check is fixed at construction and
 * handed out unchanged.
 */
package app.di8;

import app.util4.CacheManager;
import app.util4.EventsBroadcastManager;
import app.util4.MemoryManager;
import app.util4.MemoryPolicyHelper;
import app.util4.SignatureCheck;

import schedulers.RxSchedulers;

import tv.AppInfoHelper;
import tv.ConnectionUtils;

/**
 * The config view of the cache component: the same bindings as {@link AppComponent}, with the
 * application's signature check in place of the session.
 */
public final class CacheConfigComponent implements ConfigComponent {
    private final AppComponent component;
    private final SignatureCheck signatureCheck;

    /**
     * Neither argument is null-checked. A null component fails only when a forwarded getter is
     * first called, and a null signatureCheck is returned as is by getSession.
     */
    public CacheConfigComponent(AppComponent component, SignatureCheck signatureCheck) {
        this.component = component;
        this.signatureCheck = signatureCheck;
    }

    @Override
    public RxSchedulers getAnalytics() {
        return component.getAnalytics();
    }

    @Override
    public CacheManager getCache() {
        return component.getCache();
    }

    @Override
    public ConnectionUtils getCore() {
        return component.getCore();
    }

    @Override
    public AppInfoHelper getMedia() {
        return component.getMedia();
    }

    @Override
    public MemoryPolicyHelper getQueue() {
        return component.getQueue();
    }

    @Override
    public MemoryManager getService() {
        return component.getService();
    }

    @Override
    public SignatureCheck getSession() {
        return signatureCheck;
    }

    @Override
    public EventsBroadcastManager getStore() {
        return component.getStore();
    }
}
