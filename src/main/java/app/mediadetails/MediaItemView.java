/*
 * Declares the view contract a media-item details screen implements, with callbacks for showing
 * the item, its type, genre, people, purchase options and messages. It also carries nested holders
 * of static helpers that read a bit mask to decide which arguments fall back to defaults. The
 * finish helpers cast the view to ScreenRouter and call finishWithResult, the action helpers call
 * showAction, and the purchase helpers call showPurchaseOptions. Defaults holds all of that mask
 * decoding.
 */
package app.mediadetails;

import app.ui.support.ScreenRouter;

import app.auth.ScreenPresenter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Genre;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.Person;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.PurchaseParam;
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock;

import ui.card2.CardImageLoader;

import kotlin.Unit;

/**
 * Implementations also take on CardImageLoader's members, and the finish helpers below further
 * require the implementing object to be a ScreenRouter.
 */
public interface MediaItemView extends CardImageLoader
{
    void hideLoader();

    /**
     * The boolean here is the flag that Defaults.showAction forces to false when mask bit 4 is
     * set.
     */
    void showAction(Function1<? super ScreenPresenter, Unit> p0, Function0<Unit> p1, boolean p2);

    void showDialog(Function1<? super ScreenPresenter, Unit> p0);

    void showGenre(Genre p0);

    void showMediaItemBlock(MediaItemFullInfo p0, ShelfMediaBlock p1);

    void showMediaItemInfo(MediaItemFullInfo p0);

    void showMediaItemType(Integer p0, MediaItemType p1, Integer p2);

    void showMessage(String p0, String p1);

    void showPerson(Person p0);

    /**
     * Arguments come in the order Defaults.showPurchaseOptions fills them: option, target id,
     * content type, route action, full info, parameter map, callback.
     */
    void showPurchaseOptions(PurchaseOption p0, int p1, ContentType p2, int p3, MediaItemFullInfo p4, Map<String, Object> p5, Function1<? super ScreenPresenter, Unit> p6);

    void showPurchaseParam(PurchaseParam p0);

    /** Told once per screen, when the item's full info has first been loaded. */
    void onMediaItemLoaded(MediaItemFullInfo mediaItemFullInfo);

    /** Told when the item's info could not be loaded and the caller passed no callback of its own. */
    default void onLoadingFailed() { hideLoader(); }

    /**
     * Holds the mask-decoding logic that the alias holders below forward to.
     */
    public static final class Defaults {
        public static void finishWithResult(final MediaItemView mediaItemView, int resultCode, int mask, Object marker) {
            // Bit 1 swaps the result code for 0: resultCode 5 with mask 1 finishes with 0, and
            // with mask 0 it finishes with 5. The cast throws ClassCastException unless the view
            // also implements ScreenRouter.
            int code = (mask & 1) != 0 ? 0 : resultCode;
            ((ScreenRouter) mediaItemView).finishWithResult(code);
        }

        public static void showAction(MediaItemView mediaItemView, Function1 action, Function0 canselAction, boolean hideLoaderIfHiddenProcess, int mask, Object marker) {
            // Only bit 4 is read: mask 4 passes false whatever flag was given, and mask 0 passes
            // the flag as given. Both lambdas always pass through unchanged.
            mediaItemView.showAction(action, canselAction, (mask & 4) != 0 ? false : hideLoaderIfHiddenProcess);
        }

        /**
         * The option and the callback are never defaulted, so bit 1 has no effect here. For
         * example, mask 0x22 sends target id 0 and a new empty LinkedHashMap, with the other
         * arguments as given. A defaulted map is created per call, so no two calls share one.
         */
        public static void showPurchaseOptions(MediaItemView mediaItemView, PurchaseOption purchaseOption, int targetId, ContentType itemContentType, int routeAction, MediaItemFullInfo mediaItemFullInfo, Map params, Function1 callback, int mask, Object marker) {
            // Bits of mask mark arguments that fall back to their defaults
            mediaItemView.showPurchaseOptions(purchaseOption, (mask & 2) != 0 ? 0 : targetId, (mask & 4) != 0 ? null : itemContentType, (mask & 8) != 0 ? 0 : routeAction,
                    (mask & 0x10) != 0 ? null : mediaItemFullInfo, (mask & 0x20) != 0 ? new LinkedHashMap<>() : params, callback);
        }
    }

