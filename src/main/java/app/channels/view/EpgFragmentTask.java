/*
 * Runnable that performs one of several deferred UI steps on the EPG fragment, chosen by the index
 * given at construction; EpgFocusChangeListener queues it with View.post so it runs after the
 * current callback. Index 0 empties the EPG adapter and hides its container, 1 empties the channel
 * list, 2 shows the EPG list container, 3 empties the EPG list, and 4 or any other value empties
 * the themes row. Each case reads the fragment's lateinit adapters when it runs, not at creation,
 * so it acts on whatever adapter the fragment holds at that moment.
 */
package app.channels.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;

import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;

import app.epg6.ChannelEpgAdapter;
import app.epg6.SelectedPositionViewHolder;
import app.ui.support.ViewUtilsKt;

import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

public final class EpgFragmentTask implements Runnable {
    /**
     * Selects the case in run(); 4 and every value outside 0 to 3 clear channelsThemesAdapter.
     */
    public final int index;
    public final EpgFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                EpgFragment epgFragment = this.fragment;
                int i = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                Intrinsics.checkNotNullParameter(epgFragment, "this$0");
                // Only case 0 checks isAdded, so once the fragment is no longer added it does
                // nothing; the other cases run regardless.
                if (epgFragment.isAdded()) {
                    ArrayObjectAdapter epgsAdapter = epgFragment.epgsAdapter;
                    if (epgsAdapter != null) {
                        // Case 0 uses ArrayObjectAdapter.clear, while cases 1, 3 and 4 go through
                        // ViewUtilsKt.removeAllItems.
                        epgsAdapter.clear();
                        View view = epgFragment.getView();
                        FrameLayout frameLayout = (FrameLayout) (view == null ? null : view.findViewById(R.id.epgListContainer));
                        // INVISIBLE: the container keeps its layout space
                        // instead of collapsing as GONE would.
                        frameLayout.setVisibility(View.INVISIBLE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("epgsAdapter");
                    throw null;
                }
                return;
            case 1:
                EpgFragment epgFragment2 = this.fragment;
                int i2 = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                Intrinsics.checkNotNullParameter(epgFragment2, "this$0");
                ChannelEpgAdapter channelEpgAdapter = epgFragment2.channelsAdapter;
                if (channelEpgAdapter != null) {
                    ViewUtilsKt.removeAllItems(channelEpgAdapter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
                    throw null;
                }
            case 2:
                // Case 2 touches only the view, so it needs no adapter to be set; it reverses case
                // 0's INVISIBLE step.
                Fragment hostFragment = this.fragment;
                int i3 = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                View view2 = hostFragment.getView();
                FrameLayout frameLayout2 = (FrameLayout) (view2 == null ? null : view2.findViewById(R.id.epgListContainer));
                frameLayout2.setVisibility(View.VISIBLE);
                return;
            case 3:
                EpgFragment epgFragment3 = this.fragment;
                int i4 = EpgFragment.CHANNELS_LIST_VERTICAL_PADDING;
                Intrinsics.checkNotNullParameter(epgFragment3, "this$0");
                SelectedPositionViewHolder selectedPositionViewHolder = epgFragment3.epgsAdapter;
                if (selectedPositionViewHolder != null) {
                    ViewUtilsKt.removeAllItems(selectedPositionViewHolder);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("epgsAdapter");
                    throw null;
                }
            case 4:
                EpgFragment epgFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(epgFragment4, "this$0");
                ArrayObjectAdapter channelsThemesAdapter = epgFragment4.channelsThemesAdapter;
                if (channelsThemesAdapter != null) {
                    ViewUtilsKt.removeAllItems(channelsThemesAdapter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("channelsThemesAdapter");
                    throw null;
                }
            // Identical to case 4, so an out-of-range index, negative included, still clears the
            // themes row.
            default:
                EpgFragment epgFragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(epgFragment5, "this$0");
                ArrayObjectAdapter channelsThemesAdapter2 = epgFragment5.channelsThemesAdapter;
                if (channelsThemesAdapter2 != null) {
                    ViewUtilsKt.removeAllItems(channelsThemesAdapter2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("channelsThemesAdapter");
                    throw null;
                }
        }
    }

    /**
     * Argument order is fragment then index; the fragment must be non-null, since each case
     * null-checks it when run.
     */
    public EpgFragmentTask(EpgFragment epgFragment, int i) {
        this.index = i;
        this.fragment = epgFragment;
    }
}
