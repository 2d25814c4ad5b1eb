/*
 * Provides text-area cards built as MediaItemWithTextAreaCardView with the imageCardViewStyle
 * attribute. bindCard only checks that the item is a non-null TextAreaItem and the view a non-null
 * MediaItemWithTextAreaCardView, and writes nothing into the view.
 */
package app.cards;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;

import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView;

import java.io.Serializable;

import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;
import app.leanback.presenter.AbstractCardPresenter;

public final class TextAreaPresenter extends AbstractCardPresenter {
    public TextAreaPresenter(Context context) {
        super(context, app.ui.utils.UiUtilsKt.getAttrColor(context, R.color.default_card_presenter_background));
    }

    /**
     * Holds no fields, so bindCard has nothing to copy into the card.
     */
    public static final class TextAreaItem implements Serializable {
    }

    @Override
    public void bindCard(Serializable item, BaseCardView view) {
        Intrinsics.checkNotNullParameter((TextAreaItem) item, "item");
        Intrinsics.checkNotNullParameter((MediaItemWithTextAreaCardView) view, "cardView");
    }

    @Override
    public BaseCardView createCardView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view is built from the presenter's own context rather than the parent's, unlike the
        // other presenters here.
        return new MediaItemWithTextAreaCardView(getContext(), null, R.attr.imageCardViewStyle);
    }
}
