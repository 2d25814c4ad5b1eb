/*
 * Declares the callbacks a media-item screen offers for messages, closing, opening target links
 * and showing service screens. It also holds static helpers that fill in default arguments. Each
 * helper takes the view, the real arguments and an int mask. A set bit replaces the argument at
 * that position with a fixed default, and the helper then calls the matching view method.
 */
package app.auth;

import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

public interface MediaItemView {
    void showMessage(String message);

    void close();

    void navigateToTarget(TargetLink targetLink);

    void showServiceScreen(Service service, int[] filteredChannelIds, boolean isPackagePurchased);

    void showTarget(TargetLink targetLink, boolean isPackageDemoAllowed);

    /**
     * Mask bits count the parameters after the view, starting from 1: the first argument is bit 1,
     * the second bit 2 and the third bit 4.
     */
    public static final class ScreenViewDefaults {
        public static void showServiceScreen(MediaItemView screenView, Service service, int[] filteredChannelIds, boolean isPackagePurchased, int mask, Object marker) {
            // Example: mask 4 with isPackagePurchased true sends false, while mask 0 keeps true.
            if ((mask & 4) != 0) {
                isPackagePurchased = false;
            }
            screenView.showServiceScreen(service, null, isPackagePurchased);
        }

        public static void navigateToTarget(MediaItemView screenView, TargetLink targetLink, int mask, Object marker) {
            screenView.navigateToTarget(null);
        }

        public static void showTarget(MediaItemView screenView, TargetLink targetLink, boolean isPackageDemoAllowed, int mask, Object marker) {
            if ((mask & 2) != 0) {
                isPackageDemoAllowed = false;
            }
            screenView.showTarget(targetLink, isPackageDemoAllowed);
        }

        /**
         * This overload and openTargetLink both reuse showTarget, so bit 2 alone resets the demo
         * flag.
         */
        public static void navigateToTarget(MediaItemView screenView, TargetLink targetLink, boolean isPackageDemoAllowed, int mask, Object marker) {
            showTarget(screenView, targetLink, isPackageDemoAllowed, mask, marker);
        }

        public static void openTargetLink(MediaItemView screenView, TargetLink targetLink, boolean isPackageDemoAllowed, int mask, Object marker) {
            showTarget(screenView, targetLink, isPackageDemoAllowed, mask, marker);
        }

        // Bit 1 drops the link, so the router opens its default (main) screen.
        public static void openDefault(MediaItemView screenView, TargetLink targetLink, int mask, Object marker) {
            screenView.navigateToTarget((mask & 1) != 0 ? null : targetLink);
        }

        // Bit 1 leaves the message empty.
        public static void showMessage$default(MediaItemView screenView, String message, int mask, Object marker) {
            screenView.showMessage((mask & 1) != 0 ? "" : message);
        }
    }
}