    /*
     * The router's calls with their defaulted arguments, under the names the callers use. Each
     * (router, resultCode, mask, marker) call finishes the screen with the result code, 0 when bit
     * 1 is set; each (router, setup, action, flag, mask, marker) call runs the action behind the
     * authorization gate, with the flag false when bit 4 is set.
     */
    public static final class MediaItemViewDefaults {
        /**
         * Each alias in this class only forwards to Defaults, so a change to the mask handling
         * there reaches all of them at once.
         */
        public static void goBack(MediaItemView view, int resultCode, int mask, Object marker) {
            Defaults.finishWithResult(view, resultCode, mask, marker);
        }

        public static void navigateBack(MediaItemView view, int resultCode, int mask, Object marker) {
            Defaults.finishWithResult(view, resultCode, mask, marker);
        }

        public static void back$default(MediaItemView view, int resultCode, int mask, Object marker) {
            Defaults.finishWithResult(view, resultCode, mask, marker);
        }

        public static void navigate(MediaItemView view, int resultCode, int mask, Object marker) {
            Defaults.finishWithResult(view, resultCode, mask, marker);
        }

        public static void showDefault(MediaItemView view, int resultCode, int mask, Object marker) {
            Defaults.finishWithResult(view, resultCode, mask, marker);
        }

        public static void navigateAuthorized(MediaItemView view, Function1 setup, Function0 action, boolean performActionOnAuthorized, int mask, Object marker) {
            Defaults.showAction(view, setup, action, performActionOnAuthorized, mask, marker);
        }

        public static void runAuthorized(MediaItemView view, Function1 setup, Function0 action, boolean performActionOnAuthorized, int mask, Object marker) {
            Defaults.showAction(view, setup, action, performActionOnAuthorized, mask, marker);
        }

        public static void runWithAuthorization$default(MediaItemView view, Function1 setup, Function0 action, boolean performActionOnAuthorized, int mask, Object marker) {
            Defaults.showAction(view, setup, action, performActionOnAuthorized, mask, marker);
        }

        /**
         * Passes all ten arguments through untouched; bits 2 to 0x20 are decoded in
         * Defaults.showPurchaseOptions.
         */
        public static void showPurchaseOptions(MediaItemView view, PurchaseOption purchaseOption, int targetId, ContentType itemContentType, int routeAction, MediaItemFullInfo mediaItemFullInfo, Map params, Function1 callback, int mask, Object marker) {
            Defaults.showPurchaseOptions(view, purchaseOption, targetId, itemContentType, routeAction, mediaItemFullInfo, params, callback, mask, marker);
        }

        public static void showPurchaseOptions$default(MediaItemView view, PurchaseOption purchaseOption, int targetId, ContentType itemContentType, int routeAction, MediaItemFullInfo mediaItemFullInfo, Map params, Function1 callback, int mask, Object marker) {
            Defaults.showPurchaseOptions(view, purchaseOption, targetId, itemContentType, routeAction, mediaItemFullInfo, params, callback, mask, marker);
        }
    }

    /**
     * Four more finish aliases, following the same bit-1 rule as Defaults.finishWithResult.
     */
    public static final class DefaultImpls {
        public static void close$default(MediaItemView view, int resultCode, int mask, Object marker) {
            Defaults.finishWithResult(view, resultCode, mask, marker);
        }

        public static void closeScreen$default(MediaItemView view, int resultCode, int mask, Object marker) {
            Defaults.finishWithResult(view, resultCode, mask, marker);
        }

        public static void navigate$default(MediaItemView view, int resultCode, int mask, Object marker) {
            Defaults.finishWithResult(view, resultCode, mask, marker);
        }

        public static void show(MediaItemView view, int resultCode, int mask, Object marker) {
            Defaults.finishWithResult(view, resultCode, mask, marker);
        }
    }

    /**
     * Its single show overload forwards to Defaults.showAction, so bit 4 of the mask forces the
     * flag to false.
     */
    public static final class ScreenViewDefaults {
        public static void show(MediaItemView view, Function1 setup, Function0 action, boolean performActionOnAuthorized, int mask, Object marker) {
            Defaults.showAction(view, setup, action, performActionOnAuthorized, mask, marker);
        }
    }
}
