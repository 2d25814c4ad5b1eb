/*
 * Generic AdapterDelegatesManager subclass that adds no members of its own.
 */
package app.details;

import app.adapter.AdapterDelegatesManager;

public class BaseItemDelegate<T> extends AdapterDelegatesManager<T> {
}
