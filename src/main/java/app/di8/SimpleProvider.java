package app.di8;

import java.util.Objects;

import javax.inject.Provider;

import app.di3.AppModule;
import schedulers.RxSchedulers;
import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;

/**
 * Kind 0 builds a MemoryPolicyHelper, 1 an RxSchedulers, and any other value a CacheManager.
 * Each get creates a new instance. The module is only null-checked, never used to build anything.
 */
public final class SimpleProvider implements Provider {
    public final int kind;
    public final AppModule module;

    public SimpleProvider(AppModule module, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                this.module = module;
                return;
            }
            this.module = module;
            return;
        }
        this.module = module;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                Objects.requireNonNull(module);
                return new MemoryPolicyHelper();
            }
            case 1: {
                Objects.requireNonNull(module);
                return new RxSchedulers();
            }
            default: {
                Objects.requireNonNull(module);
                return new CacheManager();
            }
        }
    }
}
