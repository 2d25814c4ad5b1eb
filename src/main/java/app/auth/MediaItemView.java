package app.auth;

import app.ui.support.ScreenRouter;

import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import screens.MediaItemScreen;

public interface MediaItemView extends ScreenRouter {
    void showMessage(String message);

    void close();

    void navigateToTarget(TargetLink targetLink);

    void showServiceScreen(Service service, int[] filteredChannelIds, boolean isPackagePurchased);

    void showTarget(TargetLink targetLink, boolean isPackageDemoAllowed);

    /**
     * Fills in omitted arguments: each set bit in mask replaces the matching argument with its
     * default before delegating. marker is never read.
     */
    public static final class ScreenViewDefaults {
        public static void showServiceScreen(MediaItemView screenView, Service service, int[] filteredChannelIds, boolean isPackagePurchased, int mask, Object marker) {
            // Bit 4 marks isPackagePurchased as omitted, so it falls back to false.
            if ((mask & 4) != 0) {
                isPackagePurchased = false;
            }
            ((MediaItemScreen) screenView).showServiceScreen(service, null, isPackagePurchased);
        }

        public static void navigateToTarget(MediaItemView screenView, TargetLink targetLink, int mask, Object marker) {
            screenView.navigateToTarget(null);
        }

        public static void showTarget(MediaItemView screenView, TargetLink targetLink, boolean isPackageDemoAllowed, int mask, Object marker) {
            // Bit 2 marks isPackageDemoAllowed as omitted, so it falls back to false.
            if ((mask & 2) != 0) {
                isPackageDemoAllowed = false;
            }
            screenView.showTarget(targetLink, isPackageDemoAllowed);
        }
    }
}
