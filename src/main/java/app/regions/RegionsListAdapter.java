/*
 * RecyclerView adapter for the region list. It assumes a fixed order of items: a
 * SearchWithTitleItem first, RegionItem rows in between and a BottomRegionSearchActionItem last,
 * because the view type comes from the position and not from the item's class. onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder casts the item at the position to the
 * holder's kind and fills it. Clicks, text changes and focus report back through
 * RegionsListAdapterListener. Callers replace items by assigning the field, which does not notify
 * RecyclerView by itself.
 */
package app.regions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.clicks.ViewClickDispatcher;

import app.ui.click.ViewExtensionsKt;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import app.util4.ResourceResolver;

public final class RegionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RegionsListAdapterListener listener;
    public final ResourceResolver resourceResolver;
    /**
     * Starts as Kotlin's empty list. Any other content must keep the header first and the action
     * last, or binding throws ClassCastException.
     */
    public List<? extends RegionListItem> items = (List) EmptyList.INSTANCE;

    /**
     * Typed by the item kind each subclass binds; it adds no behaviour of its own.
     */
    public static abstract class BaseViewHolder<V extends RegionListItem> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Callbacks from the rows. scrollToPosition is also called by FocusChangeListener when the
     * search field or the bottom button gains focus.
     */
    public interface RegionsListAdapterListener {
        void onBottomActionClicked();

        void onRegionSelected(RegionItem item);

        void onSearchTextChanged(String search);

        void scrollToPosition(int i);
    }
    public static final class SearchViewHolder extends BaseViewHolder<SearchWithTitleItem> {
        public static final int VIEW_TYPE_SEARCH = 0;
        public final RegionsListAdapterListener listener;
        public final EditText searchField;
        public final UiKitTextView subtitle;

        public SearchViewHolder(View view, RegionsListAdapterListener regionsListAdapterListener) {
            super(view);
            Intrinsics.checkNotNullParameter(regionsListAdapterListener, "regionsListAdapterListener");
            this.listener = regionsListAdapterListener;
            this.subtitle = (UiKitTextView) view.findViewById(R.id.subtitle);
            this.searchField = (EditText) view.findViewById(R.id.search);
            // Attached once per holder. Focus scrolls the list to the top, and losing focus hides
            // the keyboard.
            this.searchField.setOnFocusChangeListener(new FocusChangeListener(this));
        }
    }
    public static final class RegionViewHolder extends BaseViewHolder<RegionItem> {
        public static final int VIEW_TYPE_REGION = 0;
        public final UiKitTextView alphabetLetter;
        public final ImageView currentRegion;
        public final RegionsListAdapterListener listener;
        public final UiKitTextView regionName;
        public final ResourceResolver resourceResolver;

        public RegionViewHolder(View view, RegionsListAdapterListener regionsListAdapterListener, ResourceResolver resourceResolver) {
            super(view);
            Intrinsics.checkNotNullParameter(regionsListAdapterListener, "regionsListAdapterListener");
            Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
            this.listener = regionsListAdapterListener;
            this.resourceResolver = resourceResolver;
            this.alphabetLetter = (UiKitTextView) view.findViewById(R.id.alphabetLetter);
            this.regionName = (UiKitTextView) view.findViewById(R.id.regionName);
            this.currentRegion = (ImageView) view.findViewById(R.id.currentRegion);
        }
    }
    public static final class BottomActionViewHolder extends BaseViewHolder<BottomRegionSearchActionItem> {
        public static final int VIEW_TYPE_ACTION = 0;
        public final UiKitButton actionButton;

        public BottomActionViewHolder(View.OnFocusChangeListener onFocusChangeListener, RegionsListAdapterListener regionsListAdapterListener, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(regionsListAdapterListener, "regionsListAdapterListener");
            this.actionButton = (UiKitButton) view.findViewById(R.id.action);
            // The click handler and focus listener are set once here; onBindViewHolder only
            // changes the title.
            this.actionButton.setOnClickListener(new ViewClickDispatcher(regionsListAdapterListener));
            // The adapter passes a FocusChangeListener that scrolls to the last item when this
            // button gains focus.
            this.actionButton.setOnFocusChangeListener(onFocusChangeListener);
        }
    }

    public RegionsListAdapter(RegionsListAdapterListener regionsListAdapterListener, ResourceResolver resourceResolver) {
        this.listener = regionsListAdapterListener;
        this.resourceResolver = resourceResolver;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The stable id comes from getItemType: 0 for the header, 2 for the bottom action, and the
        // region id for region rows.
        return (long) this.items.get(position).getItemType();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, position 0 gives 0, positions 1 to 3 give 1, and position 4 gives 2. With
        // 2 items there are no region rows (0 and 2). With 1 item the position 0 check wins and
        // the row is a header.
        if (position == 0) {
            return 0;
        }
        return position == this.items.size() - 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            SearchWithTitleItem item = (SearchWithTitleItem) this.items.get(position);
            Intrinsics.checkNotNullParameter(item, "item");
            searchViewHolder.subtitle.setText(item.title);
            EditText editText = searchViewHolder.searchField;
            Intrinsics.checkNotNullExpressionValue(editText, "search");
            // Holders are recycled, so the watcher attached at an earlier bind is kept in the
            // field's tag under R.id.search and removed first. Otherwise each bind would add
            // another watcher, and every keystroke would reach several of them.
            Object previousWatcher = editText.getTag(R.id.search);
            if (previousWatcher instanceof SearchTextWatcher) {
                editText.removeTextChangedListener((SearchTextWatcher) previousWatcher);
            }
            SearchTextWatcher textWatcher = new SearchTextWatcher(searchViewHolder);
            editText.addTextChangedListener(textWatcher);
            // The tag must always point at the watcher currently attached, or the removal above
            // fails.
            editText.setTag(R.id.search, textWatcher);
        } else if (holder instanceof RegionViewHolder) {
            RegionViewHolder regionViewHolder = (RegionViewHolder) holder;
            RegionItem item2 = (RegionItem) this.items.get(position);
            Intrinsics.checkNotNullParameter(item2, "item");
            // A recycled row may still show another region's letter, so the view is either filled
            // or hidden on every bind.
            if (item2.alphabetLetter != null) {
                UiKitTextView uiKitTextView = regionViewHolder.alphabetLetter;
                Intrinsics.checkNotNullExpressionValue(uiKitTextView, "alphabetLetter");
                ViewExtensionsKt.setVisible(uiKitTextView);
                regionViewHolder.alphabetLetter.setText(item2.alphabetLetter);
            } else {
                UiKitTextView uiKitTextView2 = regionViewHolder.alphabetLetter;
                Intrinsics.checkNotNullExpressionValue(uiKitTextView2, "alphabetLetter");
                ViewExtensionsKt.setInvisible(uiKitTextView2);
            }
            // Colour, name, marker and selected state are all reset on each bind for the same
            // reason: a recycled holder keeps the previous item's look.
            if (item2.selected) {
                regionViewHolder.regionName.setTextColor(regionViewHolder.resourceResolver.getColor(R.color.paris));
            } else {
                regionViewHolder.regionName.setTextColor(regionViewHolder.resourceResolver.getColor(R.color.washington));
            }
            regionViewHolder.regionName.setText(item2.regionName);
            ImageView imageView = regionViewHolder.currentRegion;
            Intrinsics.checkNotNullExpressionValue(imageView, "currentRegion");
            ViewExtensionsKt.setVisibleOrInvisible(imageView, item2.selected);
            regionViewHolder.regionName.setSelected(item2.selected);
            // A new click listener on each bind captures this item, replacing the one for the
            // row's previous item.
            regionViewHolder.regionName.setOnClickListener(v -> regionViewHolder.listener.onRegionSelected(item2));
        } else if (holder instanceof BottomActionViewHolder) {
            BottomActionViewHolder bottomActionViewHolder = (BottomActionViewHolder) holder;
            BottomRegionSearchActionItem item3 = (BottomRegionSearchActionItem) this.items.get(position);
            Intrinsics.checkNotNullParameter(item3, "item");
            bottomActionViewHolder.actionButton.setTitle(item3.action);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 0 builds the search holder, 2 the bottom action holder, and every other value,
        // which getItemViewType only produces as 1, a region holder.
        if (viewType == 0) {
            return new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_with_title_item, viewGroup, false), this.listener);
        }
        if (viewType != 2) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.region_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inflate(R.layout.region_item, parent, false)");
            return new RegionViewHolder(inflate, this.listener, this.resourceResolver);
        }
        return new BottomActionViewHolder(new FocusChangeListener(this), this.listener, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bottom_region_search_action_item, viewGroup, false));
    }

}
