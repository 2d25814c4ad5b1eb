/*
 * A fragment whose only behavior is inflating the video surface layout; ZERO is set to 0 in a
 * static initializer.
 */
package app.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class VideoSurfaceFragment extends Fragment {

  public static final int ZERO;

  static {
    ZERO = 0;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to its container.
    return layoutInflater.inflate(R.layout.video_surface_fragment, viewGroup, false);
  }
}
