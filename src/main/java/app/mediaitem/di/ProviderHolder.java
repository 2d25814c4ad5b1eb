package app.mediaitem.di;

import app.mediainfo.InfoBlockDelegate;
import java.util.Objects;

/**
 * Kind 0 yields BundleFactory and any other kind yields InfoBlockDelegate. Neither needs other
 * providers, so only the module is held.
 */
public final class ProviderHolder implements javax.inject.Provider {
    public final int kind;
    public final TelleTixModule module;

    public ProviderHolder(TelleTixModule telleTixModule, int kind) {
        this.kind = kind;
        this.module = telleTixModule;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                // Throws NullPointerException when the module is null, though the module is not
                // otherwise used.
                Objects.requireNonNull(this.module);
                return new BundleFactory();
            default:
                Objects.requireNonNull(this.module);
                return new InfoBlockDelegate();
        }
    }
}
