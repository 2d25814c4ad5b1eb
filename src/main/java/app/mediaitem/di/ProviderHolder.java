/*
 * Creates, by kind, either a BundleFactory or an InfoBlockDelegate. Kind 0 gives the BundleFactory
 * from this package, since no other is imported; any other kind gives the InfoBlockDelegate.
 * Neither needs dependencies, and the module is only null-checked.
 */
package app.mediaitem.di;

import app.mediainfo.InfoBlockDelegate;
import java.util.Objects;

public final class ProviderHolder implements javax.inject.Provider {
    public final int kind;
    public final MediaItemDetailsModule module;

    public ProviderHolder(MediaItemDetailsModule mediaItemDetailsModule, int kind) {
        this.kind = kind;
        this.module = mediaItemDetailsModule;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                Objects.requireNonNull(this.module);
                return new BundleFactory();
            default:
                Objects.requireNonNull(this.module);
                return new InfoBlockDelegate();
        }
    }
}
