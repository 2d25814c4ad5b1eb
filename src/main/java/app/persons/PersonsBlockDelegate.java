/*
 * Renders a PersonsUiItem as a block holding a horizontal list of person cards. matches claims an
 * item only when it is a PersonsUiItem. onCreateViewHolder inflates shelf_persons_block, wraps its
 * list and title in a ListContainerBinding, and gives the list a horizontal LinearLayoutManager
 * with edge spacing. bindItem then installs a fresh PersonsAdapter over the item's persons. The
 * UiEventController from the constructor travels through the holder into every adapter it builds.
 */
package app.persons;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.EdgeSpacingItemDecoration;
import app.layouts.ListContainerBinding;
import app.ui.events.UiEventController;
import app.ui.item.PersonsUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;
import app.util.TransportUtils;

import java.util.List;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class PersonsBlockDelegate extends UiItemAdapterDelegate
{
    public final UiEventController uiEventsHandler;

    public PersonsBlockDelegate(final UiEventController uiEventsHandler) {
        this.uiEventsHandler = uiEventsHandler;
    }

    @Override
    public boolean matches(final UiItem uiItem, final List list, final int n) {
        Intrinsics.checkNotNullParameter(uiItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        // Only the item's type decides the match; the list and position arguments are null-checked
        // but otherwise not read.
        return uiItem instanceof PersonsUiItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final View inflate = androidx.leanback.widget.LayoutInflaterHelper.a(viewGroup, R.layout.shelf_persons_block, null, false);
        // The cast needs the layout root to be a LinearLayout, and that root is passed twice to
        // the binding.
        final LinearLayout linearLayout = (LinearLayout)inflate;
        // missingViewId tracks the lookup in progress, so the single throw at the end names
        // whichever of personsList or personsTitle was absent.
        int missingViewId = R.id.personsList;
        final RecyclerView recyclerView = (RecyclerView) TransportUtils.findChildView(inflate, R.id.personsList);
        if (recyclerView != null) {
            missingViewId = R.id.personsTitle;
            final UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(inflate, R.id.personsTitle);
            if (uiKitTextView != null) {
                final ListContainerBinding listContainerBinding = new ListContainerBinding(linearLayout, linearLayout, recyclerView, uiKitTextView, 2);
                final PersonsBlockViewHolder personsBlockViewHolder = new PersonsBlockViewHolder(listContainerBinding, this.uiEventsHandler);
                final RecyclerView recyclerView2 = personsBlockViewHolder.binding.recyclerView;
                recyclerView2.getContext();
                // Orientation 0 is RecyclerView's horizontal constant, and reverse layout is off.
                recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), 0, false));
                final int dimensionPixelSize = recyclerView2.getResources().getDimensionPixelSize(R.dimen.person_item_spacing);
                // Spacing comes from the person_item_spacing dimension. The decoration is added
                // once per created holder, so rebinding never stacks decorations.
                recyclerView2.addItemDecoration(new EdgeSpacingItemDecoration(dimensionPixelSize, true, false, false, null, null, 60));
                return personsBlockViewHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingViewId)));
    }

    @Override
    public void bindItem(final UiItem uiItem, final int n, final RecyclerView.ViewHolder viewHolder, final List list) {
        final PersonsUiItem personsUiItem = (PersonsUiItem)uiItem;
        final PersonsBlockViewHolder personsBlockViewHolder = (PersonsBlockViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(personsUiItem, "item");
        Intrinsics.checkNotNullParameter(personsBlockViewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Intrinsics.checkNotNullParameter(personsUiItem, "personsBlock");
        // Each bind sets a new PersonsAdapter in place of the previous one, so a recycled list
        // always shows the bound item's persons. The payloads get no special handling.
        personsBlockViewHolder.binding.recyclerView.setAdapter(new PersonsAdapter(personsUiItem.persons, personsBlockViewHolder.uiEventsHandler));
    }

    /**
     * Carries the binding, plus the controller that bindItem hands to each new adapter.
     */
    public static final class PersonsBlockViewHolder extends RecyclerView.ViewHolder
    {
        public final ListContainerBinding binding;
        public final UiEventController uiEventsHandler;

        public PersonsBlockViewHolder(final ListContainerBinding binding, final UiEventController uiEventsHandler) {
            super(binding.getLayout());
            Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
            this.binding = binding;
            this.uiEventsHandler = uiEventsHandler;
        }
    }
}
