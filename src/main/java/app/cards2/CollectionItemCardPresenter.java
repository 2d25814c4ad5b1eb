package app.cards2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.SharedRunnable;

import app.clicks.ViewClickDispatcher;
import app.image2.ImageLoader;
import app.leanback.presenter.AbstractCardPresenter;
import app.ui.cards.CollectionTitleBlockCardView;
import app.ui.cards.CollectionTitleBlockItem;
import app.ui.click.ViewExtensionsKt;

import imaging.ImageTransform;

import java.io.Serializable;

import ru.rt.video.app.tw.R;

/**
 * This class describes card for collection item.
 */

public final class CollectionItemCardPresenter extends AbstractCardPresenter {
    public final CollectionFilterListener filterListener;
    /**
     * Read on every bind, so a change shows only after the card is bound again.
     */
    public boolean filterVisible;
    public float posterAlpha;
    public boolean selected;
    public int columnCount;
    public int rowCount;
    /** Height of the bound title block, measured after layout; 0 until then. */
    public int titleBlockHeight;
    /** Heights of the info block and of the card, measured after layout by SharedRunnable. */
    public int infoBlockHeight;
    public int cardHeight;
    /** Title-block offset for a focused tabs row: the title block plus its top padding. */
    public int tabsSelectedOffset;
    /** Poster height as laid out when the card view is created. */
    private int posterHeight;

    public CollectionItemCardPresenter(Context context, CollectionFilterListener collectionFilterListener) {
        super(context, app.ui.utils.UiUtilsKt.getAttrColor(context, R.color.default_card_presenter_background));
        this.filterListener = collectionFilterListener;
        // The poster is fully opaque until a caller lowers this.
        this.posterAlpha = 1.0f;
    }

    /**
     * This method configures collection page view.
     *
     * @param t is collection item
     * @param view is current view
     */
    @Override
    public void bindCard(Serializable t, BaseCardView view) {
        CollectionTitleBlockItem collectionItem = (CollectionTitleBlockItem) t;
        CollectionTitleBlockCardView cardView = (CollectionTitleBlockCardView) view;

        Intrinsics.checkNotNullParameter(collectionItem, "item");
        Intrinsics.checkNotNullParameter(cardView, "cardView");

        cardView.getCollectionTitle().setText(collectionItem.getTitle());
        cardView.getCollectionSubtitle().setText(collectionItem.getSubTitle());

        // Only the top margin gets a value here.
        ViewExtensionsKt.setMargins(cardView.getCollectionTitle(),
                null, cardView.getResources().getDimensionPixelSize(R.dimen.media_item_collection_top_padding), null,
                null);

        // A new dispatcher is attached on every bind and replaces any earlier listener.
        cardView.getCollectionFilter().setOnClickListener(new ViewClickDispatcher(this));
        cardView.getCollectionFilter().setSelected(this.selected);

        ViewExtensionsKt.setVisibleOrGone(cardView.getCollectionFilter(), this.filterVisible);
        // The card width follows the item's screen width, and -2 makes the height wrap its
        // content.
        cardView.getCollectionRootView().setLayoutParams(new BaseCardView.LayoutParams(collectionItem.getScreenWidth(), -2));

        // An empty poster string skips the image load and collapses the poster to zero height, so
        // it takes no space.
        if (collectionItem.getPoster().length() > 0) {
            ViewExtensionsKt.setHeight(cardView.getCollectionPoster(), this.posterHeight);
            ImageLoader.loadImage(cardView.getCollectionPoster(), collectionItem.getPoster(), 0, 0, null, null, false, false, false, null, new ImageTransform[0], null, 1534);
            cardView.getCollectionPoster().setAlpha(this.posterAlpha);
        } else {
            ViewExtensionsKt.setHeight(cardView.getCollectionPoster(), 0);
        }

        // Posted so it runs after this bind returns, not during it.
        cardView.getCollectionInfoBlock().post(new SharedRunnable(this, cardView, cardView));
        cardView.post(() -> {
            titleBlockHeight = cardView.getHeight();
            tabsSelectedOffset = titleBlockHeight + cardView.getResources().getDimensionPixelSize(R.dimen.media_item_collection_top_padding);
        });
    }

    /**
     * This method creates collection card view.
     *
     * @param parent is collection items view parent
     * @return card view
     */
    @Override
    public BaseCardView createCardView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CollectionTitleBlockCardView cardView = new CollectionTitleBlockCardView(getContext(), null, 0, 6);
        this.posterHeight = cardView.getCollectionPoster().getLayoutParams().height;
        return cardView;
    }

    /**
     * Implemented by the owner of the filter button to react to its clicks.
     */
    public interface CollectionFilterListener {
        void onFilterClick();
    }
}
