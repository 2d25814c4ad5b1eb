/*
 * Shows a MediaItemAdditionalVideoBlockUiItem in a RecyclerView as a tab row above a content list.
 * onCreateViewHolder inflates the block layout, binds its two required child views and creates a
 * holder. The holder owns its own TabCardAdapter and AdditionalVideoContentAdapter. bindItem fills
 * the tabs and installs a TabSelectionListener that captures the holder and the block. It also
 * gives the content adapter the delegate's event controller, which that adapter needs before it
 * can bind cards.
 */
package app.ui.additionalvideo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.layouts.TabsBinding;
import app.mediaitem.ui.MediaItemAdditionalVideoBlockUiItem;
import app.mediaitem.ui.MediaItemAdditionalVideoTabData;
import app.tabs.TabCardAdapter;
import app.ui.events.UiEventController;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.tabs.TabRecyclerView;
import ru.rt.video.app.tw_ui.BrowseLinearLayout;

import kotlin.collections.CollectionsKt;

public final class AdditionalVideoBlockDelegate extends UiItemAdapterDelegate {

  /**
   * Passed to each holder's content adapter during binding. Without it, that adapter fails when it
   * binds a card.
   */
  public final UiEventController uiEventsHandler;

  public AdditionalVideoBlockDelegate(UiEventController uiEventController) {
    this.uiEventsHandler = uiEventController;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    View rootView = androidx.leanback.widget.LayoutInflaterHelper.a(viewGroup, R.layout.media_item_additional_video_block, null, false);

    int i = R.id.additionalVideoContentList;
    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.additionalVideoContentList);
    if (recyclerView != null) {
      BrowseLinearLayout rootLayout = (BrowseLinearLayout) rootView;
      TabRecyclerView tabRecyclerView = (TabRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabRecyclerView != null) {
        // The root layout fills both the root slot and a layout slot of the binding.
        TabsBinding tabsBinding = new TabsBinding(rootLayout, recyclerView, rootLayout, tabRecyclerView);
        return new AdditionalVideoBlockViewHolder(tabsBinding);
      }
      i = R.id.tabs;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(i)));
  }

  @Override
  public boolean matches(UiItem uiItem, List list, int i) {
    Intrinsics.checkNotNullParameter(uiItem, "item");
    Intrinsics.checkNotNullParameter(list, "items");
    return uiItem instanceof MediaItemAdditionalVideoBlockUiItem;
  }

  @Override
  public void bindItem(UiItem uiItem, int i, RecyclerView.ViewHolder viewHolder,
                               List list) {
    // These casts rely on matches() having sent only blocks, and on onCreateViewHolder having
    // built this holder type.
    MediaItemAdditionalVideoBlockUiItem block = (MediaItemAdditionalVideoBlockUiItem) uiItem;
    AdditionalVideoBlockViewHolder holder = (AdditionalVideoBlockViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(block, "item");
    Intrinsics.checkNotNullParameter(holder, "viewHolder");
    Intrinsics.checkNotNullParameter(list, "payloads");

    UiEventController eventsHandler = this.uiEventsHandler;

    Intrinsics.checkNotNullParameter(block, "additionalVideoBlock");
    Intrinsics.checkNotNullParameter(eventsHandler, "uiEventsHandler");

    TabRecyclerView tabRecyclerView = (TabRecyclerView) holder.binding.tabsView;

    TabCardAdapter tabCardAdapter = holder.tabsAdapter;

    ArrayList<String> tabs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(null, 10));
    Iterator iterator = ((Iterable) null).iterator();
    while (iterator.hasNext()) {
      Objects.requireNonNull((MediaItemAdditionalVideoTabData) iterator.next());
      tabs.add(null);
    }
    tabCardAdapter.setTabs(tabs);

    // A new listener is installed on every bind. It replaces the previous one, so tab selections
    // always refer to the block bound last.
    tabRecyclerView.setTabSelectedListener(new TabSelectionListener(holder, block));

    AdditionalVideoContentAdapter contentAdapter = holder.contentAdapter;
    Objects.requireNonNull(contentAdapter);
    Intrinsics.checkNotNullParameter(eventsHandler, "uiEventsHandler");
    // This must happen before the content adapter binds any card. Its onBindViewHolder throws when
    // the handler is still unset.
    contentAdapter.uiEventsHandler = eventsHandler;
    throw null;
  }

  /**
   * Each holder creates its two adapters once. Rebinding the holder to another block reuses the
   * same adapter objects.
   */
  public static final class AdditionalVideoBlockViewHolder extends RecyclerView.ViewHolder {

    public final TabsBinding binding;
    public final TabCardAdapter tabsAdapter;
    public final AdditionalVideoContentAdapter contentAdapter;

    public AdditionalVideoBlockViewHolder(TabsBinding tabsBinding) {
      super((BrowseLinearLayout) tabsBinding.rootLayout);
      this.binding = tabsBinding;
      this.tabsAdapter = new TabCardAdapter();
      this.contentAdapter = new AdditionalVideoContentAdapter();
    }
  }

}
