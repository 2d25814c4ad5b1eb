/*
 * Fragment whose view is the karaoke_video_fragment layout, inflated without attaching it to the
 * container; the fragment manager attaches it.
 */
package karaoke.view;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ru.rt.video.app.tw.R;

public final class KaraokeVideoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.karaoke_video_fragment, viewGroup, false);
    }
}
