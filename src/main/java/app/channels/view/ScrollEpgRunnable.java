/*
 * Runnable that, when run, notifies the fragment's EPG adapter that the one item at the stored
 * position changed, so observers of that adapter can rebind it. The adapter is looked up at run
 * time and must be initialized by then, or run throws.
 */
package app.channels.view;

import androidx.leanback.widget.ObjectAdapter;

import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every index runs the same call, epgsAdapter.notifyItemRangeChanged(position, 1), so index does not change the
 * result.
 */
public final class ScrollEpgRunnable implements Runnable {
    public final int index;
    public final EpgFragment fragment;
    /**
     * Adapter position of the single item to refresh; with position 5 the notified range is item 5
     * alone, since the count is always 1.
     */
    public final int position;

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch reads position and epgsAdapter only when run, so an adapter replaced after
        // construction is the one notified.
        switch (this.index) {
            case 0:
                EpgFragment epgFragment = this.fragment;
                int i = this.position;
                int i2 = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                Intrinsics.checkNotNullParameter(epgFragment, "this$0");
                ObjectAdapter epgsAdapter = epgFragment.epgsAdapter;
                if (epgsAdapter != null) {
                    epgsAdapter.notifyItemRangeChanged(i, 1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("epgsAdapter");
                    throw null;
                }
            case 1:
                EpgFragment epgFragment2 = this.fragment;
                int i3 = this.position;
                int i4 = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                Intrinsics.checkNotNullParameter(epgFragment2, "this$0");
                ObjectAdapter epgsAdapter2 = epgFragment2.epgsAdapter;
                if (epgsAdapter2 != null) {
                    epgsAdapter2.notifyItemRangeChanged(i3, 1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("epgsAdapter");
                    throw null;
                }
            default:
                EpgFragment epgFragment3 = this.fragment;
                int i5 = this.position;
                int i6 = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                Intrinsics.checkNotNullParameter(epgFragment3, "this$0");
                ObjectAdapter epgsAdapter3 = epgFragment3.epgsAdapter;
                if (epgsAdapter3 != null) {
                    epgsAdapter3.notifyItemRangeChanged(i5, 1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("epgsAdapter");
                    throw null;
                }
        }
    }

    /**
     * Parameter order differs from field order: the second argument is the position and the third
     * the index, so new ScrollEpgRunnable(f, 5, 0) refreshes item 5.
     */
    public ScrollEpgRunnable(EpgFragment epgFragment, int i, int i2) {
        this.index = i2;
        this.fragment = epgFragment;
        this.position = i;
    }
}
