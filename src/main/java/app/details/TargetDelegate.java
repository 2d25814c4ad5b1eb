/*
 * Adapter delegate that shows a TargetUiItem as a focusable, fixed-size card with one title text.
 * onCreateViewHolder inflates media_item_target_item, finds its text view and builds a
 * TargetViewHolder. The holder sizes the card from the LayoutCalculator and adds focus scaling.
 * bindItem sets the title, falling back to a default string resource, and installs a ClickHandler
 * that carries the item's Target and the shared UiEventController. All holders share the same
 * resolver and calculator.
 */
package app.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import views.ViewInflater;
import androidx.recyclerview.widget.RecyclerView;

import app.focus.FocusScaleListener;

import app.ui.click.ViewExtensionsKt;

import app.ui.click2.ClickHandler;

import app.ui.events.UiEventController;

import app.ui.item.TargetUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;

import app.util.TransportUtils;

import java.util.List;

import ru.MediaItemTargetItemBinding;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import kotlin.jvm.internal.Intrinsics;

import app.util4.ResourceResolver;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

public final class TargetDelegate extends UiItemAdapterDelegate {
    public final ResourceResolver resourceResolver;
    public final UiEventController uiEventsHandler;
    public final LayoutCalculator uiCalculator;

    public TargetDelegate(
            UiEventController uiEventController,
            ResourceResolver resourceResolver,
            LayoutCalculator uiCalculator) {

        super();
        // All three dependencies are checked at construction, so a null one fails here rather than
        // at the first create or bind.
        Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(uiCalculator, "uiCalculator");
        this.uiEventsHandler = uiEventController;
        this.resourceResolver = resourceResolver;
        this.uiCalculator = uiCalculator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutCalculator layoutCalculator = this.uiCalculator;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(layoutCalculator, "uiCalculator");
        View view = ViewInflater.inflate(viewGroup, R.layout.media_item_target_item, viewGroup, false);
        // The lookup id comes from ru.rt.video.app.tw.R, so the inflated layout must contain a view
        // with that id.
        int i10 = ru.rt.video.app.tw.R.id.text;
        UiKitTextView text = (UiKitTextView) TransportUtils.findChildView(view, i10);
        if (text != null) {
            // The layout root must be a FrameLayout; the holder and bindItem later read it back
            // through binding.first.
            FrameLayout root = (FrameLayout) view;
            return new TargetViewHolder(new MediaItemTargetItemBinding(root, text), resourceResolver, layoutCalculator);
        }
        // Reached only when the text view is missing, and the message names its resource.
        String name = view.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public boolean matches(UiItem uiItem, List list, int i10) {
        Intrinsics.checkNotNullParameter(uiItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        // Only the item's type is checked; the position and list are ignored.
        return uiItem instanceof TargetUiItem;
    }

    @Override
    public void bindItem(UiItem uiItem, int i10, RecyclerView.ViewHolder viewHolder, List list) {
        TargetUiItem targetUiItem = (TargetUiItem) uiItem;
        TargetViewHolder targetViewHolder = (TargetViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(targetUiItem, "item");
        Intrinsics.checkNotNullParameter(targetViewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Intrinsics.checkNotNullParameter(targetUiItem, "item");
        Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
        MediaItemTargetItemBinding binding = targetViewHolder.binding;
        // The root's click listener is replaced on every bind, so a recycled holder reports the
        // Target of the item bound last.
        Target target = targetUiItem.target;
        TextView second = binding.second;
        String title = target.getTitle();
        // A null title falls back to card_watch_all_default_title, looked up through the holder's
        // resolver.
        second.setText(title == null ? targetViewHolder.resourceResolver.getString(R.string.card_watch_all_default_title) : title);
        ((FrameLayout) binding.first).setOnClickListener(new ClickHandler(uiEventsHandler, target));
    }

    public static final class TargetViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final MediaItemTargetItemBinding binding;
        public final ResourceResolver resourceResolver;

        public TargetViewHolder(MediaItemTargetItemBinding binding, ResourceResolver resourceResolver, LayoutCalculator calculator) {
            // The card root, binding.first, becomes the item view.
            super((FrameLayout) binding.first);
            this.binding = binding;
            this.resourceResolver = resourceResolver;
            View view = (FrameLayout) binding.first;
            Intrinsics.checkNotNullExpressionValue(view, "");
            // Elevation is set to zero, and a FocusScaleListener built with 1.125f and 200L reacts
            // to focus changes on the card.
            view.setElevation(0.0f);
            view.setOnFocusChangeListener(new FocusScaleListener(null, 1.125f, view, 200L));
            // The size is computed once per holder, at creation. Binding never resizes the card,
            // so a new result from the calculator only reaches holders created after it.
            CardItemSize cardSize = calculator.calculateMediaItemInfoCardSize();
            ViewExtensionsKt.setHeight(view, cardSize.height);
            ViewExtensionsKt.setWidth(view, cardSize.width);
        }
    }
}
