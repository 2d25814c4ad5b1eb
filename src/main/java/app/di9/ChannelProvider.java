/*
 * Implements ServiceSource by passing getService straight to the stored SubcomponentApi's
 * resourceResolver and throwing a NullPointerException if that returns null.
 */
package app.di9;

import java.util.Objects;

import app.di4.SubcomponentApi;
import app.util4.ResourceResolver;
import provider.ServiceSource;

public final class ChannelProvider implements ServiceSource {
    public final SubcomponentApi serviceComponent;

    public ChannelProvider(final SubcomponentApi serviceComponent, final ChannelBuilder channelBuilder) {
        // Stored without a null check, so a null component fails only when getService runs.
        this.serviceComponent = serviceComponent;
    }

    @Override public final ResourceResolver getService() {
        final ResourceResolver resourceResolver = serviceComponent.resourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        return resourceResolver;
    }
}
