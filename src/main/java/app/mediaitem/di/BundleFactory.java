/*
 * Gives a new, empty Bundle on every call, whatever integers are passed.
 */
package app.mediaitem.di;

import android.os.Bundle;


public final class BundleFactory implements app.ui.events.BundleFactory {
    @Override
    public Bundle createBundle(Integer firstValue, Integer secondValue) {
        return new Bundle();
    }
}
