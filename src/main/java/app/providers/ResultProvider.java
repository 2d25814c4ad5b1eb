/*
 * Gives callers access to a CollectionPageLoader supplied by the implementing class.
 */
package app.providers;

import app.collection.CollectionPageLoader;

public interface ResultProvider {

    public CollectionPageLoader getLoader();
}
