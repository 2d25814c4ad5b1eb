/*
 * Opens a Target of any payload type, or shows a Fragment with an int.
 */
package media.navigation;

import androidx.fragment.app.Fragment;

import ru.rt.video.app.networkdata.data.mediaview.Target;

public interface MediaNavigator {
    void openTarget(Target<?> target);

    void showFragment(Fragment fragment, int i);
}
