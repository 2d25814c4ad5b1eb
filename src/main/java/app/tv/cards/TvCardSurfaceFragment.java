/*
 * Fragment whose view is only the inflated card surface layout; it adds no behaviour of its own.
 */
package app.tv.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class TvCardSurfaceFragment extends Fragment {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing the container with attachToRoot false gives the view the container's layout
        // params while leaving the attaching to the fragment manager.
        View inflate = layoutInflater.inflate(R.layout.tvcard_surface_fragment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.tvcard_surface_fragment, container, false)");
        return inflate;
    }
}
