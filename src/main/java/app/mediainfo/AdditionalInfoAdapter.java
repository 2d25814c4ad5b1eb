/*
 * Shows label and value pairs as rows of a RecyclerView. Each InfoDataItem carries one label and
 * one value. onCreateViewHolder builds a row view with two UiKitTextView children and wraps them
 * in a TabsBinding. onBindViewHolder then copies the item at the bound position into that binding,
 * the label into tabsView and the value into titleView. The item list is given once through the
 * constructor and read on every count and bind, so it sets both how many rows there are and what
 * they show.
 */
package app.mediainfo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.layouts.TabsBinding;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import text.StringBuilders;

import app.util.TransportUtils;

public final class AdditionalInfoAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows in display order; its size is the item count, and it is indexed directly by
     * bind position.
     */
    public final List<InfoDataItem> infoItems;

    public static final class AdditionalInfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that binding a row needs no further view lookups.
         */
        public final TabsBinding binding;

        public AdditionalInfoViewHolder(TabsBinding tabsBinding) {
            super(tabsBinding.getRootLayout());
            this.binding = tabsBinding;
        }
    }

    public static final class InfoDataItem {
        public final String categoryName;
        public final String categoryData;

        /**
         * The first argument is the label, the second the value.
         */
        public InfoDataItem(String str, String str2) {
            this.categoryName = str;
            this.categoryData = str2;
        }

        /**
         * Value equality on both fields; Intrinsics.areEqual accepts null on either side.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InfoDataItem)) {
                return false;
            }
            InfoDataItem infoDataItem = (InfoDataItem) obj;
            if (!Intrinsics.areEqual(this.categoryName, infoDataItem.categoryName)) {
                return false;
            }
            return Intrinsics.areEqual(this.categoryData, infoDataItem.categoryData);
        }

        public int hashCode() {
            // Combines both fields as name hash * 31 + data hash, so items equal under equals get
            // the same hash.
            return this.categoryData.hashCode() + (this.categoryName.hashCode() * 31);
        }

        /**
         * Produces text of the form InfoDataItem(categoryName=..., categoryData=...).
         */
        public String toString() {
            StringBuilder builder = text.StringBuilders.create("InfoDataItem(categoryName=");
            builder.append(this.categoryName);
            builder.append(", categoryData=");
            return StringBuilders.appendAndFinish(builder, this.categoryData, ')');
        }
    }

    public AdditionalInfoAdapter(List<InfoDataItem> list) {
        this.infoItems = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.infoItems.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AdditionalInfoViewHolder additionalInfoViewHolder2 = (AdditionalInfoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(additionalInfoViewHolder2, "holder");
        // The position comes from RecyclerView and must be below getItemCount, that is, within the
        // list.
        InfoDataItem infoDataItem = this.infoItems.get(i);
        Intrinsics.checkNotNullParameter(infoDataItem, "infoData");
        TabsBinding tabsBinding = additionalInfoViewHolder2.binding;
        ((UiKitTextView) tabsBinding.tabsView).setText(infoDataItem.categoryName);
        ((UiKitTextView) tabsBinding.titleView).setText(infoDataItem.categoryData);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = androidx.leanback.widget.LayoutInflaterHelper.a(viewGroup, R.layout.media_item_additional_info_item, null, false);
        LinearLayout linearLayout = (LinearLayout) view;
        // i holds the ID being checked, so the exception below names the first required child that
        // is absent; additionalInfoData is checked before additionalInfoName.
        int i = R.id.additionalInfoData;
        UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(view, R.id.additionalInfoData);
        if (uiKitTextView != null) {
            int i2 = R.id.additionalInfoName;
            UiKitTextView uiKitTextView2 = (UiKitTextView) TransportUtils.findChildView(view, R.id.additionalInfoName);
            if (uiKitTextView2 != null) {
                return new AdditionalInfoViewHolder(new TabsBinding(linearLayout, linearLayout, uiKitTextView, uiKitTextView2));
            }
            // Reached only when the data view exists but the name view is missing, so the message
            // switches to the name view's ID.
            i = i2;
        }
        // Both children are required; a layout lacking either fails here with its resource name
        // rather than at a later null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
