/*
 * Reacts to focus changes on one tab card by finding the card's tab in the model through the name
 * view's tag. On gaining focus it reports a tab change, scales the content up and records the new
 * selection. The content is then tinted by focus or by selection, depending on the model's
 * highlight mode, and any other mode throws WhenBranchException.
 */
package app.tabs.card;

import android.content.res.ColorStateList;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.ui.utils.UiUtilsKt;

import java.util.Iterator;

import ru.rt.video.app.networkdata.data.Tag;
import ru.rt.video.app.tw.R;

import solver.KeyboardIndexUtils;

import errors.WhenBranchException;

public final class TabFocusListener implements View.OnFocusChangeListener {
    public final TabsModel presenter;
    public final TabCardView cardView;

    public TabFocusListener(TabsModel presenter, TabCardView cardView) {
        this.presenter = presenter;
        this.cardView = cardView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object tag = cardView.getName().getTag();
        Iterator<TabsModel.TabItem> iterator = presenter.getItems().iterator();

        // Find the tab whose tag name or label matches this card.
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }

            TabsModel.TabItem item = iterator.next();
            Object value = item.getData();
            Tag tagValue = value instanceof Tag ? (Tag) value : null;
            String tagName = null;
            if (tagValue != null) {
                tagName = tagValue.name();
            }

            if (Intrinsics.areEqual(tag, tagName) || Intrinsics.areEqual(tag, item.getText())) {
                break;
            }
            index++;
        }

        if (hasFocus && index != -1) {
            // The listener gets the new item and the previous index, because selectedIndex is only
            // updated afterwards.
            if (presenter.selectedIndex != index) {
                presenter.getOnTabChangedListener().invoke(presenter.getItems().get(index), presenter.selectedIndex);
            }

            View content = cardView.getView();
            // Each side grows by the model's extra size: a 200 px wide view with 20 extra width
            // gets scaleX 220 / 200 = 1.1, animated over 200 ms.
            content.animate().scaleX((float) (content.getWidth() + presenter.getScaleAnimationWidth()) / content.getWidth())
                    .scaleY((float) (content.getHeight() + presenter.getScaleAnimationHeight()) / content.getHeight())
                    .setDuration(200L);
            presenter.selectedIndex = index;
        } else if (Intrinsics.areEqual(cardView.getName().getTag(), tag)) {
            View content = cardView.getView();
            content.animate().scaleX(1.0F);
            content.animate().scaleY(1.0F);
        }

        int color;
        // ordinal() + 1 maps the first highlight mode to case 1, coloured by focus, and the second
        // to case 2, coloured by whether this card's index is the selected one.
        switch (presenter.getHighlightMode().ordinal() + 1) {
            case 1:
                color = hasFocus
                        ? UiUtilsKt.getAttrColor(presenter.getContext(), R.color.budapest)
                        : UiUtilsKt.getAttrColor(presenter.getContext(), R.color.san_marino);
                break;
            case 2:
                color = presenter.selectedIndex == index
                        ? UiUtilsKt.getAttrColor(presenter.getContext(), R.color.budapest)
                        : UiUtilsKt.getAttrColor(presenter.getContext(), R.color.san_marino);
                break;
            default:
                throw new WhenBranchException(2);
        }

        cardView.getView().setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
