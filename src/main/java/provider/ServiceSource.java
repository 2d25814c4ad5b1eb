/*
 * Declares one accessor that supplies a ResourceResolver.
 */
package provider;

import app.util4.ResourceResolver;

public interface ServiceSource {
    ResourceResolver getService();
}
