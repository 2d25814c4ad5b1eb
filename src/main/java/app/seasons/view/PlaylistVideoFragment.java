/*
 * Fragment that only inflates the playlist_video_fragment layout as its view, keeping no state and
 * adding no behaviour.
 */
package app.seasons.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.tw.R;

public final class PlaylistVideoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.playlist_video_fragment, container, false);
    }
}
