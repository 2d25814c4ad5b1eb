/*
 * Card presenter for the mandatory and optional components of a transformer service, which also
 * holds the user's selection. bindCard draws each card from its ServiceComplexOption and, unless
 * the state is subscribed, marks it checked, addable or disabled based on selectedIds,
 * maxSelectionCount and whether the component is optional. toggleItem checks a click against the
 * current TransformerState and the limits, updates selectedIds, and reports through
 * SelectionListener the changed position in items and whether the limit changed. transformerState
 * must be assigned before either method runs.
 */
package app.purchase.transformer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;

import app.image2.ImageLoader;

import app.leanback.presenter.AbstractCardPresenter;

import app.transformer.SubServiceCardView;

import app.transformer.state.TransformerState;

import app.ui.click.ViewExtensionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.rt.video.app.networkdata.data.ServiceComplexOption;
import ru.rt.video.app.networkdata.data.SubServiceComponent;
import ru.rt.video.app.tw.R;

import ui.service.items.SubServiceItem;

public final class ServiceOptionAdapter extends AbstractCardPresenter {

    /**
     * Receives change notifications and messages; after a toggle, the adapter does not redraw any
     * card itself.
     */
    public final SelectionListener listener;
    /**
     * Starts as the empty list, so until items are assigned, toggleItem finds no position and
     * sends no item notification.
     */
    public List<SubServiceItem> items;
    /**
     * Starts at 0, and with 0 an empty selection already counts as full: bindCard disables
     * unselected optional cards and toggleItem refuses every add.
     */
    public int maxSelectionCount;
    /**
     * Holds the selected component ids; toggleItem adds an id only when containsId is false, so it
     * never adds the same id twice.
     */
    public List<Integer> selectedIds;
    /**
     * Read through getTransformerState, which throws if this is still null.
     */
    public TransformerState transformerState;

    public interface SelectionListener {
        void notifyItemChanged(int i);

        void notifyItemDeselected(int i);

        void notifyLimitReached();

        void showMessage(String str);
    }

    public ServiceOptionAdapter(Context context, SelectionListener listener) {
        super(context, app.ui.utils.UiUtilsKt.getAttrColor(context, R.color.default_card_presenter_background));
        this.listener = listener;
        this.items = kotlin.collections.EmptyList.INSTANCE;
        this.selectedIds = new ArrayList();
    }

