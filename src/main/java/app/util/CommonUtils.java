package app.util;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin helpers the decompiled Java fragments and components call: bundles from key/value pairs,
 * the fragment view-binding delegate, a synchronized lazy value, and the Dagger builder check.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** A Bundle holding each pair's value under its key. */
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** The fragment's view binding, created from its view by the factory and cleared on view destroy. */
    public static <F extends Fragment, T extends ViewBinding> ViewBindingProperty<F, T> viewBinding(Fragment fragment, Function1<? super F, ? extends T> factory) {
        return FragmentViewBindings.viewBindingFragment(fragment, factory);
    }

    /** A value created by the initializer on first use, once. */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** Fails when a required component or module was not set on a Dagger builder. */
    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
