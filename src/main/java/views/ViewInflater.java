package views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import app.ui.utils.UiUtilsKt;
import app.util4.ResourceResolver;
import io.reactivex.SingleEmitter;
import kotlin.Pair;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import time.ServerTimeState;

/**
 * Static helpers the screens call from Java: layout inflation (with the Kotlin default-argument mask
 * the decompiled calls pass), fragment arguments, screen size, colours, URLs and the time state of a
 * programme (against the server clock).
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * Inflates layoutId. The mask is Kotlin's default-argument mask: bit 1 set means root defaults to
     * parent, bit 2 set means attachToRoot defaults to false.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot, int mask) {
        ViewGroup realRoot = (mask & 2) != 0 ? parent : root;
        boolean realAttach = (mask & 4) == 0 && attachToRoot;
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, realRoot, realAttach);
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        return inflate(parent, layoutId, parent, false);
    }

    public static View inflateDefault(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot, int mask) {
        return inflate(parent, layoutId, root, attachToRoot, mask);
    }

    /** Puts the pairs into the fragment's arguments (kept if already set) and returns the fragment. */
    public static <T extends Fragment> T withArguments(T fragment, Pair... pairs) {
        Bundle bundle = BundleKt.bundleOf((Pair<String, ?>[]) pairs);
        Bundle current = fragment.getArguments();
        if (current == null) {
            fragment.setArguments(bundle);
        } else {
            current.putAll(bundle);
        }
        return fragment;
    }

    public static <T extends Fragment> T putArguments(T fragment, Pair... pairs) {
        return withArguments(fragment, pairs);
    }

    public static <T extends Fragment> T setArguments(T fragment, Pair... pairs) {
        return withArguments(fragment, pairs);
    }

    /** The display size in pixels of the fragment's activity (or of its context's display). */
    public static Point getScreenSize(Fragment fragment) {
        return getScreenSize(fragment.requireContext());
    }

    public static Point getScreenSize(Context context) {
        Point point = new Point();
        Display display = null;
        if (context instanceof Activity) {
            display = ((Activity) context).getWindowManager().getDefaultDisplay();
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                display = windowManager.getDefaultDisplay();
            }
        }
        if (display != null) {
            display.getSize(point);
        } else {
            point.x = context.getResources().getDisplayMetrics().widthPixels;
            point.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return point;
    }

    public static int parseColor(String color) {
        return UiUtilsKt.parseColor(color, 0);
    }

    /**
     * Background of a screen header in the given colour: the colour at the top fading into
     * bottomColor at the bottom. A colour that does not parse gives bottomColor alone.
     */
    public static android.graphics.drawable.Drawable createBackground(String color, int bottomColor) {
        int topColor = UiUtilsKt.parseColor(color, bottomColor);
        return new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{topColor, bottomColor});
    }

    /** parseColor with Kotlin's default mask: bit 1 set means the default colour (transparent). */
    public static int parseColor(String color, int defaultColor, int mask) {
        return UiUtilsKt.parseColor(color, (mask & 1) != 0 ? 0 : defaultColor);
    }


    public static String ensureEndingSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public static String formatBaseUrl(String url) {
        return ensureEndingSlash(url);
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return items instanceof ArrayList ? (ArrayList<T>) items : new ArrayList<>(items);
    }

    /** Delivers value unless the subscriber has gone. */
    public static <T> void emitValue(SingleEmitter<T> emitter, T value) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(value);
        }
    }

    public static long toMillis(Date date) {
        return date == null ? 0L : date.getTime();
    }

    // Programme time state, against the server clock.

    public static boolean isLive(Epg epg) {
        long now = ServerTimeState.currentTimeMillis();
        return epg.getStartTime().getTime() <= now && now < epg.getEndTime().getTime();
    }

    public static boolean isCurrent(Epg epg) {
        return isLive(epg);
    }

    public static boolean isCurrentEpg(Epg epg) {
        return isLive(epg);
    }

    public static boolean isLiveEpg(Epg epg) {
        return isLive(epg);
    }

    public static boolean isHighlighted(Epg epg) {
        return isLive(epg);
    }

    public static boolean isFuture(Epg epg) {
        return epg.getStartTime().getTime() > ServerTimeState.currentTimeMillis();
    }

    public static boolean isFutureEpg(Epg epg) {
        return isFuture(epg);
    }

    public static boolean isStarted(Epg epg) {
        return !isFuture(epg);
    }

    /** Ended before now (server time). */
    public static boolean isFinished(Epg epg) {
        return epg.getEndTime().getTime() <= ServerTimeState.currentTimeMillis();
    }

    public static boolean isPastEpg(Epg epg) {
        return isFinished(epg);
    }

    /** A programme that has already ended can only be watched through time-shift (catch-up). */
    public static boolean isTimeShiftRequired(Epg epg) {
        return isFinished(epg);
    }

    /** How much of the programme has run, 0..100. */
    public static int progressOf(Epg epg) {
        long start = epg.getStartTime().getTime();
        long end = epg.getEndTime().getTime();
        if (end <= start) {
            return 0;
        }
        long elapsed = ServerTimeState.currentTimeMillis() - start;
        return (int) Math.max(0L, Math.min(100L, elapsed * 100L / (end - start)));
    }

    // Purchase buttons.

    /** Sets the button's title; a null title shows as empty. */
    public static void setTitleText(UiKitButton button, String title) {
        button.setTitle(title == null ? "" : title);
    }

    /** Sets the button's subtitle, and hides the subtitle line when there is no text. */
    public static void setSubtitleText(UiKitButton button, String subtitle) {
        if (subtitle == null || subtitle.length() == 0) {
            button.hideSubtitle();
        } else {
            button.setSubtitle(subtitle);
            button.showSubtitle();
        }
    }

    /**
     * The price line of an intro-price option: its promo amount, followed by the full price it
     * turns into when the option gives one.
     */
    public static String formatIntroPrice(PurchaseOption option, ResourceResolver resourceResolver) {
        String amount = option.getTextAmountOrEmpty();
        String fullAmount = option.getPurchaseInfo().getFullAmount();
        if (fullAmount == null || fullAmount.length() == 0) {
            return amount;
        }
        return (amount + " " + resourceResolver.getString(R.string.full_amount, fullAmount)).trim();
    }
}