    @Override
    public void bindCard(Serializable data, BaseCardView view) {
        SubServiceItem item = (SubServiceItem) data;
        SubServiceCardView cardView = (SubServiceCardView) view;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        ServiceComplexOption option = item.getSubService();
        cardView.getTitle().setText(option.getName());
        cardView.getAvailableContent().setText(option.getMotto());
        cardView.getDescription().setText(option.getDescriptionShort());
        ImageLoader.loadImage(cardView.getLogo(), option.getImage(), cardView.getResources().getDimensionPixelSize(R.dimen.transformer_service_component_icon_width), cardView.getResources().getDimensionPixelSize(R.dimen.transformer_service_component_icon_height), androidx.core.content.ContextCompat.getDrawable(cardView.getContext(), R.color.transparent), null, false, false, false, null, new com.bumptech.glide.load.Transformation[0], null, 1520);
        cardView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(cardView.getContext(), R.color.transparent));
        SubServiceComponent component = option.getComponent();
        if (component != null) {
            int id = option.getId();
            // In the subscribed state nothing below runs, so the card keeps whatever check state,
            // icons and disabled flag it already had.
            if (!(getTransformerState() instanceof TransformerState.SubscribedState)) {
                boolean selected = containsId(id);
                // A card stays enabled unless the selection is full and the card is an unselected
                // optional component. For example, with max 3 and 3 ids selected, a selected card
                // or a mandatory one stays enabled, while an unselected optional one is disabled
                // and unchecked.
                if (this.maxSelectionCount != this.selectedIds.size() || selected || !component.isOptional()) {
                    ViewExtensionsKt.setGone(cardView.getDefaultCheckedIcon());
                    ViewExtensionsKt.setGone(cardView.getCheckedIcon());
                    cardView.setDisabled(false);
                    // Mandatory components always show as checked, whether or not their id is in
                    // selectedIds.
                    cardView.setChecked(selected || !component.isOptional());
                    if (!component.isOptional()) {
                        ViewExtensionsKt.setVisible(cardView.getDefaultCheckedIcon());
                    } else {
                        // Optional components get the checked icon when selected and the add icon
                        // otherwise.
                        ImageLoader.loadImage(cardView.getCheckedIcon(), selected ? R.drawable.subservice_card_checked : R.drawable.subservice_card_add, 0, 0, null, null, false, false, false, null, new com.bumptech.glide.load.Transformation[0], null, 1534);
                        ViewExtensionsKt.setVisible(cardView.getCheckedIcon());
                    }
                } else {
                    ViewExtensionsKt.setGone(cardView.getDefaultCheckedIcon());
                    ViewExtensionsKt.setGone(cardView.getCheckedIcon());
                    cardView.setChecked(false);
                    cardView.setDisabled(true);
                }
            }
        }
    }

    @Override
    public BaseCardView createCardView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new SubServiceCardView(getContext(), null, 0, 6);
    }

    @Override
    public void cancelLoading(BaseCardView view) {
        SubServiceCardView cardView = (SubServiceCardView) view;
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        super.cancelLoading(cardView);
        cardView.getLogo().setImageDrawable(null);
    }

    public final TransformerState getTransformerState() {
        TransformerState transformerState = this.transformerState;
        if (transformerState != null) {
            return transformerState;
        }
        Intrinsics.throwUninitializedPropertyAccessException("transformerState");
        throw null;
    }

    /**
     * Linear search that compares intValue, so values rather than boxed Integer objects are
     * matched.
     */
    public final boolean containsId(int serviceId) {
        Iterator<Integer> iterator = this.selectedIds.iterator();
        Object found = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (serviceId == ((Number) next).intValue()) {
                found = next;
                break;
            }
        }
        return found != null;
    }

    public final void toggleItem(SubServiceItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getSubService().getId();
        boolean isSelected = containsId(id);
        boolean isEdit = getTransformerState() instanceof TransformerState.EditState;
        boolean isDuplicateId = true;
        // selection cannot change in these states
        if (isEdit || (getTransformerState() instanceof TransformerState.DisconnectState) || (getTransformerState() instanceof TransformerState.ProgressState) || (getTransformerState() instanceof TransformerState.SubscribedState) || ((getTransformerState() instanceof TransformerState.SelectState) && ((TransformerState.SelectState) getTransformerState()).selected == null)) {
            return;
        }
        SubServiceComponent component = item.getSubService().getComponent();
        // Mandatory components cannot be toggled: a message naming the component is shown and
        // selectedIds is left unchanged.
        if (component != null && !component.isOptional()) {
            SelectionListener selectionListener = this.listener;
            String string = this.getContext().getString(R.string.transformer_service_service_checked_message, item.getSubService().getName());
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.transformer_service_service_checked_message, item.subService.name)");
            selectionListener.showMessage(string);
            return;
        }
        // Only adding is refused when the selection is full; removing a selected id is still
        // allowed. For example, with max 2 and [4, 9], toggling 9 continues, while toggling 6
        // shows the over-limit message.
        if (this.selectedIds.size() == this.maxSelectionCount && !containsId(item.getSubService().getId())) {
            SelectionListener selectionListener2 = this.listener;
            String string2 = this.getContext().getString(R.string.transformer_over_limit_service_checked_message);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.transformer_over_limit_service_checked_message)");
            selectionListener2.showMessage(string2);
            return;
        }
        boolean isArchiveError = false;
        // The hidden check applies only to adding: a selected hidden component can still be
        // removed, but an unselected hidden one cannot be added.
        if (!containsId(item.getSubService().getId())) {
            SubServiceComponent hiddenComponent = item.getSubService().getComponent();
            isArchiveError = hiddenComponent != null && hiddenComponent.isHidden();
        }
        if (isArchiveError) {
            SelectionListener selectionListener3 = this.listener;
            String string3 = this.getContext().getString(R.string.transformer_archive_service_checked_message);
            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.transformer_archive_service_checked_message)");
            selectionListener3.showMessage(string3);
            return;
        }
        boolean isNewLimitReached = false;
        // On removal, the limit is reported only if the selection was full before. For example,
        // with max 2 and [4, 9], removing 9 reports it; with [4] and max 2, removing 4 does not.
        if (isSelected) {
            if (this.selectedIds.size() != this.maxSelectionCount) {
                isDuplicateId = false;
            }
            isNewLimitReached = isDuplicateId;
            // Boxing selects remove(Object), so this deletes the id's value and not the element at
            // index id.
            this.selectedIds.remove(Integer.valueOf(id));
        } else {
            // On adding, the limit is reported when this add fills the selection. For example,
            // with max 2 and [4], adding 9 gives size 2 and reports it.
            this.selectedIds.add(Integer.valueOf(id));
            if (this.selectedIds.size() == this.maxSelectionCount) {
                isNewLimitReached = true;
            }
        }
        Integer index = null;
        int position = 0;
        // Finds the toggled item's position in items; position becomes negative only after int
        // overflow, and in that case it throws.
        Iterator<SubServiceItem> itemIterator = this.items.iterator();
        while (itemIterator.hasNext()) {
            SubServiceItem next = itemIterator.next();
            int nextPosition = position + 1;
            if (position < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (id == next.getSubService().getId()) {
                index = position;
                break;
            }
            position = nextPosition;
        }
        // The position is notified after both adds and removes; if the id is not in items, no
        // position is notified.
        if (index != null) {
            this.listener.notifyItemChanged(index.intValue());
        }
        // A limit change is reported instead of a deselection. Otherwise notifyItemDeselected gets
        // the same position, after an add as well as after a remove.
        if (isNewLimitReached) {
            this.listener.notifyLimitReached();
        } else if (index != null) {
            this.listener.notifyItemDeselected(index.intValue());
        }
    }
}
