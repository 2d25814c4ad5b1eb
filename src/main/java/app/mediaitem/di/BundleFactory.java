package app.mediaitem.di;

import android.os.Bundle;
import app.ui.events.BundleGenerator;

public final class BundleFactory implements BundleGenerator {
    @Override
    public Bundle createBundle(Integer firstValue, Integer secondValue) {
        return new Bundle();
    }
}
