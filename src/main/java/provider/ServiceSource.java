package provider;

import tv.ResourceResolver;

/**
 * Supplies the ResourceResolver. ProviderComponent rejects a null return with an exception.
 */
public interface ServiceSource {
    ResourceResolver getService();
}
