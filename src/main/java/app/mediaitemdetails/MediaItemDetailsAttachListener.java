/*
 * Watches a RecyclerView's children being attached and, when the media header row appears, asks
 * the presenter's view to reattach the player into that row's frame layout. It reads the item
 * details, asset and screenshot URL from the fragment's presenter state, and the UI type from the
 * fragment's header item. Nothing happens for other rows or while the item details are not loaded.
 * Detaching a child does nothing beyond the Kotlin non-null check.
 */
package app.mediaitemdetails;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;
import ru.rt.video.app.tw.tv_media_item.view.MediaItemDetailsFragment;

import mediaitem.MediaItemDetails;
import app.layouts.RecyclerBinding;
import mediaheader.MediaHeaderDelegate;
import app.mediaitem.ui.PlayerScreenType;

public final class MediaItemDetailsAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    public final MediaItemDetailsFragment fragment;
    public final RecyclerBinding adapterHolder;
    public MediaItemDetailsAttachListener(RecyclerBinding adapterHolder, MediaItemDetailsFragment fragment) {
        this.adapterHolder = adapterHolder;
        this.fragment = fragment;
    }

    // Передаёт плеер в заголовок медиаэлемента, если у презентера есть данные о нём
    @Override
    public void onChildViewAttachedToWindow(View view) {
        MediaItemFullInfo mediaItemFullInfo;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The holder comes from the bound RecyclerView, and its type decides whether this row is
        // the media header.
        RecyclerView.ViewHolder childViewHolder = adapterHolder.recycleView.getChildViewHolder(view);
        if (childViewHolder instanceof MediaHeaderDelegate.ViewHolder) {
            MediaHeaderDelegate.ViewHolder viewHolder = (MediaHeaderDelegate.ViewHolder) childViewHolder;
            MediaItemDetailsPresenter presenter = this.fragment.getPresenter();
            // The frame layout's view id is passed as the first argument of
            // reattachPlayerFragment.
            int itemViewId = ((FrameLayout) viewHolder.binding.frameLayout).getId();
            PlayerScreenType playerScreenType = this.fragment.getHeaderItem().uiType;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerScreenType, "uiMode");
            MediaItemDetails mediaItemDetails = presenter.state.itemWrapper;
            if (mediaItemDetails == null) {
                mediaItemFullInfo = null;
            } else {
                mediaItemFullInfo = mediaItemDetails.getMediaItemFullInfo();
            }
            // Without item details nothing is reattached, and the row stays without a player until
            // a later attach finds them.
            if (mediaItemFullInfo != null) {
                // The asset is passed in fullscreen player mode or when the presenter is not
                // restored; otherwise null is passed. For example, a restored presenter in any
                // other mode reattaches with a null asset.
                Asset asset = (playerScreenType == PlayerScreenType.FULLSCREEN_PLAYER || !presenter.isRestored()) ? presenter.state.asset : null;
                String playerUrl = presenter.state.getScreenshotUrl();
                presenter.getViewState().reattachPlayerFragment(itemViewId, mediaItemFullInfo, asset, playerUrl);
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Only the Kotlin check runs, so this throws only when view is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    }
}
