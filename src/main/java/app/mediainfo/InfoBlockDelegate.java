/*
 * Builds a titled block holding a three-column grid of extra facts about a media item, filled from
 * the item's MediaItemFullInfo. matches claims any MediaItemInfoUiItem. onCreateViewHolder sets up
 * the grid once per holder, with item spacing and a GridLayoutManager. bindItem turns the item's
 * countries and content-asset qualities into at most two InfoDataItem rows and hands them to a new
 * AdditionalInfoAdapter. When neither row has text, the whole block is hidden and its bottom
 * margin set to 0. A later bind with data restores the margin that the holder recorded when it was
 * created.
 */
package app.mediainfo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.GridSpacingItemDecoration;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.layouts.ListContainerBinding;

import app.mediaitem.ui.MediaItemInfoUiItem;

import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.VodQuality;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;

import app.util.TransportUtils;

import app.ui.click.ViewExtensionsKt;

public final class InfoBlockDelegate extends UiItemAdapterDelegate {

    public static final class InfoBlockViewHolder extends RecyclerView.ViewHolder {
        public final ListContainerBinding binding;
        /**
         * Bottom margin the block had when its holder was created, kept so it can be restored
         * after a bind that set it to 0.
         */
        private final int bottomMargin;

        public InfoBlockViewHolder(ListContainerBinding listContainerBinding) {
            super(listContainerBinding.getLayout());
            this.binding = listContainerBinding;
            ViewGroup.LayoutParams layoutParams = listContainerBinding.getLayout().getLayoutParams();
            // Falls back to 0 when the layout parameters carry no margins.
            this.bottomMargin = layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin : 0;
        }
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = androidx.leanback.widget.LayoutInflaterHelper.a(viewGroup, R.layout.media_item_info_block, viewGroup, false);
        // i tracks the ID being looked up, so the exception names whichever required child is
        // missing first.
        int i = R.id.blockTitle;
        UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(view, R.id.blockTitle);
        if (uiKitTextView != null) {
            i = R.id.gridBlock;
            RecyclerView recyclerView = (RecyclerView) TransportUtils.findChildView(view, R.id.gridBlock);
            if (recyclerView != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                InfoBlockViewHolder infoBlockViewHolder = new InfoBlockViewHolder(new ListContainerBinding(linearLayout, uiKitTextView, recyclerView, linearLayout));
                RecyclerView recyclerView2 = infoBlockViewHolder.binding.recyclerView;
                // The same pixel offset is passed for both spacing arguments of the decoration
                // below.
                int dimensionPixelOffset = recyclerView2.getContext().getResources().getDimensionPixelOffset(R.dimen.media_item_info_item_offset);
                // The leading 3 matches the span count of 3 given to the GridLayoutManager below,
                // so spacing is worked out for the same number of columns.
                recyclerView2.addItemDecoration(new GridSpacingItemDecoration(3, dimensionPixelOffset, dimensionPixelOffset, false, 1, 0, 32));
                Context context = recyclerView2.getContext();
                // Three spans, orientation 1 (vertical), not reversed.
                recyclerView2.setLayoutManager(new GridLayoutManager(context, 3, 1, false));
                return infoBlockViewHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public boolean matches(UiItem uiItem, List list, int i) {
        Intrinsics.checkNotNullParameter(uiItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        return uiItem instanceof MediaItemInfoUiItem;
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public void bindItem(UiItem uiItem, int i, RecyclerView.ViewHolder viewHolder, List list) {
        MediaItemInfoUiItem mediaItemInfoUiItem = (MediaItemInfoUiItem) uiItem;
        InfoBlockViewHolder infoBlockViewHolder2 = (InfoBlockViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(mediaItemInfoUiItem, "item");
        Intrinsics.checkNotNullParameter(infoBlockViewHolder2, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        MediaItemFullInfo mediaItemFullInfo = mediaItemInfoUiItem.mediaItemFullInfo;
        Intrinsics.checkNotNullParameter(mediaItemFullInfo, "mediaItemFullInfo");
        // Taken from the grid view so the row titles below are resolved against its resources.
        Context context = infoBlockViewHolder2.binding.recyclerView.getContext();
        // Countries joined with ", "
        StringBuilder countriesBuilder = new StringBuilder();
        Iterator<String> iterator = mediaItemFullInfo.getCountries().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            String country = iterator.next();
            int nextIndex = index + 1;
            // The counter goes negative only if it wraps past Integer.MAX_VALUE; the loop then
            // stops with an exception instead of misplacing separators.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // A separator goes before every entry but the first: countries A and B give "A, B",
            // and a single country gives just "A".
            if (index > 0) {
                countriesBuilder.append(", ");
            }
            countriesBuilder.append(country);
            index = nextIndex;
        }
        String countriesText = countriesBuilder.toString();
        // Distinct qualities of the content assets, in order of appearance
        LinkedHashSet<VodQuality> linkedHashSet = new LinkedHashSet<>();
        Iterable contentAssets = mediaItemFullInfo.getAssets().getContentAssets();
        // A null asset list, and assets without a quality, simply add nothing.
        if (contentAssets != null) {
            for (Asset asset : (Iterable<Asset>) contentAssets) {
                VodQuality quality = asset.getQuality();
                if (quality != null) {
                    linkedHashSet.add(quality);
                }
            }
        }
        StringBuilder qualitiesBuilder = new StringBuilder();
        Iterator<VodQuality> qualityIterator = linkedHashSet.iterator();
        int qualityIndex = 0;
        while (qualityIterator.hasNext()) {
            VodQuality quality = qualityIterator.next();
            int nextQualityIndex = qualityIndex + 1;
            if (qualityIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (qualityIndex > 0) {
                qualitiesBuilder.append(", ");
            }
            qualitiesBuilder.append(quality.getTitle());
            qualityIndex = nextQualityIndex;
        }
        String qualitiesText = qualitiesBuilder.toString();
        ArrayList<AdditionalInfoAdapter.InfoDataItem> arrayList = new ArrayList<>();
        // Each row is added only when its text is non-empty, so the list holds zero, one or two
        // rows, with countries first.
        if (countriesText.length() > 0) {
            arrayList.add(new AdditionalInfoAdapter.InfoDataItem(context.getString(R.string.media_item_additional_info_countries_title), countriesText));
        }
        if (qualitiesText.length() > 0) {
            arrayList.add(new AdditionalInfoAdapter.InfoDataItem(context.getString(R.string.media_item_additional_info_qualities_title), qualitiesText));
        }
        // With no rows the block is hidden, and its bottom margin is zeroed so the gone block
        // leaves no gap.
        if (arrayList.isEmpty()) {
            LinearLayout linearLayout = infoBlockViewHolder2.binding.getLayout();
            Intrinsics.checkNotNullExpressionValue(linearLayout, "viewBinding.root");
            ViewExtensionsKt.makeGone(linearLayout);
            LinearLayout linearLayout2 = infoBlockViewHolder2.binding.getLayout();
            ViewExtensionsKt.setMargins(linearLayout2, null, null, null, 0);
            return;
        }
        // Holders are recycled, so a holder hidden by an earlier bind must be made visible again
        // and given back its recorded margin.
        infoBlockViewHolder2.binding.getLayout().setVisibility(View.VISIBLE);
        ViewExtensionsKt.setMargins(infoBlockViewHolder2.binding.getLayout(), null, null, null, infoBlockViewHolder2.bottomMargin);
        // A new adapter is set on every bind, replacing any rows left from a previously bound
        // item.
        infoBlockViewHolder2.binding.recyclerView.setAdapter(new AdditionalInfoAdapter(arrayList));
    }
}
